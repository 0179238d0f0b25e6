package MITI.util.cmd;

/**
 * An optional option with a value.
 */
public class Option extends TypedOption
{
	public Option(String[] names, String description)
	{
		this(names, description, Type.STRING);
	}

	public Option(String[] names, String description, Type type)
	{
		super(names, description, type);
	}
}
