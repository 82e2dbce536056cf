package Example;

import Views.Frame.MtsKeyboard;

import javax.swing.SwingUtilities;

/**
 * Does a host program's part: creates the keyboard and shows it. Run with the argument
 * "numberOnly" to open it in number-only mode. Closing the keyboard window ends the program.
 */
public class KeyboardExample {

	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MtsKeyboard teclado = new MtsKeyboard();
				if (args.length > 0 && args[0].equals("numberOnly"))
					teclado.setNumberOnly(true);
				teclado.showKeyboard();
			}
		});
	}
}
