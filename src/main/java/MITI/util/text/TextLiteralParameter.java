package MITI.util.text;

/**
 * Declares one parameter {index} of a message text.
 */
public class TextLiteralParameter
{
	/**
	 * The arguments are not kept. The index "0" stands for {0} in the text.
	 */
	public TextLiteralParameter(String index, String typeName, String description)
	{
	}
}
