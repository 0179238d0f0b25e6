package MITI.sdk;

/**
 * A part of an element name of an expression node.
 */
public class MIRElementNamePart extends MIRModelObject
{
	public MIRElementNamePart()
	{
	}

	public boolean getQuoted()
	{
		return getBoolean(115);
	}

	public short getPosition()
	{
		return getShort(116);
	}

	public void setPosition(short value)
	{
		set(116, value);
	}
}
