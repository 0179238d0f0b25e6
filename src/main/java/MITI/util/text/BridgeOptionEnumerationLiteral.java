package MITI.util.text;

/**
 * The possible values of an enumerated bridge option; a value's id is what the option holds.
 */
public class BridgeOptionEnumerationLiteral extends TextLiteral
{
	private final TextLiteral[] values;

	public BridgeOptionEnumerationLiteral(String id, String text, TextLiteral[] values)
	{
		super(id, text);
		this.values = values;
	}

	public TextLiteral[] getValues()
	{
		return values;
	}
}
