package velbeRia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import prefSystem.PrefSystem;

/**
 * Main undecorated game window. A null layout places the logo, toolbar buttons, title and footer
 * bars and the embedded browser at fixed pixel positions. Its own mouse listeners let the frame be
 * dragged.
 */
public class WindowMain
{
	/**
	 * Parsed as a double and compared with the server value, so "1.4" counts as newer than "1.30",
	 * while "1.3" and "1.30" count as equal.
	 */
	String programNumericVersion = "1.30";
	String programVersion = "BETA";
	String programTitle = "VFKBuddy " +programNumericVersion +" " +programVersion +" " +"by Marlowe";
	
	String websiteURL = "http://updates.example";
	String downloadURL = "http://updates.example/download.php";
	String versionDataURL = "http://updates.example/data/versiondata.txt";
	
	String pathToGame = "http://www.virtualfamilykingdom.com/login.php";
	
	String logoImage = "images/vfk_buddy_logo.png";
	
	String titleBarImage = "skins/polished-wood/titleBar_background.png";
	String footerBarImage = "skins/polished-wood/footerBar_background.png";
	
	//login button
	String loginButtonImage = "images/login_off.png";
	String loginButtonImageOn = "images/login_on.png";
	
	//take pic button
	String takePicButtonImage = "images/take_pic_off.png";
	String takePicButtonImageOn = "images/take_pic_on.png";
	
	//grab screen button
	String grabScreenButtonImage = "images/screen_grab_off.png";
	String grabScreenButtonImageOn = "images/screen_grab_on.png";
	
	//record button
	String recordButtonImage = "images/record_button_off.png";
	/**
	 * These four icons are shared instances because the record button's listener compares icons
	 * with equals(). ImageIcon keeps Object identity, so a freshly built icon would never match.
	 */
	ImageIcon recordButtonImageIcon = new ImageIcon(recordButtonImage);
	
	String recordButtonImageOn = "images/record_button_on.png";
	ImageIcon recordButtonImageOnIcon = new ImageIcon(recordButtonImageOn);
	
	String stopRecordButtonImage = "images/stop_record_button_off.png";
	ImageIcon stopRecordButtonImageIcon = new ImageIcon(stopRecordButtonImage);
	
	String stopRecordButtonImageOn = "images/stop_record_button_on.png";
	ImageIcon stopRecordButtonImageOnIcon = new ImageIcon(stopRecordButtonImageOn);
	
	//skins button
	String skinsButtonImage = "images/skins_button_off.png";
	String skinsButtonImageOn = "images/skins_button_on.png";
	
	//refresh button
	String refreshButtonImage = "images/refresh_button_off.png";
	String refreshButtonImageOn = "images/refresh_button_on.png";
	
	//links button
	String linksButtonImage = "images/links_button_off.png";
	String linksButtonImageOn = "images/links_button_on.png";
	
	//preferences button
	String preferencesButtonImage = "images/preferences_button_off.png";
	String preferencesButtonImageOn = "images/preferences_button_on.png";
	
	//website button
	String websiteButtonImage = "images/website_button_off.png";
	String websiteButtonImageOn = "images/website_button_on.png";
	
	//help button
	String helpButtonImage = "images/help_button_off.png";
	String helpButtonImageOn = "images/help_button_on.png";
	
	//minimize window button
	String minimizeButtonImage = "images/min_button_off.png";
	String minimizeButtonImageOn = "images/min_button_on.png";
	
	//close program button
	String exitButtonImage = "images/exit_button_off.png";
	String exitButtonImageOn = "images/exit_button_on.png";
	
	//main frame
	final JFrame frame = new JFrame();
	
	//mouse location for dragging window
	boolean mouseMoving = false;
	/**
	 * Mouse-down point relative to the frame's top-left corner, kept for the drag offset.
	 */
	Point origin = new Point();
	
	MozillaPanelCustom moz;
	JLabel titleBarBackgroundLabel;
	JLabel footerBarBackgroundLabel;
	
	//preferences
	PrefSystem thePrefs = new PrefSystem();
	
	/**
	 * Stays null until the end of loadMainWindow. The button listeners read this field when they
	 * fire, not when they are created, so they see the assigned value.
	 */
	WindowMain mainWindowObject;
	
	/**
	 * The button actions built in loadMainWindow keep the PrefSystem object held at that time, so
	 * replacing it later does not reach them.
	 */
	public void setPreferences(PrefSystem prefs)
	{
		thePrefs = prefs;
	}
	
