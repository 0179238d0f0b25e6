package MITI.server.services.common.mir;

/**
 * An attribute identifier with the value read for it. The value is not part of the identity.
 */
public class AttributeValue extends AttributeIdentifier
{
	private String value;
	private String valueType;
	private String[] possibleValues;
	private String udpDescription;

	public AttributeValue()
	{
	}

	public AttributeValue(short type, String value)
	{
		super(type);
		this.value = value;
	}

	/** A UDP value. */
	public AttributeValue(String udpName, String value)
	{
		setName(udpName);
		this.value = value;
	}

	public AttributeValue(AttributeIdentifier id, String value)
	{
		super(id.getType());
		setName(id.getName());
		setLink(id.getLink());
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/** The Java class name of the value. */
	public String getValueType()
	{
		return valueType;
	}

	public void setValueType(String valueType)
	{
		this.valueType = valueType;
	}

	public String[] getPossibleValues()
	{
		return possibleValues;
	}

	public void setPossibleValues(String[] possibleValues)
	{
		this.possibleValues = possibleValues;
	}

	public String getUdpDescription()
	{
		return udpDescription;
	}

	public void setUdpDescription(String udpDescription)
	{
		this.udpDescription = udpDescription;
	}

	/** No UDP is created by the system here: UDP values all come from the model. */
	public boolean _isSystemUdp()
	{
		return false;
	}
}
