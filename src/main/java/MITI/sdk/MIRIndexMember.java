/*
 * Reads and writes an index member's position (attribute 65) and its links to an attribute (144)
 * and to an index (145); every call passes its id to the inherited generic accessors.
 */
package MITI.sdk;

/**
 * An attribute of an index.
 */
public class MIRIndexMember extends MIRModelObject
{
	public MIRIndexMember()
	{
	}

	public short getPosition()
	{
		return getShort(65);
	}

	public void setPosition(short value)
	{
		set(65, value);
	}

	public MIRAttribute getAttribute()
	{
		return getLink(144);
	}

	public boolean addAttribute(MIRAttribute value)
	{
		return addLink(144, value);
	}

	public boolean removeAttribute()
	{
		return removeLink(144);
	}

	public MIRIndex getIndex()
	{
		return getLink(145);
	}

	public boolean addIndex(MIRIndex value)
	{
		return addLink(145, value);
	}
}
