/*
 * Accessors for a business rule's type, value and bounds, and for links to the model objects it
 * covers (id 250) and to type values (id 251).
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A business rule.
 */
public class MIRBusinessRule extends MIRModelObject
{
	public MIRBusinessRule()
	{
	}

	public byte getType()
	{
		return getByte(101);
	}

	public String getValue()
	{
		return getString(102);
	}

	public String getLowerBound()
	{
		return getString(103);
	}

	public String getUpperBound()
	{
		return getString(104);
	}

	public SortedSet<MIRModelObject> getModelObjects()
	{
		return getLinks(250);
	}

	public int getModelObjectCount()
	{
		return getLinkCount(250);
	}

	public Iterator<MIRTypeValue> getTypeValueIterator()
	{
		return getLinkIterator(251);
	}
}
