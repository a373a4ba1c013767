package velbeRia;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import prefSystem.PrefSystem;

/**
 * Saves a PNG of the game screen in the pictures folder when its button is released.
 */
public class ButtonTakePicAction extends MouseAdapter
{
	JFrame frame;
	MozillaPanelCustom browser;
	int buttonHeight;
	PrefSystem thePrefs;
	
	public void setFrame(JFrame newFrame)
	{
		frame = newFrame;
	}
	
	public void setBrowser(MozillaPanelCustom newBrowser)
	{
		browser = newBrowser;
	}
	
	public void setButtonHeight(int height)
	{
		buttonHeight = height;
	}
	
	public void setPrefSystem(PrefSystem prefs)
	{
		thePrefs = prefs;
	}
	
	//the part of the screen to save
	Rectangle getArea()
	{
		return new Rectangle(browser.getLocationOnScreen(), browser.getSize());
	}
	
	//the pictures folder named in the preferences, created when missing
	File getPicturesFolder()
	{
		File theFolder = new File(thePrefs.getPreference("picturesFolder").getString());
		theFolder.mkdirs();
		return theFolder;
	}
	
	//save the area as a PNG file; returns null and shows a message when it fails
	File savePicture(File folder, String name)
	{
		File theFile = new File(folder, name);
		try
		{
			ImageIO.write(new Robot().createScreenCapture(getArea()), "png", theFile);
			return theFile;
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(frame, "Could not save " + theFile.getPath() + ": " + e.getMessage());
			return null;
		}
	}
	
	public void mouseReleased(MouseEvent e)
	{
		File theFile = savePicture(getPicturesFolder(), "picture_" + System.currentTimeMillis() + ".png");
		if(theFile != null)
		{
			JOptionPane.showMessageDialog(frame, "Picture saved as " + theFile.getPath());
		}
	}
}
