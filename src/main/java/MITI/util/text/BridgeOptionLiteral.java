package MITI.util.text;

/**
 * An option of a bridge or model processor: its text is the display name, its parameter id the key
 * of its value; it has a description, a type (a Parameter.Type name), an optional default value and,
 * when enumerated, the list of its possible values.
 */
public class BridgeOptionLiteral extends TextLiteral
{
	private final String parameterId;
	private final String description;
	private final String type;
	private final TextLiteral defaultValue;
	private final BridgeOptionEnumerationLiteral enumeration;

	public BridgeOptionLiteral(String id, String text, String parameterId, String description, String type, TextLiteral defaultValue, BridgeOptionEnumerationLiteral enumeration)
	{
		super(id, text);
		this.parameterId = parameterId;
		this.description = description;
		this.type = type;
		this.defaultValue = defaultValue;
		this.enumeration = enumeration;
	}

	public String getParameterId()
	{
		return parameterId;
	}

	public String getDescription()
	{
		return description;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * @return the default value (its id for boolean and enumerated options), or null if none
	 */
	public TextLiteral getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * @return the possible values, or null if the option is not enumerated
	 */
	public BridgeOptionEnumerationLiteral getEnumeration()
	{
		return enumeration;
	}
}
