/*
 * Picks a launch command from the os.name property and runs it with the URL, showing any launch
 * error in a dialog.
 */
package velbeRia;

import javax.swing.JOptionPane;

/**
 * Hands a URL to the system's default web browser.
 */
public class BareBonesBrowserLaunch
{
	public void openURL(String url)
	{
		String os = System.getProperty("os.name");
		try
		{
			if(os.startsWith("Windows"))
			{
				// The URL is its own array element, so spaces or & in it reach the command whole.
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
			}
			else if(os.startsWith("Mac"))
			{
				Runtime.getRuntime().exec(new String[] {"open", url});
			}
			else
			{
				Runtime.getRuntime().exec(new String[] {"xdg-open", url});
			}
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Could not launch the web browser:\n" + e.getMessage());
		}
	}
}
