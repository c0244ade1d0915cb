/*
 * End-to-end tests of the zip-and-dialog path. Each test waits for the results dialog on screen,
 * reads its text and closes it, then checks the report and whether the zip exists or matches the
 * source bytes.
 */
package speccheck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import mini1.SpecChecker;

public class ZipWindowTest {

	@Test
	public void testZipAndWindow() throws Exception
	{
		// Removes a zip from an earlier run so the checks see only the one written now.
		new File("SUBMIT_THIS_mini1.zip").delete();
		SpecChecker.main(new String[0]);
		JDialog dialog = waitForDialog();
		String text = text(dialog);
		dialog.dispose();
		assertTrue(text, text.contains("Points: 50 of 50"));
		ZipFile zip = new ZipFile("SUBMIT_THIS_mini1.zip");
		byte[] zipped = zip.getInputStream(zip.getEntry("mini1/Looperman.java")).readAllBytes();
		zip.close();
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/java/mini1/Looperman.java")), zipped);
	}

	@Test
	public void testUnreadableFileWritesNoZip() throws Exception
	{
		// showMessageDialog blocks until the dialog is closed, so it runs on the event thread
		// while this thread finds and disposes the dialog.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				SpecCheck.testAndZip(GradeTest.PartlyFailing.class, "target/UNREADABLE", "mini1", "nowhere/Looperman.java");
			}
		});
		JDialog dialog = waitForDialog();
		String text = text(dialog);
		dialog.dispose();
		assertTrue(text, text.contains("Could not read nowhere/Looperman.java, so no zip was written."));
		// The read failed before any write, so no file appears.
		assertFalse(new File("target/UNREADABLE.zip").exists());
	}

	private static JDialog waitForDialog() throws Exception
	{
		// Polls every 100 ms, 600 times, so about 60 seconds pass before failing.
		for(int i = 0; i < 600; i++) {
			for(Window window : Window.getWindows()) {
				if(window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No results window was shown.");
	}

	private static String text(Container container)
	{
		String text = "";
		// Recursion reaches the text area nested inside the scroll pane's viewport.
		for(Component child : container.getComponents()) {
			if(child instanceof JTextArea) {
				text += ((JTextArea) child).getText();
			}
			if(child instanceof Container) {
				text += text((Container) child);
			}
		}
		return text;
	}
}
