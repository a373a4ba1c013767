package velbeRia;

import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Saves a PNG of the whole screen in the pictures folder when its button is released.
 */
public class ButtonGrabScreenAction extends ButtonTakePicAction
{
	Rectangle getArea()
	{
		return new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
	}
}
