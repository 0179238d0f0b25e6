package MITI.server.services.common.mir;

import java.util.Objects;

import MITI.sdk.mpath.Parser;

/**
 * Identifies an attribute: a meta attribute id (type), or a UDP by its full name,
 * or a pseudo attribute (-1 the link target exists, -2 the name), possibly read
 * through a link. The identity is (type, name, link).
 */
public class AttributeIdentifier implements Comparable<AttributeIdentifier>
{
	private short type = -1;
	private String name;
	private LinkIdentifier link;

	public AttributeIdentifier()
	{
	}

	public AttributeIdentifier(short type)
	{
		this.type = type;
	}

	public short getType()
	{
		return type;
	}

	public void setType(short type)
	{
		this.type = type;
	}

	/** The full name of the UDP; null for other attributes. */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** The link to follow before reading the attribute; null for an own attribute. */
	public LinkIdentifier getLink()
	{
		return link;
	}

	public void setLink(LinkIdentifier link)
	{
		this.link = link;
	}

	public boolean _isUdp()
	{
		return name != null;
	}

	public boolean _isSpecialAttribute()
	{
		return name == null && type < 0;
	}

	public boolean _isReadOnly()
	{
		return link != null || _isSpecialAttribute();
	}

	public String toMPath()
	{
		return Parser.print(this);
	}

	public int compareTo(AttributeIdentifier other)
	{
		if (type != other.type)
			return type < other.type ? -1 : 1;
		if (name == null || other.name == null)
		{
			if (name != other.name)
				return name == null ? -1 : 1;
		}
		else if (!name.equals(other.name))
			return name.compareTo(other.name);
		return LinkIdentifier.compare(link, other.link);
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof AttributeIdentifier))
			return false;
		AttributeIdentifier other = (AttributeIdentifier)obj;
		return type == other.type && Objects.equals(name, other.name) && Objects.equals(link, other.link);
	}

	public int hashCode()
	{
		return type * 31 + (name == null ? 0 : name.hashCode()) + (link == null ? 0 : link.hashCode() * 7);
	}

}
