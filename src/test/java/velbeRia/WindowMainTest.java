/*
 * Runs the whole program inside the test process. Before all tests it seeds the version file,
 * backs up the preferences and starts a local HTTP server as a separate java process on port 8123,
 * then waits until that server accepts connections. Each test builds a WindowMain, presses
 * title-bar buttons by dispatching MouseEvents at fixed x positions, and answers JOptionPane
 * messages from a second thread. After each test, every window is disposed and the version file,
 * preferences and opened-URL file are restored, so the tests don't depend on their order.
 */
package velbeRia;

import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the main window as main does, with the stub server behind the proxy settings of the
 * pom, and presses its buttons through their listeners.
 */
@Timeout(60)
class WindowMainTest
{
	/**
	 * The version file the server hands out. Each test starts from 1.30 unless it writes another
	 * value.
	 */
	static Path versionFile = Path.of("target/www/data/versiondata.txt");
	/**
	 * The program's real preferences file. Its bytes are read once and written back after each
	 * test because the buttons change it.
	 */
	static Path prefsFile = Path.of("preferences/prefs.xml");
	/**
	 * The tests expect this file to hold the last URL sent to the default browser.
	 */
	static Path openedURLs = Path.of("opened-urls.txt");
	static Process server;
	static byte[] savedPrefs;
	
	WindowMain theWindow;
	
	@TempDir
	Path tempDir;
	
	@BeforeAll
	static void startServer() throws Exception
	{
		//load MouseEvent before any window shows: loading it later can deadlock with the toolkit thread
		Class.forName(MouseEvent.class.getName());
		Files.createDirectories(versionFile.getParent());
		Files.writeString(versionFile, "VERSION: 1.30");
		savedPrefs = Files.readAllBytes(prefsFile);
		// The launcher from java.home runs the single-file source with port 8123 and root
		// target/www, and inheritIO puts the server's request log in the test output.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java", "8123", "target/www").inheritIO().start();
		// The first successful connection shows that the server is listening.
		waitFor(() ->
		{
			try(Socket theSocket = new Socket("localhost", 8123))
			{
				return true;
			}
			catch(Exception e)
			{
				return false;
			}
		});
	}
	
	@AfterAll
	static void stopServer()
	{
		server.destroy();
	}
	
	@AfterEach
	void cleanUp() throws Exception
	{
		// Disposing also closes dialogs left open by a failed test, so they don't show up in the
		// next test's find.
		for(Window theOpenWindow : Window.getWindows())
		{
			theOpenWindow.dispose();
		}
		Files.writeString(versionFile, "VERSION: 1.30");
		Files.write(prefsFile, savedPrefs);
		Files.deleteIfExists(openedURLs);
	}
	
