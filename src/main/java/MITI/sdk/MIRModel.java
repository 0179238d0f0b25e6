/*
 * Abstract model class giving typed access to its modification time (attribute 11), metadata
 * origin (link 23), types, store connections, property element type scopes (link 26) and content
 * (link 27). Types and store connections are held in the links named by the TYPE and
 * STORE_CONNECTION constants, so the collection accessors and the by-name lookups read the same
 * links.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model: the root of a model file.
 */
public abstract class MIRModel extends MIRSystemPackage
{
	/**
	 * Link ids shared by the collection accessors and by getType(String) and
	 * getStoreConnection(String); changing a constant moves both the collection and its lookup.
	 */
	private static final int TYPE = 24;
	private static final int STORE_CONNECTION = 25;

	public MIRDate getModificationTime()
	{
		return getDate(11);
	}

	public void setModificationTime(MIRDate value)
	{
		set(11, value);
	}

	public MIRMetadataOrigin getMetadataOrigin()
	{
		return getLink(23);
	}

	public boolean addMetadataOrigin(MIRMetadataOrigin value)
	{
		return addLink(23, value);
	}

	public SortedSet<MIRType> getTypes()
	{
		return getLinks(TYPE);
	}

	public Iterator<MIRType> getTypeIterator()
	{
		return getLinkIterator(TYPE);
	}

	public boolean addType(MIRType value)
	{
		return addLink(TYPE, value);
	}

	public boolean removeType(MIRType value)
	{
		return removeLink(TYPE, value);
	}

	public SortedSet<MIRStoreConnection> getStoreConnections()
	{
		return getLinks(STORE_CONNECTION);
	}

	public boolean addStoreConnection(MIRStoreConnection value)
	{
		return addLink(STORE_CONNECTION, value);
	}

	public Iterator<MIRPropertyElementTypeScope> getPropertyElementTypeScopeIterator()
	{
		return getLinkIterator(26);
	}

	public boolean addPropertyElementTypeScope(MIRPropertyElementTypeScope value)
	{
		return addLink(26, value);
	}

	/**
	 * Drops every property element type scope link, not a single one.
	 */
	public void removePropertyElementTypeScopes()
	{
		removeLinks(26);
	}

	public MIRContent getContent()
	{
		return getLink(27);
	}

	public boolean removeContent()
	{
		return removeLink(27);
	}

	/**
	 * Returns the type of the name, null if there is none.
	 */
	public MIRType getType(String name)
	{
		return getLinkByName(TYPE, name);
	}

	/**
	 * Returns the store connection of the name, null if there is none.
	 */
	public MIRStoreConnection getStoreConnection(String name)
	{
		return getLinkByName(STORE_CONNECTION, name);
	}
}
