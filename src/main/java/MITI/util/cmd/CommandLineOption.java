package MITI.util.cmd;

/**
 * An option of a command line, known by one or more names ("-r", "--runXml").
 */
public abstract class CommandLineOption
{
	private final String[] names;
	private final String description;
	private boolean set;

	protected CommandLineOption(String[] names, String description)
	{
		this.names = names;
		this.description = description;
	}

	public String[] getNames()
	{
		return names;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * @return whether the option was on the command line last processed
	 */
	public boolean isSet()
	{
		return set;
	}

	/**
	 * @return whether the option is followed by a value
	 */
	protected abstract boolean hasValue();

	/**
	 * @return the placeholder of the value in the usage text
	 */
	protected String getValueName()
	{
		return "value";
	}

	/**
	 * Takes the option from the command line, with its value if it has one.
	 *
	 * @throws IllegalArgumentException if the value does not fit or the option may not be repeated
	 */
	protected void setValue(String value)
	{
		set = true;
	}

	/**
	 * Forgets the previous command line.
	 */
	protected void reset()
	{
		set = false;
	}
}
