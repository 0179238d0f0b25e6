package MITI.util.cmd;

import java.io.File;

/**
 * An option followed by one value of a type.
 */
public abstract class TypedOption extends CommandLineOption
{
	public enum Type
	{
		STRING, INT, FILE
	}

	private final Type type;
	private String value;

	protected TypedOption(String[] names, String description, Type type)
	{
		super(names, description);
		this.type = type;
	}

	protected boolean hasValue()
	{
		return true;
	}

	protected String getValueName()
	{
		return type.name().toLowerCase();
	}

	protected void setValue(String value)
	{
		if (isSet())
			throw new IllegalArgumentException("Option " + getNames()[0] + " is given more than once");
		if (type == Type.INT)
		{
			try
			{
				Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				throw new IllegalArgumentException("Option " + getNames()[0] + " needs an integer, not: " + value);
			}
		}
		super.setValue(value);
		this.value = value;
	}

	protected void reset()
	{
		super.reset();
		value = null;
	}

	/**
	 * @return the value, null if the option is not set
	 */
	public String getStringValue()
	{
		return value;
	}

	public File getFileValue()
	{
		return value == null ? null : new File(value);
	}

	/**
	 * @throws NumberFormatException if the option is not set
	 */
	public int getIntValue()
	{
		return Integer.parseInt(value);
	}
}
