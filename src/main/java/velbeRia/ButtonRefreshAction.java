package velbeRia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Loads the embedded browser's current page again when its button is released.
 */
public class ButtonRefreshAction extends MouseAdapter
{
	MozillaPanelCustom browser;
	
	public void setBrowser(MozillaPanelCustom newBrowser)
	{
		browser = newBrowser;
	}
	
	public void mouseReleased(MouseEvent e)
	{
		browser.reload();
	}
}
