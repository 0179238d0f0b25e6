/*
 * Describes an expression node that names a model element: a data type string, a destination
 * element type id, a settable kind byte, and the name parts under link id 263, read as a count or
 * as a list ordered by position.
 */
package MITI.sdk;

import java.util.List;

/**
 * A node of an expression naming a model element.
 */
public class MIRElementNode extends MIRExpressionNode
{
	public MIRElementNode()
	{
	}

	public String getDataType()
	{
		return getString(112);
	}

	public short getDestinationElementType()
	{
		return getShort(113);
	}

	public byte getKind()
	{
		return getByte(114);
	}

	public void setKind(byte value)
	{
		set(114, value);
	}

	public int getElementNamePartCount()
	{
		return getLinkCount(263);
	}

	public List<MIRElementNamePart> getElementNamePartByPosition()
	{
		return getLinksByPosition(263);
	}
}