	/**
	 * moz is created only in loadMainWindow, so this must not be called before that.
	 */
	public void setBrowserURL(String newURL)
	{
		//update the mozilla panel browser window
		moz.load(newURL);
	}
	
	public static void main(String[] args)
	{
		new WindowMain().loadMainWindow();
	}
	
	/**
	 * Loads preferences and may offer an update. If the user accepts, it returns before the frame
	 * is configured, so the main window never appears. Otherwise it builds and shows the window.
	 */
	public void loadMainWindow()
	{
		//read the preferences file
		System.out.println("Reading preferences...");
		thePrefs.loadPreferences(new File("preferences/prefs.xml"));
		try
		{
			wait();
		} catch(Exception e) {}
		
		//check for updates
		if(thePrefs.getPreference("checkForUpdates").getString().toLowerCase().equals("yes"))
		{
			System.out.println("Checking for VFKBuddy updates...");
			try
			{
				//contact the server and try to get the current version number
				double versionValue = 0;
				
				URL versionURL = new URL(versionDataURL);
				InputStream theInputStream = versionURL.openStream();
				
				//set up the InputStream as a Buffered Reader so we can grab one line at a time from the files
				BufferedReader br = new BufferedReader(new InputStreamReader(theInputStream));
				
				//set up local variables for parsing the version file
				String data = "";
				boolean endOfFile = false;
				
				//loop until the end of the input stream is reached
				while(!endOfFile)
				{
					// A bad line is logged and skipped without ending the loop; a failed read ends it.
					// If several VERSION lines exist, the last one that parses wins.
					try
					{
						data = br.readLine(); //assign this next line of the file to the "data" string variable
						
						if(data == null) //the end of the file is reached; stop parsing
						{
							endOfFile = true;
							br.close(); //close the file reader
							continue;
						}
						
						//check to see if this line of the file is the version string
						if(data.startsWith("VERSION: "))
						{
							// replaceFirst takes a regex, but this prefix has no special
							// characters, so it matches literally.
							data = data.replaceFirst("VERSION: ", ""); //remove the prefix so we're left with only the number value
							versionValue = Double.parseDouble(data);
						}
					} 
					catch (Exception e) 
					{
						System.out.println("PROBLEM READING VERSION FILE: " + e.getClass().getSimpleName() + " - " + e.getMessage());
						endOfFile = e instanceof IOException; //the stream failed, so the next read would fail too
					}
				}
				
				//once the version value is found, check to see if it's newer than this version number
				if(versionValue > Double.parseDouble(programNumericVersion)) //the website has a newer version of the software listed
				{
					System.out.println("There is an available VFKBuddy update: version " +versionValue);
					
					//ask the user if they want to close VFKB and update it now or not
					int result = JOptionPane.showConfirmDialog(null, "A new version of VFKBuddy is available (version " +versionValue +")\n" +
							"\n" + "Would you like to close VFKBuddy and download the update now?", "Download Update?", JOptionPane.YES_NO_OPTION);
					
					if(result == JOptionPane.YES_OPTION)
					{
						System.out.println("Closing VFKBuddy to download update from website");
						
						//launch the user's default web browser to download the update file
						new BareBonesBrowserLaunch().openURL(downloadURL);
						
						return; //stop the rest of this method from executing
					}
					else //the user doesn't want to update right now
					{
						System.out.println("Not updating right now");
					}
				}
				else //we're up to date with the website's version information
				{
					System.out.println("No updates found");
				}
			}
			catch (Exception e1)
			{
				System.out.println("PROBLEM CHECKING FOR UPDATES: " + e1.getClass().getSimpleName() + " - " + e1.getMessage());
			}
		}
		
		//update the skin image file locations
		titleBarImage = "skins/" + thePrefs.getPreference("skin").getString() + "/titleBar_background.png";
		footerBarImage = "skins/" + thePrefs.getPreference("skin").getString() + "/footerBar_background.png";
		
		//now load the rest of the window
		System.out.println("Finished reading preferences... loading main window");
		System.out.println();
		
		//close program out when "X" is pressed on window
		frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
		
		//initialize the window to have the dimensions set on the page
		frame.setPreferredSize(new Dimension(913, 729));
		// Must come before pack() and setVisible(). Swing rejects changing decorations once the
		// frame is displayable.
		frame.setUndecorated(true); //hide the window decorations
		
		//enable dragging the undecorated frame around
		frame.setLayout(null);
		frame.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e) {}
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseReleased(MouseEvent e)
			{
				//was the window moved?
				//if yes refresh the frame to fix ghost images left on screen
				if(mouseMoving)
				{
					frame.getContentPane().setVisible(false);
					frame.getContentPane().setVisible(true);
				}
				mouseMoving = false;
			}
			public void mousePressed(MouseEvent e)
			{
				origin.x = e.getX();
				origin.y = e.getY();
			}
		});
		
		frame.addMouseMotionListener(new MouseMotionListener()
		{
			public void mouseMoved(MouseEvent e){}
			// Each drag event moves the frame so the point grabbed in mousePressed stays under the
			// cursor. Example: frame at (100,100), pressed at (10,10), dragged to (15,12) gives a
			// new location of (105,102).
			public void mouseDragged(MouseEvent e)
			{
				mouseMoving = true;
				// get location of Window
				Point p = frame.getLocationOnScreen();
	
				// Move Window
				frame.setLocation(p.x + e.getX() - origin.x, p.y + e.getY() - origin.y);
			}
		});
		
		frame.repaint();
		
		//embedded browser panel without its toolbar and status bar
    	moz = new MozillaPanelCustom();
    	// Fills the gap between the 80-pixel title bar and the footer: y 81 plus 615 rows ends at
    	// 696, and the footer starts at 697.
    	moz.setBounds(new Rectangle(0,81,913,615));
    	moz.setName("Game Screen");
    	moz.remove(moz.getToolbar());
    	moz.remove(moz.getStatusbar());
    	moz.repaint();
		
		//load the local help page
    	String currentDirectory = System.getProperty("user.dir");
    	moz.load("file:///" +currentDirectory +"/data/taskHelp.html");
		
		//add components
		
		//logo label
		JLabel logoLabel = new JLabel(new ImageIcon(logoImage));
		// Components added earlier are painted on top in Swing. The logo and buttons are therefore
		// added before the title bar background so they are drawn over it.
		logoLabel.setBounds(0, 8, 64, 64);
		frame.getContentPane().add(logoLabel);
		
		//login button
		final JLabel loginButton = new JLabel(new ImageIcon(loginButtonImage));
		loginButton.setBounds(80, 8, 64, 64);
		loginButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				loginButton.setIcon(new ImageIcon(loginButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				loginButton.setIcon(new ImageIcon(loginButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				//create a new login window
				WindowLogin theLoginWindow = new WindowLogin(frame, mainWindowObject);
				theLoginWindow.loadLoginWindow();
				
				loginButton.setIcon(new ImageIcon(loginButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(loginButton);
		
		//take pic button
		final JLabel takePicButton = new JLabel(new ImageIcon(takePicButtonImage));
		takePicButton.setBounds(160, 8, 64, 64);
		
		ButtonTakePicAction theTakePicAction = new ButtonTakePicAction();
		theTakePicAction.setFrame(frame);
		theTakePicAction.setBrowser(moz);
		// Bounds are already set, so this passes 64.
		theTakePicAction.setButtonHeight(takePicButton.getHeight()); //set the height of the button for when selecting coordinates
		theTakePicAction.setPrefSystem(thePrefs);
		takePicButton.addMouseListener(theTakePicAction);
		// A second listener on the same label. The action handles the click, and this one only
		// swaps the hover image.
		takePicButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				takePicButton.setIcon(new ImageIcon(takePicButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				takePicButton.setIcon(new ImageIcon(takePicButtonImageOn));
			}
			public void mouseReleased(MouseEvent e){}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(takePicButton);
		
		//grab screen button
		final JLabel grabScreenButton = new JLabel(new ImageIcon(grabScreenButtonImage));
		grabScreenButton.setBounds(240, 8, 64, 64);
		
		ButtonGrabScreenAction theGrabScreenAction = new ButtonGrabScreenAction();
		theGrabScreenAction.setFrame(frame);
		theGrabScreenAction.setButtonHeight(grabScreenButton.getHeight()); //set the height of the button for when selecting coordinates
		theGrabScreenAction.setPrefSystem(thePrefs);
		grabScreenButton.addMouseListener(theGrabScreenAction);
		grabScreenButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				grabScreenButton.setIcon(new ImageIcon(grabScreenButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				grabScreenButton.setIcon(new ImageIcon(grabScreenButtonImageOn));
			}
			public void mouseReleased(MouseEvent e){}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(grabScreenButton);
		
		//record screen button
		final JLabel recordButton = new JLabel(recordButtonImageIcon);
		recordButton.setBounds(320, 8, 64, 64);
		
		RecordScreenAction theRecordScreenAction = new RecordScreenAction();
		theRecordScreenAction.setFrame(frame);
		theRecordScreenAction.setBrowser(moz);
		theRecordScreenAction.setButtonHeight(recordButton.getHeight()); //set the height of the button for when selecting coordinates
		theRecordScreenAction.setPrefSystem(thePrefs);
		recordButton.addMouseListener(theRecordScreenAction);
		recordButton.addMouseListener(new MouseListener()
		{
			// The button cycles through four icons: record or stop, each with an off and a hover
			// variant. Leaving and entering switch between the variants of the current state.
			public void mouseExited(MouseEvent e)
			{
				//does it currently show "record on" or "recording on"?
				if(recordButton.getIcon().equals(recordButtonImageOnIcon))
				{
					recordButton.setIcon(recordButtonImageIcon);
				}
				else if(recordButton.getIcon().equals(stopRecordButtonImageOnIcon))
				{
					recordButton.setIcon(stopRecordButtonImageIcon);
				}
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				//does it currently show "record off" or "recording off" ?
				if(recordButton.getIcon().equals(recordButtonImageIcon))
				{
					recordButton.setIcon(recordButtonImageOnIcon);
				}
				else if(recordButton.getIcon().equals(stopRecordButtonImageIcon))
				{
					recordButton.setIcon(stopRecordButtonImageOnIcon);
				}
			}
			// A release swaps record-hover for stop-off and stop-hover for record-off. If neither
			// hover icon is showing, nothing changes.
			public void mouseReleased(MouseEvent e)
			{
				//does it currently show "record on" or "recording on"?
				if(recordButton.getIcon().equals(recordButtonImageOnIcon))
				{
					recordButton.setIcon(stopRecordButtonImageIcon);
				}
				else if(recordButton.getIcon().equals(stopRecordButtonImageOnIcon))
				{
					recordButton.setIcon(recordButtonImageIcon);
				}
			}
			public void mousePressed(MouseEvent e) {}
		});
		recordButton.setName("Record Button");
		frame.getContentPane().add(recordButton);
		
		//skins button
		final JLabel skinsButton = new JLabel(new ImageIcon(skinsButtonImage));
		skinsButton.setBounds(400, 8, 64, 64);
		
		ButtonSkinsAction theSkinsAction = new ButtonSkinsAction();
		theSkinsAction.setFrame(frame);
		theSkinsAction.setPreferences(thePrefs);
		theSkinsAction.setButtonHeight(skinsButton.getHeight()); //set the height of the button for when selecting coordinates
		skinsButton.addMouseListener(theSkinsAction);
		skinsButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				skinsButton.setIcon(new ImageIcon(skinsButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				skinsButton.setIcon(new ImageIcon(skinsButtonImageOn));
			}
			public void mouseReleased(MouseEvent e){}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(skinsButton);
		
		//refresh button
		final JLabel refreshButton = new JLabel(new ImageIcon(refreshButtonImage));
		refreshButton.setBounds(480, 8, 64, 64);
		
		ButtonRefreshAction theRefreshAction = new ButtonRefreshAction();
		theRefreshAction.setBrowser(moz);
		refreshButton.addMouseListener(theRefreshAction);
		refreshButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				refreshButton.setIcon(new ImageIcon(refreshButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				refreshButton.setIcon(new ImageIcon(refreshButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				refreshButton.setIcon(new ImageIcon(refreshButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(refreshButton);
		
		//preferences button
		final JLabel preferencesButton = new JLabel(new ImageIcon(preferencesButtonImage));
		preferencesButton.setBounds(560, 8, 64, 64);
		preferencesButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				preferencesButton.setIcon(new ImageIcon(preferencesButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				preferencesButton.setIcon(new ImageIcon(preferencesButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				//open the preferences window
				WindowPreferences thePrefsWindow = new WindowPreferences(frame);
				thePrefsWindow.setPreferences(thePrefs);
				thePrefsWindow.setMainWindowObject(mainWindowObject);
				thePrefsWindow.loadPreferencesWindow();
				
				preferencesButton.setIcon(new ImageIcon(preferencesButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(preferencesButton);
		
		//links button
		final JLabel linksButton = new JLabel(new ImageIcon(linksButtonImage));
		linksButton.setBounds(640, 8, 64, 64);
		linksButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				linksButton.setIcon(new ImageIcon(linksButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				linksButton.setIcon(new ImageIcon(linksButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				//create a new links window
				WindowLinks theLinksWindow = new WindowLinks(frame, mainWindowObject);
				theLinksWindow.loadLinksWindow();
				
				linksButton.setIcon(new ImageIcon(linksButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(linksButton);

		//website button
		final JLabel websiteButton = new JLabel(new ImageIcon(websiteButtonImage));
		websiteButton.setBounds(720, 8, 64, 64);
		websiteButton.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				websiteButton.setIcon(new ImageIcon(websiteButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				websiteButton.setIcon(new ImageIcon(websiteButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				//launch a website
				new BareBonesBrowserLaunch().openURL(websiteURL);
				
				websiteButton.setIcon(new ImageIcon(websiteButtonImage));
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(websiteButton);
		
		//program status label
		JLabel statusLabel = new JLabel("This program is still currently in development; this is the " +programNumericVersion +" " +programVersion +" release");
		// Lies inside the footer (y 697 to 729). It is added before the footer background so it is
		// drawn on top.
		statusLabel.setBounds(250, 704, 500, 16);
		frame.getContentPane().add(statusLabel);
		
		//minimize window button
		final JLabel minimizeLabel = new JLabel(new ImageIcon(minimizeButtonImage));
		minimizeLabel.setBounds(816, 8, 32, 32);
		minimizeLabel.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				minimizeLabel.setIcon(new ImageIcon(minimizeButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				minimizeLabel.setIcon(new ImageIcon(minimizeButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				//minimize the window
				frame.setState(Frame.ICONIFIED);
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(minimizeLabel);
		
		//close program button
		final JLabel exitLabel = new JLabel(new ImageIcon(exitButtonImage));
		exitLabel.setBounds(864, 8, 32, 32);
		exitLabel.addMouseListener(new MouseListener()
		{
			public void mouseExited(MouseEvent e)
			{
				exitLabel.setIcon(new ImageIcon(exitButtonImage));
			}
			public void mouseClicked(MouseEvent e){}
			public void mouseEntered(MouseEvent e)
			{
				exitLabel.setIcon(new ImageIcon(exitButtonImageOn));
			}
			public void mouseReleased(MouseEvent e)
			{
				System.exit(0);
			}
			public void mousePressed(MouseEvent e) {}
		});
		frame.getContentPane().add(exitLabel);

		//load the title bar background stuff
		titleBarBackgroundLabel = new JLabel(new ImageIcon(titleBarImage)) 
		{
			  @Override
			  public void paintComponent(Graphics g) 
			  {
			    super.paintComponent(g);
			    g.drawImage(((ImageIcon)getIcon()).getImage(), 0, 0, getWidth(), getHeight(), null);
			  }
		};
		// Together with the browser (81 to 696) and the footer (697 to 729), this covers the whole
		// 913x729 frame.
		titleBarBackgroundLabel.setBounds(0, 0, 913, 80);
		titleBarBackgroundLabel.setName("Title Bar");
		frame.getContentPane().add(titleBarBackgroundLabel);
		
		//load the footer bar background stuff
		footerBarBackgroundLabel = new JLabel(new ImageIcon(footerBarImage)) 
		{
			  @Override
			  public void paintComponent(Graphics g) 
			  {
			    super.paintComponent(g);
			    g.drawImage(((ImageIcon)getIcon()).getImage(), 0, 0, getWidth(), getHeight(), null);
			  }
		};
		footerBarBackgroundLabel.setBounds(0, 697, 913, 32);
		footerBarBackgroundLabel.setName("Footer Bar");
		frame.getContentPane().add(footerBarBackgroundLabel);
		
		//add the mozilla panel to the window
		frame.getContentPane().add(moz);
		
		//resize the window to the size of the page contents
		frame.pack();
		
		//display the window.
		frame.setVisible(true);
		frame.setName("Main Window");
		frame.setTitle(programTitle);
				
		// Set only after the window is built and shown. The login, preferences and links windows
		// receive this reference when their buttons are released.
		mainWindowObject = this;
		
		System.out.println("Main window loaded");
	}
}
