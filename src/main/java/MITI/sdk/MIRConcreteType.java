/*
 * Gives a concrete type get, iterate, add, remove and membership access to its derived types; all
 * five methods pass the same link id, 96, so they read and write one link.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A data type that features can use directly.
 */
public abstract class MIRConcreteType extends MIRType
{
	public SortedSet<MIRDerivedType> getDerivedTypes()
	{
		return getLinks(96);
	}

	public Iterator<MIRDerivedType> getDerivedTypeIterator()
	{
		return getLinkIterator(96);
	}

	public boolean addDerivedType(MIRDerivedType value)
	{
		return addLink(96, value);
	}

	public boolean removeDerivedType(MIRDerivedType value)
	{
		return removeLink(96, value);
	}

	public boolean containsDerivedType(MIRDerivedType value)
	{
		return containsLink(96, value);
	}
}
