/*
 * Builds a dialog with one button for each well-formed line of data/links.txt. A button sends its
 * URL to the main window's browser and closes the dialog. If the file can't be read, a message is
 * shown and no dialog appears.
 */
package velbeRia;

import java.awt.GridLayout;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Lists the links of data/links.txt (one "name|URL" a line); choosing one shows it in the main
 * window's browser.
 */
public class WindowLinks
{
	JFrame frame;
	WindowMain mainWindowObject;
	
	public WindowLinks(JFrame parentFrame, WindowMain mainWindow)
	{
		frame = parentFrame;
		mainWindowObject = mainWindow;
	}
	
	public void loadLinksWindow()
	{
		final JDialog theWindow = new JDialog(frame, "Links");
		// Zero rows lets the grid add one row for each button.
		theWindow.setLayout(new GridLayout(0, 1, 4, 4));
		try
		{
			for(String line : Files.readAllLines(Path.of("data/links.txt")))
			{
				//skip lines that are not "name|URL"
				final String[] theLink = line.split("\\|");
				// "a|b" splits into two parts and is kept, "a|b|c" gives three and is skipped, and
				// "a|" gives one because split drops trailing empty parts.
				if(theLink.length != 2)
				{
					continue;
				}
				
				JButton theButton = new JButton(theLink[0]);
				theButton.addActionListener(e ->
				{
					mainWindowObject.setBrowserURL(theLink[1]);
					theWindow.dispose();
				});
				theWindow.add(theButton);
			}
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(frame, "Could not read the links: " + e.getMessage());
			return;
		}
		theWindow.pack();
		theWindow.setLocationRelativeTo(frame);
		theWindow.setVisible(true);
	}
}
