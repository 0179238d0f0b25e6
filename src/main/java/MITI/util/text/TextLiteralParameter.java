package MITI.util.text;

/**
 * Declares one parameter {index} of a message text.
 */
public class TextLiteralParameter
{
	private final String index;
	private final String typeName;
	private final String description;

	public TextLiteralParameter(String index, String typeName, String description)
	{
		this.index = index;
		this.typeName = typeName;
		this.description = description;
	}

	public String getIndex()
	{
		return index;
	}

	public String getTypeName()
	{
		return typeName;
	}

	public String getDescription()
	{
		return description;
	}
}
