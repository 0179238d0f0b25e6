package MITI.util.text;

/**
 * The possible values of an enumerated bridge option; a value's id is what the option holds.
 */
public class BridgeOptionEnumerationLiteral
{
	private final TextLiteral[] values;

	public BridgeOptionEnumerationLiteral(TextLiteral[] values)
	{
		this.values = values;
	}

	public TextLiteral[] getValues()
	{
		return values;
	}
}
