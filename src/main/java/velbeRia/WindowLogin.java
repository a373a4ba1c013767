/*
 * Builds a login dialog whose Login button first checks that both fields are filled. It then
 * points the main window's browser at pathToGame with the name and password as URL-encoded query
 * parameters, for example "a b" becoming "a+b" and "&" becoming "%26", and closes the dialog.
 * Cancel only closes it.
 */
package velbeRia;

import java.awt.GridLayout;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks for the game account's name and password and logs in to the game in the main window.
 */
public class WindowLogin
{
	JFrame frame;
	WindowMain mainWindowObject;
	
	public WindowLogin(JFrame parentFrame, WindowMain mainWindow)
	{
		frame = parentFrame;
		mainWindowObject = mainWindow;
	}
	
	public void loadLoginWindow()
	{
		final JDialog theWindow = new JDialog(frame, "Login");
		final JTextField nameField = new JTextField(16);
		final JPasswordField passwordField = new JPasswordField(16);
		
		JButton loginButton = new JButton("Login");
		loginButton.addActionListener(e ->
		{
			String name = nameField.getText();
			// getPassword returns a char array, which is turned into a String for the empty check
			// and for encoding.
			String password = new String(passwordField.getPassword());
			// An empty field shows the message and returns, so the dialog stays open for another
			// try.
			if(name.isEmpty() || password.isEmpty())
			{
				JOptionPane.showMessageDialog(theWindow, "Please enter your name and password");
				return;
			}
			
			//log in to the game with the account's name and password
			mainWindowObject.setBrowserURL(mainWindowObject.pathToGame + "?username=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
				+ "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8));
			theWindow.dispose();
		});
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(e -> theWindow.dispose());
		
		// Three rows of two cells are filled in the order of the add calls: the name label and
		// field, the password label and field, then the two buttons.
		theWindow.setLayout(new GridLayout(3, 2, 4, 4));
		theWindow.add(new JLabel("Name:"));
		theWindow.add(nameField);
		theWindow.add(new JLabel("Password:"));
		theWindow.add(passwordField);
		theWindow.add(loginButton);
		theWindow.add(cancelButton);
		theWindow.pack();
		theWindow.setLocationRelativeTo(frame);
		theWindow.setVisible(true);
	}
}
