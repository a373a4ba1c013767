package prefSystem;

/**
 * One value read from the preferences file.
 */
public class Preference
{
	String value;
	
	public Preference(String newValue)
	{
		value = newValue;
	}
	
	public String getString()
	{
		return value;
	}
}
