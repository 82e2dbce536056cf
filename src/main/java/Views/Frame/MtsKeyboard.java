/*
 * Floating on-screen keyboard window that types into another application by sending key events
 * through one Robot, which it shares with its three key panels. The constructor builds the frame
 * and the panels once. showKeyboard picks the number or alphabet panel from the number-only flag,
 * moves the window under the mouse pointer and shows it. Panels call the init methods to swap
 * layouts, and closing the window releases Shift and clears the flag.
 */
package Views.Frame;

import Views.Panel.ViewKeyboardAlphabet;
import Views.Panel.ViewKeyboardNumber;
import Views.Panel.ViewKeyboardSymbol;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.MouseInfo;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class MtsKeyboard extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JPanel kbNumber;
	private JPanel kbLetters;
	private JPanel kbSymbols;
	/**
	 * Read by initKeyBoard to open on the number panel instead of the alphabet panel.
	 */
	private boolean numberOnly = false;
	private JPanel panel;
	
	// Classe para gerar os eventos de teclado
	private Robot robo;
	
	private void criarFrame() {
		
		try {
			robo = new Robot();
		} catch (AWTException e) {
			e.printStackTrace();
		}
		setType(Window.Type.UTILITY);
		setTitle("Teclado");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(new BorderLayout(0, 0));
		
		panel = new JPanel();
		contentPane.add(panel);
		panel.setLayout(new BorderLayout(0, 0));
		
		if (kbSymbols == null)
			kbSymbols = new ViewKeyboardSymbol(this, this.robo);
		if (kbLetters == null)
			kbLetters = new ViewKeyboardAlphabet(this, this.robo);
		if (kbNumber == null)
			kbNumber = new ViewKeyboardNumber(this, this.robo);
	}
	
	private void initKeyBoard() {

		if (numberOnly)
			initNumberKeyBoard();
		else
			initAlphabetKeyBoard();
	}
	
	public MtsKeyboard() {
		
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				// DISPOSE_ON_CLOSE fires windowClosed, so every close releases a held Shift and
				// clears number-only mode before the next showKeyboard.
				desabilitarShift();
				disableNumberOnly();
			}
		});
		setAlwaysOnTop(true);
		criarFrame();
		// A window that cannot take focus leaves focus with the application being typed into,
		// which is where the Robot keystrokes go.
		this.setFocusableWindowState(false);
	}
	
	public void initNumberKeyBoard() {
		
		desabilitarShift();
		
		// Resizes the window for the number panel but keeps its current position. The alphabet
		// panel uses 621x176 and the symbol panel 235x251.
		setBounds(this.getX(),this.getY(), 244, 204);
		
		panel.removeAll();
		panel.add(kbNumber);
		panel.repaint();
		panel.revalidate();
	}
	
	public void initAlphabetKeyBoard() {
		
		setBounds(this.getX(),this.getY(), 621, 176);
		
		panel.removeAll();
		panel.add(kbLetters);
		panel.repaint();
		panel.revalidate();
	}
	
	public void initSymbolKeyBoard() {
		
		desabilitarShift();
		
		setBounds(this.getX(),this.getY(), 235, 251);
		
		panel.removeAll();
		panel.add(kbSymbols);
		panel.repaint();
		panel.revalidate();
	}

	private void desabilitarShift() {
		
		// Releases Shift system-wide and resets the alphabet toggle and labels, so a Shift held on
		// the alphabet panel does not carry over.
		robo.keyRelease(KeyEvent.VK_SHIFT);
		((ViewKeyboardAlphabet)kbLetters).btnShift.setSelected(false);
		((ViewKeyboardAlphabet)kbLetters).lowerCaseLetters();
	}
	
	public boolean isNumberOnly() {
		return numberOnly;
	}

	public void setNumberOnly(boolean numberOnly) {
		this.numberOnly = numberOnly;
		((ViewKeyboardNumber)kbNumber).setNumberOnly(numberOnly);
	}
	
	public void setPosicao(int x, int y) {
		setBounds(x, y, this.getWidth(), this.getHeight());
	}
	
	public void showKeyboard() {
		
		if(!this.isVisible()) {
			this.initKeyBoard();
			// Puts the top-left corner 50 pixels below the pointer, so a pointer at (300, 400)
			// gives (300, 450). The size chosen by initKeyBoard is kept.
			this.setPosicao(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y + 50);
			this.setVisible(true);
		}
	}
	
	private void disableNumberOnly() {
		setNumberOnly(false);
	}
}
