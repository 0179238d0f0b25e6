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
		return getLink(145);
	}

	public boolean addAttribute(MIRAttribute value)
	{
		return addLink(145, value);
	}

	public boolean removeAttribute()
	{
		return removeLink(145);
	}

	public MIRIndex getIndex()
	{
		return getLink(146);
	}

	public boolean addIndex(MIRIndex value)
	{
		return addLink(146, value);
	}
}
