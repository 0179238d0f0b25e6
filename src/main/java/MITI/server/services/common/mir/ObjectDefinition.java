/*
 * Extends an object identifier (model id, object id) with the element type, name, attribute values
 * and linked objects read for an object. Equality and hashing are inherited from ObjectIdentifier,
 * so two definitions of the same ids are equal whatever their attributes. The copy constructor
 * shares the source's arrays rather than copying them, and _addAttributes merges new values by
 * attribute identity into a fresh array.
 */
package MITI.server.services.common.mir;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import MITI.sdk.MIR_Object;

/**
 * An object identifier with the object's element type, name and the attribute values read for it.
 */
public class ObjectDefinition extends ObjectIdentifier
{
	private short objectType;
	private String objectName;
	private AttributeValue[] attributes;
	private LinkedObject[] links;

	public ObjectDefinition()
	{
	}

	public ObjectDefinition(ObjectIdentifier objectId)
	{
		super(objectId);
		if (objectId instanceof ObjectDefinition)
		{
			ObjectDefinition other = (ObjectDefinition)objectId;
			objectType = other.objectType;
			objectName = other.objectName;
			// When the source is itself a definition, its type, name and arrays are taken by
			// reference; a plain identifier leaves them 0 or null.
			attributes = other.attributes;
			links = other.links;
		}
	}

	public ObjectDefinition(ObjectIdentifier objectId, short objectType)
	{
		super(objectId);
		this.objectType = objectType;
	}

	public ObjectDefinition(ObjectIdentifier objectId, short objectType, String objectName)
	{
		super(objectId);
		this.objectType = objectType;
		this.objectName = objectName;
	}

	public short getObjectType()
	{
		return objectType;
	}

	public void setObjectType(short objectType)
	{
		this.objectType = objectType;
	}

	public String getObjectName()
	{
		return objectName;
	}

	public void setObjectName(String objectName)
	{
		this.objectName = objectName;
	}

	public AttributeValue[] getAttributes()
	{
		return attributes;
	}

	public void setAttributes(AttributeValue[] attributes)
	{
		this.attributes = attributes;
	}

	/** Adds the values, each replacing a value of the same attribute. */
	public void _addAttributes(AttributeValue[] values)
	{
		if (values == null)
			return;
		List<AttributeValue> merged = new ArrayList<AttributeValue>();
		if (attributes != null)
			merged.addAll(Arrays.asList(attributes));
		for (AttributeValue value : values)
		{
			// Removal uses the identity inherited from AttributeIdentifier (type, name, link), so
			// an earlier value of the same attribute goes whatever its value. Example: [A=1, B=2]
			// merged with [A=3] gives [B=2, A=3].
			merged.remove(value);
			merged.add(value);
		}
		// A new array is assigned, so an array shared with a copied definition is left unchanged.
		attributes = merged.toArray(new AttributeValue[merged.size()]);
	}

	/** The value of the attribute, null if absent. */
	public AttributeValue getAttributeValue(AttributeIdentifier id)
	{
		if (attributes != null)
		{
			for (AttributeValue value : attributes)
			{
				// Compares only type, name and link, never the value, and returns the first match.
				if (value.equals(id))
					return value;
			}
		}
		return null;
	}

	public void setLinks(LinkedObject[] links)
	{
		this.links = links;
	}

	public boolean isInstanceOf(short elementType)
	{
		return MIR_Object.isInstanceOf(objectType, elementType);
	}

	public String toString()
	{
		// Example: model 3, object 17, type 5 and name Orders print "3:17 5 Orders".
		return super.toString() + " " + objectType + " " + objectName;
	}
}
