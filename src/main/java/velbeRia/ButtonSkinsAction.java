package velbeRia;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import prefSystem.PrefSystem;

/**
 * Lists the skins under skins/ in a popup menu under its button; choosing one saves it in the
 * preferences and shows its title and footer bars at once.
 */
public class ButtonSkinsAction extends MouseAdapter
{
	JFrame frame;
	PrefSystem thePrefs;
	int buttonHeight;
	
	public void setFrame(JFrame newFrame)
	{
		frame = newFrame;
	}
	
	public void setPreferences(PrefSystem prefs)
	{
		thePrefs = prefs;
	}
	
	public void setButtonHeight(int height)
	{
		buttonHeight = height;
	}
	
	public void mouseReleased(MouseEvent e)
	{
		JPopupMenu theMenu = new JPopupMenu();
		File[] theSkins = new File("skins").listFiles(File::isDirectory);
		Arrays.sort(theSkins);
		for(File theSkin : theSkins)
		{
			JMenuItem theItem = new JMenuItem(theSkin.getName());
			theItem.addActionListener(a -> setSkin(theSkin.getName()));
			theMenu.add(theItem);
		}
		theMenu.show(e.getComponent(), 0, buttonHeight);
	}
	
	void setSkin(String skin)
	{
		thePrefs.setPreference("skin", skin);
		thePrefs.savePreferences();
		
		//swap the bar images in the frame
		for(Component theComponent : frame.getContentPane().getComponents())
		{
			if("Title Bar".equals(theComponent.getName()))
			{
				((JLabel)theComponent).setIcon(new ImageIcon("skins/" + skin + "/titleBar_background.png"));
			}
			else if("Footer Bar".equals(theComponent.getName()))
			{
				((JLabel)theComponent).setIcon(new ImageIcon("skins/" + skin + "/footerBar_background.png"));
			}
		}
	}
}
