/*
 * Builds a preferences dialog from the current checkForUpdates and picturesFolder values of the
 * PrefSystem given by setPreferences, so setPreferences must be called before
 * loadPreferencesWindow. Save stores both fields, writes the file, passes the same PrefSystem to
 * the main window and closes the dialog. Cancel closes it without changing anything.
 */
package velbeRia;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import prefSystem.PrefSystem;

/**
 * Shows the preferences; Save writes them to the preferences file and hands them to the main
 * window.
 */
public class WindowPreferences
{
	JFrame frame;
	PrefSystem thePrefs;
	WindowMain mainWindowObject;
	
	public WindowPreferences(JFrame parentFrame)
	{
		frame = parentFrame;
	}
	
	public void setPreferences(PrefSystem prefs)
	{
		thePrefs = prefs;
	}
	
	public void setMainWindowObject(WindowMain mainWindow)
	{
		mainWindowObject = mainWindow;
	}
	
	public void loadPreferencesWindow()
	{
		final JDialog theWindow = new JDialog(frame, "Preferences");
		// The box starts ticked only for "yes" in any letter case. Both preferences must already
		// exist in the file, because getPreference returns null for a missing name.
		final JCheckBox updatesBox = new JCheckBox("Check for updates", thePrefs.getPreference("checkForUpdates").getString().equalsIgnoreCase("yes"));
		final JTextField folderField = new JTextField(thePrefs.getPreference("picturesFolder").getString(), 16);
		
		JButton saveButton = new JButton("Save");
		saveButton.addActionListener(e ->
		{
			// Always written back in lower case as "yes" or "no", whatever case the file had
			// before.
			thePrefs.setPreference("checkForUpdates", updatesBox.isSelected() ? "yes" : "no");
			thePrefs.setPreference("picturesFolder", folderField.getText());
			thePrefs.savePreferences();
			// setMainWindowObject must have been called before Save is pressed, or this call has
			// no window to reach.
			mainWindowObject.setPreferences(thePrefs);
			theWindow.dispose();
		});
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(e -> theWindow.dispose());
		
		theWindow.setLayout(new GridLayout(3, 2, 4, 4));
		theWindow.add(updatesBox);
		theWindow.add(new JLabel());
		theWindow.add(new JLabel("Pictures folder:"));
		theWindow.add(folderField);
		theWindow.add(saveButton);
		theWindow.add(cancelButton);
		theWindow.pack();
		theWindow.setLocationRelativeTo(frame);
		theWindow.setVisible(true);
	}
}