	static void waitFor(BooleanSupplier condition) throws Exception
	{
		// Checks up to 100 times, 100 ms apart, which is about ten seconds. The final assert
		// checks once more, so a late success still passes and a timeout fails.
		for(int i = 0; i < 100 && !condition.getAsBoolean(); i++)
		{
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}
	
	//every component of this type in the showing dialogs
	static <T> List<T> find(Class<T> type)
	{
		List<T> theList = new ArrayList<>();
		for(Window theOpenWindow : Window.getWindows())
		{
			// Only showing dialogs are searched, so the main frame's own components and disposed
			// dialogs are left out.
			if(theOpenWindow.isShowing() && theOpenWindow instanceof JDialog)
			{
				collect(theOpenWindow, type, theList);
			}
		}
		return theList;
	}
	
	static <T> void collect(Component component, Class<T> type, List<T> theList)
	{
		// Each component is added before its children, so the list is in depth-first order.
		if(type.isInstance(component))
		{
			theList.add(type.cast(component));
		}
		if(component instanceof Container)
		{
			for(Component child : ((Container)component).getComponents())
			{
				collect(child, type, theList);
			}
		}
	}
	
	//runs the action, waits for the message it shows and answers it
	static JOptionPane answer(Runnable action, Object value) throws Exception
	{
		// The action runs on its own thread because showMessageDialog blocks its caller until the
		// message is answered.
		Thread theThread = new Thread(action);
		theThread.start();
		waitFor(() -> !find(JOptionPane.class).isEmpty());
		JOptionPane thePane = find(JOptionPane.class).get(0);
		// Setting the value closes the message's dialog, which lets the blocked call return and
		// the thread end.
		thePane.setValue(value);
		theThread.join();
		return thePane;
	}
	
	WindowMain start()
	{
		theWindow = new WindowMain();
		theWindow.loadMainWindow();
		return theWindow;
	}
	
	//the button of the title bar at this x position
	Component button(int x)
	{
		// Takes the component 10 pixels right of x and 20 pixels down in the content pane; for
		// example, button(80) picks whatever is at (90, 20).
		return theWindow.frame.getContentPane().getComponentAt(x + 10, 20);
	}
	
	static void mouse(Component component, int id, int x, int y)
	{
		// A one-click left-button event at (x, y) in the component's own coordinates.
		// dispatchEvent delivers it to the listeners on the calling thread.
		component.dispatchEvent(new MouseEvent(component, id, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}
	
	String page()
	{
		List<JEditorPane> thePages = new ArrayList<>();
		collect(theWindow.moz, JEditorPane.class, thePages);
		try
		{
			// An empty list or getText failing during a load both give the empty string, so
			// callers keep polling.
			return thePages.get(0).getText();
		}
		catch(Exception e)
		{
			return ""; //still loading
		}
	}
	
	static String iconName(Component label)
	{
		// An ImageIcon made from a file name keeps that name as its description, which is how the
		// tests tell which image a label shows.
		return ((ImageIcon)((JLabel)label).getIcon()).getDescription();
	}
	
	@Test
	void startShowsMainWindowWithHelpPage() throws Exception
	{
		start();
		assertTrue(theWindow.frame.isVisible());
		assertEquals(theWindow.programTitle, theWindow.frame.getTitle());
		List<String> theNames = new ArrayList<>();
		for(Component theComponent : theWindow.frame.getContentPane().getComponents())
		{
			theNames.add(theComponent.getName());
		}
		assertTrue(theNames.containsAll(List.of("Title Bar", "Footer Bar", "Game Screen", "Record Button")));
		List<JLabel> theLabels = new ArrayList<>();
		collect(theWindow.frame, JLabel.class, theLabels);
		for(JLabel theLabel : theLabels)
		{
			if(theLabel.getIcon() != null)
			{
				// A missing image file would give ERRORED instead of COMPLETE, and the failure
				// message names the icon.
				assertEquals(MediaTracker.COMPLETE, ((ImageIcon)theLabel.getIcon()).getImageLoadStatus(), iconName(theLabel));
			}
		}
		waitFor(() -> page().contains("What each button does"));
	}
	
	@Test
	void updateCheckAsksOnlyForNewerVersion() throws Exception
	{
		//a bad line is skipped, then Yes opens the download and no window appears
		Files.writeString(versionFile, "VERSION: soon\nVERSION: 1.4\n");
		theWindow = new WindowMain();
		assertTrue(answer(theWindow::loadMainWindow, JOptionPane.YES_OPTION).getMessage().toString().contains("1.4"));
		assertFalse(theWindow.frame.isVisible());
		waitFor(() -> theWindow.downloadURL.equals(read(openedURLs).trim()));
		
		//No goes on to the window
		WindowMain theOtherWindow = new WindowMain();
		answer(theOtherWindow::loadMainWindow, JOptionPane.NO_OPTION);
		assertTrue(theOtherWindow.frame.isVisible());
		
		//no server: the window opens
		theWindow = new WindowMain();
		// Nothing is expected to listen on port 1, so the version request fails and the window
		// must still open.
		theWindow.versionDataURL = "http://localhost:1/versiondata.txt";
		theWindow.loadMainWindow();
		assertTrue(theWindow.frame.isVisible());
		
		//the stream breaks off in the middle: the window opens
		try(ServerSocket theServer = new ServerSocket(0))
		{
			new Thread(() ->
			{
				try(Socket theSocket = theServer.accept())
				{
					theSocket.getInputStream().read(new byte[4096]);
					// The chunk header promises 20 hex, that is 32 bytes, but only the 7 bytes of
					// "VERSION" follow before the socket closes, so the read ends partway through.
					theSocket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n20\r\nVERSION".getBytes());
				}
				catch(Exception e) {}
			}).start();
			WindowMain theBrokenWindow = new WindowMain();
			theBrokenWindow.versionDataURL = "http://localhost:" + theServer.getLocalPort() + "/versiondata.txt";
			assertTimeoutPreemptively(Duration.ofSeconds(10), theBrokenWindow::loadMainWindow);
			assertTrue(theBrokenWindow.frame.isVisible());
		}
	}
	
	static String read(Path file)
	{
		try
		{
			return Files.readString(file);
		}
		catch(Exception e)
		{
			return "";
		}
	}
	
	@Test
	void dragMovesFrame() throws Exception
	{
		start();
		Point theStart = theWindow.frame.getLocationOnScreen();
		// Pressing at (800, 60) and dragging to (805, 62) moves 5 right and 2 down, and the frame
		// must follow by the same amounts.
		mouse(theWindow.frame, MOUSE_PRESSED, 800, 60);
		mouse(theWindow.frame, MOUSE_DRAGGED, 805, 62);
		assertEquals(new Point(theStart.x + 5, theStart.y + 2), theWindow.frame.getLocation());
	}
	
	@Test
	void hoverShowsOnImage() throws Exception
	{
		start();
		int theButtons = 0;
		for(Component theComponent : theWindow.frame.getContentPane().getComponents())
		{
			if(theComponent instanceof JLabel && ((JLabel)theComponent).getIcon() != null && iconName(theComponent).endsWith("_off.png"))
			{
				String theOffImage = iconName(theComponent);
				mouse(theComponent, MOUSE_ENTERED, 1, 1);
				assertEquals(theOffImage.replace("_off", "_on"), iconName(theComponent));
				mouse(theComponent, MOUSE_EXITED, 1, 1);
				assertEquals(theOffImage, iconName(theComponent));
				theButtons++;
			}
		}
		// Eleven labels are expected to have an _off image, and each must switch to _on when the
		// mouse enters and back when it exits.
		assertEquals(11, theButtons);
	}
	
	@Test
	void loginLoadsGameWithAccount() throws Exception
	{
		start();
		// button(80) opens the login dialog, whose first JTextField is the name and whose first
		// JButton is Login.
		mouse(button(80), MOUSE_RELEASED, 1, 1);
		find(JTextField.class).get(0).setText("bob smith");
		JButton theLoginButton = find(JButton.class).get(0);
		// With no password, the message appears and the dialog must stay open.
		assertTrue(answer(theLoginButton::doClick, JOptionPane.OK_OPTION).getMessage().toString().contains("name and password"));
		assertTrue(theLoginButton.isShowing());
		
		find(JPasswordField.class).get(0).setText("p&ss");
		theLoginButton.doClick();
		assertFalse(theLoginButton.isShowing());
		// The page shows its query as HTML, so the & between parameters appears as &amp;, while
		// encoding turned the space into + and the & in the password into %26.
		waitFor(() -> page().contains("login.php") && page().contains("username=bob+smith&amp;password=p%26ss"));
	}
	
	//presses the button, reads the file that its message names
	BufferedImage savePicture(int x) throws Exception
	{
		// The saved file goes in the temporary folder, and the message names its full path.
		theWindow.thePrefs.setPreference("picturesFolder", tempDir.resolve("pictures").toString());
		String theMessage = answer(() -> mouse(button(x), MOUSE_RELEASED, 1, 1), JOptionPane.OK_OPTION).getMessage().toString();
		return ImageIO.read(new File(theMessage.replace("Picture saved as ", "")));
	}
	
	@Test
	void takePicSavesGameScreen() throws Exception
	{
		start();
		BufferedImage theImage = savePicture(160);
		// The picture must match the game screen area, which is expected here to be 913 by 615
		// pixels.
		assertEquals(913, theImage.getWidth());
		assertEquals(615, theImage.getHeight());
		
		//a folder that can't be made: the message tells
		Files.createFile(tempDir.resolve("file"));
		theWindow.thePrefs.setPreference("picturesFolder", tempDir.resolve("file").toString());
		assertTrue(answer(() -> mouse(button(160), MOUSE_RELEASED, 1, 1), JOptionPane.OK_OPTION).getMessage().toString().startsWith("Could not save"));
	}
	
	@Test
	void grabScreenSavesWholeScreen() throws Exception
	{
		start();
		BufferedImage theImage = savePicture(240);
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width, theImage.getWidth());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height, theImage.getHeight());
	}
	
	@Test
	void recordSavesFramesUntilSecondClick() throws Exception
	{
		start();
		theWindow.thePrefs.setPreference("picturesFolder", tempDir.toString());
		Component theButton = button(320);
		mouse(theButton, MOUSE_ENTERED, 1, 1);
		mouse(theButton, MOUSE_RELEASED, 1, 1);
		assertEquals(theWindow.stopRecordButtonImageIcon, ((JLabel)theButton).getIcon());
		// One second with a frame every 200 ms gives about five frames; at least three are
		// required to allow for timer delays.
		Thread.sleep(1000);
		mouse(theButton, MOUSE_ENTERED, 1, 1);
		assertEquals(theWindow.stopRecordButtonImageOnIcon, ((JLabel)theButton).getIcon());
		String theMessage = answer(() -> mouse(theButton, MOUSE_RELEASED, 1, 1), JOptionPane.OK_OPTION).getMessage().toString();
		assertEquals(theWindow.recordButtonImageIcon, ((JLabel)theButton).getIcon());
		assertTrue(new File(theMessage.replace("Recording saved in ", "")).list().length >= 3);
	}
	
	@Test
	void skinChoiceSwapsBarsAndIsSaved() throws Exception
	{
		// A second skin made from copies of polished-wood's two bar images. It sorts after
		// polished-wood, so it is the second menu item.
		Path theSkin = Path.of("skins/test-skin");
		Files.createDirectories(theSkin);
		try
		{
			for(String theImage : new String[] {"titleBar_background.png", "footerBar_background.png"})
			{
				Files.copy(Path.of("skins/polished-wood", theImage), theSkin.resolve(theImage));
			}
			start();
			mouse(button(400), MOUSE_RELEASED, 1, 1);
			List<JMenuItem> theItems = new ArrayList<>();
			// The popup's items are found by searching under the frame, since find only looks in
			// dialogs.
			collect(theWindow.frame, JMenuItem.class, theItems);
			assertEquals("polished-wood", theItems.get(0).getText());
			theItems.get(1).doClick();
			assertEquals("skins/test-skin/titleBar_background.png", iconName(theWindow.titleBarBackgroundLabel));
			assertEquals("skins/test-skin/footerBar_background.png", iconName(theWindow.footerBarBackgroundLabel));
			assertTrue(Files.readString(prefsFile).contains("\"skin\">test-skin<"));
		}
		finally
		{
			// Deletes the extra skin even when an assertion fails, so the skins folder is left as
			// it was found.
			for(File theFile : theSkin.toFile().listFiles())
			{
				theFile.delete();
			}
			Files.delete(theSkin);
		}
	}
	
	@Test
	void refreshLoadsPageAgain() throws Exception
	{
		start();
		Path thePage = tempDir.resolve("page.html");
		Files.writeString(thePage, "<html><body>first</body></html>");
		// A local file URL lets the page be rewritten between loads.
		theWindow.setBrowserURL(thePage.toUri().toString());
		waitFor(() -> page().contains("first"));
		Files.writeString(thePage, "<html><body>second</body></html>");
		// The address stays the same, so the new text shows only if reload forces a fresh read.
		mouse(button(480), MOUSE_RELEASED, 1, 1);
		waitFor(() -> page().contains("second"));
	}
	
	@Test
	void preferencesSaveIsFollowedAtNextStart() throws Exception
	{
		start();
		mouse(button(560), MOUSE_RELEASED, 1, 1);
		find(JCheckBox.class).get(0).setSelected(false);
		find(JTextField.class).get(0).setText("shots");
		find(JButton.class).get(0).doClick();
		assertEquals("no", theWindow.thePrefs.getPreference("checkForUpdates").getString());
		assertTrue(Files.readString(prefsFile).contains("\"picturesFolder\">shots<"));
		
		//a newer version is not offered now
		Files.writeString(versionFile, "VERSION: 1.4");
		start();
		assertTrue(theWindow.frame.isVisible());
	}
	
	@Test
	void linksLoadChosenPage() throws Exception
	{
		start();
		mouse(button(640), MOUSE_RELEASED, 1, 1);
		List<JButton> theLinks = find(JButton.class);
		// The links file is expected to hold exactly two well-formed lines.
		assertEquals(2, theLinks.size());
		theLinks.get(0).doClick();
		assertFalse(theLinks.get(0).isShowing());
		waitFor(() -> page().contains("www.virtualfamilykingdom.com") && page().contains("login.php"));
	}
	
	@Test
	void websiteOpensInDefaultBrowser() throws Exception
	{
		start();
		mouse(button(720), MOUSE_RELEASED, 1, 1);
		// The website button must go to the default browser, not to the embedded panel.
		waitFor(() -> theWindow.websiteURL.equals(read(openedURLs).trim()));
	}
	
	@Test
	void minimizeIconifiesFrame() throws Exception
	{
		start();
		mouse(button(816), MOUSE_RELEASED, 1, 1);
		assertEquals(Frame.ICONIFIED, theWindow.frame.getState());
	}
}
