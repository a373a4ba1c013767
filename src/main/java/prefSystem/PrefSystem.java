/*
 * Keeps one parsed XML preferences document in memory and writes it back to the file it came from.
 * loadPreferences must run first: it records the file and parses it into theDocument, which
 * findPreference searches by each preference element's name attribute. getPreference wraps the
 * trimmed text of the first match in a Preference. setPreference edits or appends an element in
 * memory only, and nothing reaches disk until savePreferences serializes the whole document to the
 * recorded file.
 */
package prefSystem;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads and writes an XML file of named preferences:
 * <preferences><preference name="skin">polished-wood</preference></preferences>
 */
public class PrefSystem
{
	/**
	 * Set by loadPreferences before parsing, so it is set even when parsing fails; savePreferences
	 * writes to it.
	 */
	File prefsFile;
	Document theDocument;
	
	public void loadPreferences(File file)
	{
		prefsFile = file;
		try
		{
			// When parsing throws, the message is printed below and theDocument keeps whatever it
			// held before this call.
			theDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		}
		catch(Exception e)
		{
			System.out.println("PROBLEM READING PREFERENCES: " + e.getClass().getSimpleName() + " - " + e.getMessage());
		}
	}
	
	//the preference element with this name, or null
	Element findPreference(String name)
	{
		NodeList theList = theDocument.getElementsByTagName("preference");
		for(int i = 0; i < theList.getLength(); i++)
		{
			Element theElement = (Element)theList.item(i);
			if(theElement.getAttribute("name").equals(name))
			{
				return theElement;
			}
		}
		return null;
	}
	
	public Preference getPreference(String name)
	{
		Element theElement = findPreference(name);
		// A name with no element gives null, not an empty Preference, so callers that chain
		// getString need the name to exist in the file.
		return theElement == null ? null : new Preference(theElement.getTextContent().trim());
	}
	
	public void setPreference(String name, String value)
	{
		Element theElement = findPreference(name);
		if(theElement == null)
		{
			theElement = theDocument.createElement("preference");
			// A new element goes at the end of the root element, so a later findPreference for
			// this name finds it.
			theElement.setAttribute("name", name);
			theDocument.getDocumentElement().appendChild(theElement);
		}
		theElement.setTextContent(value);
	}
	
	//write the preferences back to the file they were loaded from
	public void savePreferences()
	{
		try
		{
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(theDocument), new StreamResult(prefsFile));
		}
		catch(Exception e)
		{
			System.out.println("PROBLEM SAVING PREFERENCES: " + e.getClass().getSimpleName() + " - " + e.getMessage());
		}
	}
}
