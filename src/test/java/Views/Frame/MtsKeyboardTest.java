/*
 * Drives the on-screen keyboard as a user would: each test clicks its buttons on the Swing event
 * thread and then checks what reaches a text field in a separate focused host window. setUp builds
 * the shared robo, host, campo and teclado before each test, and tearDown disposes both windows.
 * Every Swing access goes through onEdt, which runs the task on the event thread and returns its
 * result. Typed text travels through the window system and arrives later, so assertTyped polls
 * rather than reading the field at once.
 */
package Views.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Views.Panel.ViewKeyboardAlphabet;
import Views.Panel.ViewKeyboardNumber;
import Views.Panel.ViewKeyboardSymbol;

import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test types through the keyboard into a real text field of another, focused window, as a
 * host program would use it. Needs an X display (xvfb-run).
 */
public class MtsKeyboardTest {

	private Robot robo;
	private JFrame host;
	private JTextField campo;
	private MtsKeyboard teclado;

	@Before
	public void setUp() throws Exception {
		robo = new Robot();
		// The first test expects the keyboard at (300, 450), so showKeyboard places it at the
		// pointer's x and 50 pixels below its y.
		robo.mouseMove(300, 400);
		onEdt(() -> {
			host = new JFrame("host");
			campo = new JTextField();
			// A blinking caret keeps the event queue busy, which slows waitForIdle.
			campo.getCaret().setBlinkRate(0);
			host.add(campo);
			host.setBounds(700, 50, 300, 80);
			host.setVisible(true);
			// requestFocus only asks for the focus, and it arrives later, so the loop below polls
			// up to 100 times at 50 ms, about five seconds.
			campo.requestFocus();
			teclado = new MtsKeyboard();
			return null;
		});
		for (int i = 0; i < 100 && !onEdt(() -> campo.isFocusOwner()); i++)
			Thread.sleep(50);
		assertTrue("the text field must have the focus", onEdt(() -> campo.isFocusOwner()));
	}

	@After
	public void tearDown() throws Exception {
		// A test that fails with Shift on would otherwise leave Shift held for the tests after it.
		robo.keyRelease(KeyEvent.VK_SHIFT);
		onEdt(() -> {
			teclado.dispose();
			host.dispose();
			return null;
		});
	}

	@Test
	public void showKeyboardOpensLettersBelowThePointerWithoutTakingFocus() throws Exception {
		show();
		onEdt(() -> {
			assertTrue(teclado.isVisible());
			assertTrue(teclado.isAlwaysOnTop());
			// A window that cannot take the focus leaves it with campo, which is checked again
			// below.
			assertFalse(teclado.getFocusableWindowState());
			assertEquals(300, teclado.getX());
			assertEquals(450, teclado.getY());
			return null;
		});
		assertShows(ViewKeyboardAlphabet.class, 621, 176);
		assertTrue(onEdt(() -> campo.isFocusOwner()));
	}

	@Test
	public void letterKeysTypeLowercaseLetters() throws Exception {
		show();
		for (char c = 'a'; c <= 'z'; c++)
			click(String.valueOf(c));
		assertTyped("abcdefghijklmnopqrstuvwxyz");
	}

	@Test
	public void shiftTurnsLabelsAndLettersUppercaseUntilOffOrClosed() throws Exception {
		show();
		// Shift also turns the key labels uppercase, so "Q" and "M" can only be found while it is
		// on; the 'a' pressed after close must come out lowercase.
		click("Shift");
		click("Q");
		click("M");
		click("Shift");
		click("q");
		click("Shift");
		close();
		// Closing the keyboard must not leave Shift held for the user's own typing.
		robo.keyPress(KeyEvent.VK_A);
		robo.keyRelease(KeyEvent.VK_A);
		assertTyped("QMqa");
		assertFalse(shift().isSelected());
	}

	@Test
	public void otherLetterPanelKeysTypeTheirCharacters() throws Exception {
		show();
		click("a");
		click(",");
		click(".");
		// The "__" key types a space and "<---" erases the b, giving "a,. (c)".
		click("__");
		click("b");
		click("<---");
		click("Shift");
		click("(");
		assertFalse("a parenthesis leaves Shift off", shift().isSelected());
		click("c");
		click(")");
		assertTyped("a,. (c)");
	}

