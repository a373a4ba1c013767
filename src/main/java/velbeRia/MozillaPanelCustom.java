package velbeRia;

import org.mozilla.browser.MozillaPanel;

/**
 * The embedded browser that shows the game in the main window.
 */
public class MozillaPanelCustom extends MozillaPanel
{
}
