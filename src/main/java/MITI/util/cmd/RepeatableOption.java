package MITI.util.cmd;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An option with a text value that may be given any number of times.
 */
public class RepeatableOption extends CommandLineOption
{
	private final ArrayList<String> values = new ArrayList<String>();

	public RepeatableOption(String[] names, String description)
	{
		super(names, description);
	}

	protected boolean hasValue()
	{
		return true;
	}

	protected void setValue(String value)
	{
		super.setValue(value);
		values.add(value);
	}

	protected void reset()
	{
		super.reset();
		values.clear();
	}

	/**
	 * @return the values in command line order (empty if the option is not set)
	 */
	public Collection<String> getValues()
	{
		return values;
	}
}
