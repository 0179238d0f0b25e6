package MITI.sdk.mpath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;

/**
 * Reads and prints the MPath text of attributes, links and conditions (profile Property path, Link path,
 * orderBy, Entity condition). Grammar, names from the metamodel registry:
 * <pre>
 * attribute := [link] "@" ( attributeName | "[" udpFullName "]" | "#name" | "#exists" )
 * link      := part ( "/" part )*
 * part      := ( linkName | "#self" | "#container" | "#model" | "#cluster" | "#reverse" ) [ "[" condition "]" ]
 * condition := attribute "='" value "'" ( " and " attribute "='" value "'" )*
 * </pre>
 * A name is resolved in the class reached so far (the start element type, then each part's destination);
 * after #container, #model or #cluster the class is unknown and a name is looked up in every class.
 * A link declared in a subclass hides an inherited link of the same name.
 * "#name" is the pseudo attribute -2 (the name), "#exists" the pseudo attribute -1 (the linked object exists);
 * #self, #container, #model, #cluster, #reverse are the association types -2, -3, -4, -5, -7.
 * Invalid text gives null.
 */
public class Parser
{
	private static final short[] PSEUDO_LINKS = { -2, -3, -4, -5, -7 };
	private static final String[] PSEUDO_LINK_TOKENS = { "#self", "#container", "#model", "#cluster", "#reverse" };
	private static final String NAME = "#name";
	private static final String EXISTS = "#exists";
	private static final String AND = " and ";

	private final String text;
	private int pos;
	/** The element type reached by the last link parsed; 0 when unknown. */
	private short reached;

	private Parser(String text)
	{
		this.text = text;
	}

	public static AttributeIdentifier parseAttribute(short elementType, String path)
	{
		if (path == null)
			return null;
		Parser parser = new Parser(path);
		AttributeIdentifier attribute = parser.attribute(elementType);
		return parser.pos == path.length() ? attribute : null;
	}

	public static LinkIdentifier parseLink(short elementType, String path)
	{
		if (path == null)
			return null;
		Parser parser = new Parser(path);
		LinkIdentifier link = parser.link(elementType);
		return parser.pos == path.length() ? link : null;
	}

	public static Condition parseCondition(short elementType, String text)
	{
		if (text == null)
			return null;
		Parser parser = new Parser(text);
		Condition condition = parser.condition(elementType);
		return parser.pos == text.length() ? condition : null;
	}

	public static String print(AttributeIdentifier attribute)
	{
		String name;
		if (attribute._isUdp())
			name = "[" + attribute.getName() + "]";
		else if (attribute.getType() == -2)
			name = NAME;
		else if (attribute.getType() == -1)
			name = EXISTS;
		else
			name = MIRMetaAttribute.getByAttributeType(attribute.getType()).getName();
		return (attribute.getLink() == null ? "" : print(attribute.getLink())) + "@" + name;
	}

	public static String print(LinkIdentifier link)
	{
		StringBuilder path = new StringBuilder();
		for (LinkPart part : link.getAssociations())
		{
			if (path.length() != 0)
				path.append('/');
			int token = indexOf(part.getAssociationType());
			path.append(token >= 0 ? PSEUDO_LINK_TOKENS[token] : MIRMetaLink.getByAssociationType(part.getAssociationType()).getName());
			if (part.getCondition() != null)
				path.append('[').append(print(part.getCondition())).append(']');
		}
		return path.toString();
	}

