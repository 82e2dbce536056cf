package Views.Panel;

import Views.Frame.MtsKeyboard;

import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Number page of the on-screen keyboard. Each button types its digit by sending key events
 * through the shared Robot, so the digit lands in whichever window has the focus.
 */
public class ViewKeyboardNumber extends JPanel {

	private static final long serialVersionUID = 1L;
	private JButton btn0;
	private JButton btn1;
	private JButton btn2;
	private JButton btn3;
	private JButton btn4;
	private JButton btn5;
	private JButton btn6;
	private JButton btn7;
	private JButton btn8;
	private JButton btn9;
	
	private JButton btnBackspace;
	private JButton btnTecLetras;
	private JButton btnTecSimb;

	private MtsKeyboard frame;
	private Robot robo;

	public ViewKeyboardNumber(final MtsKeyboard frame, Robot robo) {
		this.frame = frame;
		this.robo = robo;
		
		// With no layout manager, every button needs explicit bounds. The grid is 3 columns by 5
		// rows of 71x32 cells, so x = column * 71 and y = row * 32; 0 spans two cells, and the
		// page keys share the bottom row.
		setLayout(null);
		
		btn7 = new JButton("7");
		btn7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_7);
			}
		});
		btn7.setBounds(0, 0, 71, 32);
		add(btn7);
		
		btn8 = new JButton("8");
		btn8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_8);
			}
		});
		btn8.setBounds(71, 0, 71, 32);
		add(btn8);
		
		btn9 = new JButton("9");
		btn9.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_9);
			}
		});
		btn9.setBounds(142, 0, 71, 32);
		add(btn9);
		
		btn4 = new JButton("4");
		btn4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_4);
			}
		});
		btn4.setBounds(0, 32, 71, 32);
		add(btn4);
		
		btn5 = new JButton("5");
		btn5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_5);
			}
		});
		btn5.setBounds(71, 32, 71, 32);
		add(btn5);
		
		btn6 = new JButton("6");
		btn6.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_6);
			}
		});
		btn6.setBounds(142, 32, 71, 32);
		add(btn6);
		
		btn1 = new JButton("1");
		btn1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_1);
			}
		});
		btn1.setBounds(0, 64, 71, 32);
		add(btn1);
		
		btn2 = new JButton("2");
		btn2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_2);
			}
		});
		btn2.setBounds(71, 64, 71, 32);
		add(btn2);
		
		btn3 = new JButton("3");
		btn3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_3);
			}
		});
		btn3.setBounds(142, 64, 71, 32);
		add(btn3);
		
		btn0 = new JButton("0");
		btn0.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_0);
			}
		});
		btn0.setBounds(0, 96, 142, 32);
		add(btn0);
		
		btnBackspace = new JButton("<---");
		btnBackspace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_BACK_SPACE);
			}
		});
		btnBackspace.setBounds(142, 96, 71, 32);
		add(btnBackspace);
		
		btnTecSimb = new JButton("Simb");
		btnTecSimb.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				frame.initSymbolKeyBoard();
			}
		});
		btnTecSimb.setBounds(0, 128, 106, 32);
		add(btnTecSimb);
		
		btnTecLetras = new JButton("ABC");
		btnTecLetras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Page switching is left to the frame; this panel only asks for it.
				frame.initAlphabetKeyBoard();
			}
		});
		btnTecLetras.setBounds(106, 128, 107, 32);
		add(btnTecLetras);
	}

	/**
	 * The argument is a KeyEvent virtual key code, and Robot rejects codes that are not valid
	 * keys.
	 */
	private void write(int keyCode){
		robo.keyPress(keyCode);
		robo.keyRelease(keyCode);
	}

	/**
	 * In number-only mode the keys to the other pages are off, so the keyboard stays on digits.
	 */
	public void setNumberOnly(boolean numberOnly) {
		btnTecLetras.setEnabled(!numberOnly);
		btnTecSimb.setEnabled(!numberOnly);
	}
}