	@Test
	public void pageKeysSwitchPanelsAndLeavingLettersReleasesShift() throws Exception {
		show();
		click("Shift");
		click("Simb");
		assertShows(ViewKeyboardSymbol.class, 235, 251);
		click("ABC");
		assertShows(ViewKeyboardAlphabet.class, 621, 176);
		// Shift was on before leaving the letters page and is off on return.
		assertFalse(shift().isSelected());
		click("a");
		click("Shift");
		click("123");
		assertShows(ViewKeyboardNumber.class, 244, 204);
		click("1");
		click("Simb");
		assertShows(ViewKeyboardSymbol.class, 235, 251);
		click("123");
		assertShows(ViewKeyboardNumber.class, 244, 204);
		click("ABC");
		assertShows(ViewKeyboardAlphabet.class, 621, 176);
		assertFalse(shift().isSelected());
		click("b");
		assertTyped("a1b");
	}

	@Test
	public void symbolKeysTypeTheirSymbols() throws Exception {
		show();
		click("Simb");
		// The second "|" is erased by the symbol page's backspace, whose label has four dashes.
		for (String s : new String[] { "_", "!", "@", "#", "$", "-", "/", "*", "&", ":", "%", "|", "|", "<----" })
			click(s);
		assertTyped("_!@#$-/*&:%|");
	}

	@Test
	public void numberKeysTypeDigits() throws Exception {
		show();
		click("123");
		for (char c = '0'; c <= '9'; c++)
			click(String.valueOf(c));
		click("9");
		click("<---");
		assertTyped("0123456789");
	}

	@Test
	public void numberOnlyModeStaysOnDigitsUntilTheWindowCloses() throws Exception {
		onEdt(() -> {
			teclado.setNumberOnly(true);
			return null;
		});
		show();
		assertShows(ViewKeyboardNumber.class, 244, 204);
		// Both page keys are disabled in this mode, so these clicks leave the number page in
		// place.
		click("ABC");
		click("Simb");
		assertShows(ViewKeyboardNumber.class, 244, 204);
		click("7");
		assertTyped("7");
		close();
		assertFalse(onEdt(() -> teclado.isVisible()));
		// After a close the keyboard reopens on letters with the page keys working, so closing
		// ends number-only mode.
		show();
		assertShows(ViewKeyboardAlphabet.class, 621, 176);
		click("Simb");
		assertShows(ViewKeyboardSymbol.class, 235, 251);
	}

	private void show() throws Exception {
		onEdt(() -> {
			teclado.showKeyboard();
			return null;
		});
		robo.waitForIdle();
	}

	/** Closes the keyboard as its title bar's close button does. */
	private void close() throws Exception {
		onEdt(() -> {
			// WINDOW_CLOSING runs the same listeners and default close action as the title bar's
			// close button.
			teclado.dispatchEvent(new WindowEvent(teclado, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		robo.waitForIdle();
	}

	/** Clicks the shown key with this label; the X server delivers its key events in order. */
	private void click(String label) throws Exception {
		onEdt(() -> {
			AbstractButton key = find(teclado.getContentPane(), label);
			if (key == null)
				fail("no key labelled " + label + " is shown");
			// doClick runs the key's listener at once on this thread, but the Robot's key events
			// reach campo only later.
			key.doClick();
			return null;
		});
	}

	private AbstractButton shift() throws Exception {
		return onEdt(() -> find(teclado.getContentPane(), "Shift"));
	}

	/**
	 * Depth-first search for the first button whose text equals label exactly, case included.
	 */
	private static AbstractButton find(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && label.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton key = find((Container) child, label);
				if (key != null)
					return key;
			}
		}
		return null;
	}

	private void assertShows(Class<?> panel, int width, int height) throws Exception {
		onEdt(() -> {
			// The content pane's first child holds the current page, and it must hold exactly one.
			JPanel holder = (JPanel) teclado.getContentPane().getComponent(0);
			assertEquals(1, holder.getComponentCount());
			assertEquals(panel, holder.getComponent(0).getClass());
			assertEquals(width, teclado.getWidth());
			assertEquals(height, teclado.getHeight());
			return null;
		});
	}

	/** Waits for the Robot's events to arrive in the field, for at most five seconds. */
	private void assertTyped(String expected) throws Exception {
		robo.waitForIdle();
		for (int i = 0; i < 100 && !expected.equals(onEdt(() -> campo.getText())); i++)
			Thread.sleep(50);
		assertEquals(expected, onEdt(() -> campo.getText()));
	}

	/**
	 * FutureTask carries the result back across invokeAndWait, and any exception thrown in the
	 * task, failed assertions included, is rethrown by get wrapped in an ExecutionException.
	 */
	private static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		SwingUtilities.invokeAndWait(future);
		return future.get();
	}
}
