package Views.Panel;

import Views.Frame.MtsKeyboard;

import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Symbol page of the on-screen keyboard. Each button types its character by sending key events
 * through the shared Robot, so the character lands in whichever window has the focus, not in this
 * panel.
 */
public class ViewKeyboardSymbol extends JPanel {

	private static final long serialVersionUID = 1L;
	private JButton btnUnderline;
	private JButton btnExclamacao;
	private JButton btnArroba;
	private JButton btnSharp;
	private JButton btnDolar;
	private JButton btnHifen;
	
	private JButton btnBarra;
	private JButton btnAsterisco;
	private JButton btnEComercial;
	
	private JButton btnDoisPontos;
	private JButton btnPorcento;
	private JButton btnPipe;
	
	private JButton btnTecNumero;
	private JButton btnTecLetras;
	private JButton btnBackspace;

	private MtsKeyboard frame;
	private Robot robo;

	public ViewKeyboardSymbol(final MtsKeyboard frame, Robot robo) {
		this.frame = frame;
		this.robo = robo;
		
		// With no layout manager, every button needs explicit bounds. The grid is 3 columns by 5
		// rows of 68x41 cells, so x = column * 68 and y = row * 41; the ":" cell in row 3 sits at
		// y = 123.
		setLayout(null);
		
		btnUnderline = new JButton("_");
		btnUnderline.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnUnderline();
			}
		});
		btnUnderline.setBounds(0, 0, 68, 41);
		add(btnUnderline);
		
		btnExclamacao = new JButton("!");
		btnExclamacao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnExclamacao();
			}
		});
		btnExclamacao.setBounds(68, 0, 68, 41);
		add(btnExclamacao);
		
		btnArroba = new JButton("@");
		btnArroba.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnArroba();
			}
		});
		btnArroba.setBounds(136, 0, 68, 41);
		add(btnArroba);
		
		btnSharp = new JButton("#");
		btnSharp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnSharp();
			}
		});
		btnSharp.setBounds(0, 41, 68, 41);
		add(btnSharp);
		
		btnDolar = new JButton("$");
		btnDolar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnDolar();
			}
		});
		btnDolar.setBounds(68, 41, 68, 41);
		add(btnDolar);
		
		btnHifen = new JButton("-");
		btnHifen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				write(KeyEvent.VK_MINUS);
			}
		});
		btnHifen.setBounds(136, 41, 68, 41);
		add(btnHifen);
		
		// Added out of visual order; setBounds alone places it at row 2, column 2.
		btnBarra = new JButton("/");
		btnBarra.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Sends the numeric keypad divide key rather than the main-row slash key.
				write(KeyEvent.VK_DIVIDE);
			}
		});
		btnBarra.setBounds(136, 82, 68, 41);
		add(btnBarra);
		
		btnAsterisco = new JButton("*");
		btnAsterisco.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnAsterisco();
			}
		});
		btnAsterisco.setBounds(68, 82, 68, 41);
		add(btnAsterisco);
		
		btnEComercial = new JButton("&");
		btnEComercial.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnEComercial();
			}
		});
		btnEComercial.setBounds(0, 82, 68, 41);
		add(btnEComercial);
		
		btnDoisPontos = new JButton(":");
		btnDoisPontos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnDoisPontos();
			}
		});
		btnDoisPontos.setBounds(0, 123, 68, 41);
		add(btnDoisPontos);
		
		btnPorcento = new JButton("%");
		btnPorcento.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnPorcento();
			}
		});
		btnPorcento.setBounds(68, 123, 68, 41);
		add(btnPorcento);
		
		btnPipe = new JButton("|");
		btnPipe.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				actBtnPipe();
			}
		});
		btnPipe.setBounds(136, 123, 68, 41);
		add(btnPipe);
		
		btnTecNumero = new JButton("123");
		btnTecNumero.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Page switching is left to the frame; this panel only asks for it.
				frame.initNumberKeyBoard();
			}
		});
		btnTecNumero.setBounds(0, 164, 68, 41);
		add(btnTecNumero);
		
		btnTecLetras = new JButton("ABC");
		btnTecLetras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				frame.initAlphabetKeyBoard();
			}
		});
		btnTecLetras.setBounds(68, 164, 68, 41);
		add(btnTecLetras);
		
		btnBackspace = new JButton("<----");
		btnBackspace.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				eraseSymbol();
			}
		});
		btnBackspace.setBounds(136, 164, 68, 41);
		add(btnBackspace);
	}
	
	private void eraseSymbol() { 
		robo.keyPress(KeyEvent.VK_BACK_SPACE);
		robo.keyRelease(KeyEvent.VK_BACK_SPACE);		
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
	 * Shift must go down before the key and come up after it, or the unshifted character is typed.
	 * The character produced depends on the system keyboard layout; on a US layout Shift+Backslash
	 * gives "|". The other shifted methods follow the same pattern.
	 */
	private void actBtnPipe() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_BACK_SLASH);
		robo.keyRelease(KeyEvent.VK_BACK_SLASH);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnPorcento() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_5);
		robo.keyRelease(KeyEvent.VK_5);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnExclamacao() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_1);
		robo.keyRelease(KeyEvent.VK_1);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnUnderline() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_MINUS);
		robo.keyRelease(KeyEvent.VK_MINUS);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnDoisPontos() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_SEMICOLON);
		robo.keyRelease(KeyEvent.VK_SEMICOLON);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnArroba() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_2);
		robo.keyRelease(KeyEvent.VK_2);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnSharp() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_3);
		robo.keyRelease(KeyEvent.VK_3);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}	

	private void actBtnDolar() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_4);
		robo.keyRelease(KeyEvent.VK_4);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}

	private void actBtnAsterisco() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_8);
		robo.keyRelease(KeyEvent.VK_8);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}
	
	private void actBtnEComercial() {
		robo.keyPress(KeyEvent.VK_SHIFT);
		robo.keyPress(KeyEvent.VK_7);
		robo.keyRelease(KeyEvent.VK_7);
		robo.keyRelease(KeyEvent.VK_SHIFT);
	}
}