	public static String print(Condition condition)
	{
		AttributeIdentifier[] attributes = condition.listAttributes();
		String[] values = condition.listValues();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < attributes.length; i++)
		{
			if (i != 0)
				text.append(AND);
			text.append(print(attributes[i])).append("='").append(values[i]).append('\'');
		}
		return text.toString();
	}

	private AttributeIdentifier attribute(short elementType)
	{
		LinkIdentifier link = null;
		if (!at('@'))
		{
			link = link(elementType);
			if (link == null || !at('@'))
				return null;
			elementType = reached;
		}
		pos++;
		AttributeIdentifier attribute;
		if (at('['))
		{
			int end = text.indexOf(']', pos);
			if (end < 0)
				return null;
			attribute = new AttributeIdentifier();
			attribute.setName(text.substring(pos + 1, end));
			pos = end + 1;
		}
		else
		{
			String name = name();
			if (name.equals(NAME))
				attribute = new AttributeIdentifier((short) -2);
			else if (name.equals(EXISTS))
				attribute = new AttributeIdentifier((short) -1);
			else
			{
				MIRMetaAttribute metaAttribute = null;
				for (MIRMetaClass metaClass : classes(elementType))
					if (metaAttribute == null && metaClass != null)
						metaAttribute = metaClass.getAttributeByName(name);
				if (metaAttribute == null)
					return null;
				attribute = new AttributeIdentifier(metaAttribute.getID());
			}
		}
		attribute.setLink(link);
		return attribute;
	}

	private LinkIdentifier link(short elementType)
	{
		List<LinkPart> parts = new ArrayList<LinkPart>();
		do
		{
			String name = name();
			short type;
			short next;
			int token = Arrays.asList(PSEUDO_LINK_TOKENS).indexOf(name);
			if (token >= 0)
			{
				type = PSEUDO_LINKS[token];
				next = type == -2 || type == -7 ? elementType : 0;
			}
			else
			{
				MIRMetaLink metaLink = null;
				for (MIRMetaClass metaClass : classes(elementType))
					if (metaLink == null && metaClass != null)
						metaLink = metaClass.getLinkByName(name);
				if (metaLink == null)
					return null;
				type = metaLink.getID();
				next = metaLink.getReverse().getOwner().getID();
			}
			Condition condition = null;
			if (at('['))
			{
				pos++;
				condition = condition(next);
				if (condition == null || !at(']'))
					return null;
				pos++;
			}
			parts.add(new LinkPart(type, condition));
			elementType = next;
		}
		while (at('/') && ++pos > 0);
		reached = elementType;
		LinkIdentifier link = new LinkIdentifier();
		link.setAssociations(parts.toArray(new LinkPart[parts.size()]));
		return link;
	}

	private Condition condition(short elementType)
	{
		List<AttributeIdentifier> attributes = new ArrayList<AttributeIdentifier>();
		List<String> values = new ArrayList<String>();
		do
		{
			AttributeIdentifier attribute = attribute(elementType);
			if (attribute == null || !text.startsWith("='", pos))
				return null;
			int end = text.indexOf('\'', pos + 2);
			if (end < 0)
				return null;
			attributes.add(attribute);
			values.add(text.substring(pos + 2, end));
			pos = end + 1;
		}
		while (text.startsWith(AND, pos) && (pos += AND.length()) > 0);
		return new Condition(attributes.toArray(new AttributeIdentifier[attributes.size()]), values.toArray(new String[values.size()]));
	}

	/** The classes a name is looked up in: the element type's, or every class when the type is unknown (0). */
	private static MIRMetaClass[] classes(short elementType)
	{
		if (elementType != 0)
			return new MIRMetaClass[] { MIRMetaClass.getByElementType(elementType) };
		MIRMetaClass[] all = new MIRMetaClass[352];
		for (short i = 0; i < all.length; i++)
			all[i] = MIRMetaClass.getByElementType(i);
		return all;
	}

	private static int indexOf(short associationType)
	{
		for (int i = 0; i < PSEUDO_LINKS.length; i++)
			if (PSEUDO_LINKS[i] == associationType)
				return i;
		return -1;
	}

	private boolean at(char c)
	{
		return pos < text.length() && text.charAt(pos) == c;
	}

	private String name()
	{
		int start = pos;
		while (pos < text.length() && "/@[]='".indexOf(text.charAt(pos)) < 0)
			pos++;
		return text.substring(start, pos);
	}
}
