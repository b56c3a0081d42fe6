/*
 * Drives MainWindow through its buttons on the event thread, as a user would: choose a file in the
 * chooser, press Extract, press Find, then read the text area. The button helper finds a button by
 * its label by searching the component tree. The chooser and the error dialog are modal, so clicks
 * that open them are queued with invokeLater. The await helper then polls until a showing window
 * holds the wanted component.
 */
package lorvomex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Drives the window as a person would; needs a display (xvfb-run). */
public class MainWindowTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 20000)
	public void selectExtractFindListsTheAddresses() throws Exception {
		MainWindow window = new MainWindow();
		this.select(window, "mails.txt", "Write to x.y@example.com\nor zed (at) host (dot) org\n");
		// invokeAndWait lets each click's handler finish before the next step starts.
		SwingUtilities.invokeAndWait(button(window, "Extract")::doClick);
		SwingUtilities.invokeAndWait(button(window, "Find")::doClick);
		// Each address is expected on its own line, ending in a newline, with the written-out form
		// rewritten as a plain address.
		assertEquals("x.y@example.com\nzed@host.org\n", find(window.frmLorvomex, JTextArea.class, null).getText());
		// After Find, all three buttons are expected to be disabled.
		assertFalse(button(window, "Select file").isEnabled());
		assertFalse(button(window, "Extract").isEnabled());
		assertFalse(button(window, "Find").isEnabled());
	}

	@Test(timeout = 20000)
	public void unknownExtensionShowsErrorAndKeepsExtractEnabled() throws Exception {
		MainWindow window = new MainWindow();
		this.select(window, "mails.csv", "x.y@example.com\n");
		// invokeLater is needed because the click opens a modal dialog, and invokeAndWait would
		// block until that dialog closed.
		SwingUtilities.invokeLater(button(window, "Extract")::doClick);
		Dialog dialog = (Dialog) SwingUtilities.getWindowAncestor(await(JOptionPane.class));
		assertEquals("The file extension could not be used to determine which file type it is.", dialog.getTitle());
		SwingUtilities.invokeAndWait(dialog::dispose);
		// The empty task runs only after events already queued by closing the dialog, so the
		// button states are read after they settle.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(button(window, "Extract").isEnabled());
		assertFalse(button(window, "Find").isEnabled());
	}

	/** Presses Select file and answers the file chooser with a new file of that name and text. */
	private void select(MainWindow window, String name, String text) throws Exception {
		File file = this.tmp.newFile(name);
		Files.writeString(file.toPath(), text);
		// The click opens a modal chooser, so it is queued rather than waited on.
		SwingUtilities.invokeLater(button(window, "Select file")::doClick);
		JFileChooser chooser = await(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Lets the handling of the approved selection finish before Extract's state is checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(button(window, "Extract").isEnabled());
	}

	private static JButton button(MainWindow window, String text) {
		return find(window.frmLorvomex, JButton.class, text);
	}

	/** Waits for a showing window that holds a component of that type. */
	private static <T extends Component> T await(Class<T> type) throws InterruptedException {
		// Polls up to 100 times, sleeping 100 ms after each pass, which is about 10 seconds and
		// stays within the tests' 20-second timeout.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows()) {
				T found = w.isShowing() ? find(w, type, null) : null;
				if (found != null)
					return found;
			}
		throw new AssertionError("No window shows a " + type.getSimpleName());
	}

	/** Finds a component of that type (and button text, where given) below c. */
	private static <T extends Component> T find(Component c, Class<T> type, String text) {
		// Text is compared by casting to AbstractButton, so pass text only when type is a button
		// type.
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		// The search is depth-first in child order and returns the first match.
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
