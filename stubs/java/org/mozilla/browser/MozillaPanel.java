package org.mozilla.browser;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.text.Document;

/**
 * Stand-in for MozSwing's embedded Mozilla browser panel, which no registry serves. Pages are
 * shown by Swing's JEditorPane; load errors go to the status bar. Only the members the project
 * calls.
 */
public class MozillaPanel extends JPanel
{
	JToolBar toolbar = new JToolBar();
	JLabel statusbar = new JLabel(" ");
	JEditorPane page = new JEditorPane();
	
	public MozillaPanel()
	{
		super(new BorderLayout());
		page.setEditable(false);
		add(toolbar, BorderLayout.NORTH);
		add(new JScrollPane(page), BorderLayout.CENTER);
		add(statusbar, BorderLayout.SOUTH);
	}
	
	public JToolBar getToolbar()
	{
		return toolbar;
	}
	
	public JLabel getStatusbar()
	{
		return statusbar;
	}
	
	public void load(String url)
	{
		try
		{
			page.setPage(url);
			statusbar.setText(url);
		}
		catch(Exception e)
		{
			statusbar.setText("Could not load " + url + ": " + e.getMessage());
		}
	}
	
	//load the current page again, even when it is the same address
	public void reload()
	{
		String url = page.getPage().toString();
		page.getDocument().putProperty(Document.StreamDescriptionProperty, null);
		load(url);
	}
}
