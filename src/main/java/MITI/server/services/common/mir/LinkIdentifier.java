package MITI.server.services.common.mir;

import java.util.Arrays;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.mpath.Parser;

/**
 * A link path: the association parts followed one after the other from an object.
 */
public class LinkIdentifier
{
	private LinkPart[] associations = new LinkPart[0];

	public LinkIdentifier()
	{
	}

	public LinkIdentifier(short associationType)
	{
		associations = new LinkPart[] { new LinkPart(associationType) };
	}

	public LinkPart[] getAssociations()
	{
		return associations;
	}

	public void setAssociations(LinkPart[] associations)
	{
		this.associations = associations;
	}

	/** The reversed link, null if a part cannot be reversed (container, root model, cluster, or a condition). */
	public LinkIdentifier reverseLink()
	{
		LinkPart[] reversed = new LinkPart[associations.length];
		for (int i = 0; i < associations.length; i++)
		{
			LinkPart part = associations[associations.length - 1 - i];
			short type = part.getAssociationType();
			if (part.getCondition() != null || (type < 0 && type != -2 && type != -7))
				return null;
			reversed[i] = new LinkPart(type < 0 ? type : MIRMetaLink.getByAssociationType(type).getReverse().getID());
		}
		LinkIdentifier link = new LinkIdentifier();
		link.setAssociations(reversed);
		return link;
	}

	/** True if the link reaches at most one object. */
	public boolean unary()
	{
		for (LinkPart part : associations)
		{
			if (part.getAssociationType() >= 0 && MIRMetaLink.getByAssociationType(part.getAssociationType()).isMany())
				return false;
		}
		return true;
	}

	/** The element type the link leads to; 0 (any object) when the parts do not tell it. */
	public short destinationElementType()
	{
		for (int i = associations.length - 1; i >= 0; i--)
		{
			short type = associations[i].getAssociationType();
			if (type >= 0)
				return MIRMetaLink.getByAssociationType(type).getReverse().getOwner().getID();
			if (type != -2 && type != -7)
				return 0;
		}
		return 0;
	}

	public String toMPath()
	{
		return Parser.print(this);
	}

	public boolean equals(Object obj)
	{
		return obj instanceof LinkIdentifier && Arrays.equals(associations, ((LinkIdentifier)obj).associations);
	}

	public int hashCode()
	{
		return Arrays.hashCode(associations);
	}

	/** Orders links (null first) by their parts' association types, then by their printed form. */
	static int compare(LinkIdentifier a, LinkIdentifier b)
	{
		if (a == null || b == null)
			return a == b ? 0 : (a == null ? -1 : 1);
		for (int i = 0; i < a.associations.length && i < b.associations.length; i++)
		{
			if (a.associations[i].getAssociationType() != b.associations[i].getAssociationType())
				return a.associations[i].getAssociationType() < b.associations[i].getAssociationType() ? -1 : 1;
		}
		if (a.associations.length != b.associations.length)
			return a.associations.length < b.associations.length ? -1 : 1;
		return a.equals(b) ? 0 : a.toMPath().compareTo(b.toMPath());
	}
}
