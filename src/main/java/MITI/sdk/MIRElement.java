package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * An element of a model: a named object that may carry notes, descriptions and property values.
 */
public abstract class MIRElement extends MIRObject
{
	private static final int SUPPLIER_OF_ELEMENT_MAP = 4;

	public String getNativeId()
	{
		return getString(53);
	}

	public void setNativeId(String value)
	{
		set(53, value);
	}

	public String getDescription()
	{
		return getString(1);
	}

	public void setDescription(String value)
	{
		set(1, value);
	}

	public int getNoteCount()
	{
		return getLinkCount(1);
	}

	public List<MIRNote> getNoteByPosition()
	{
		return getLinksByPosition(1);
	}

	public boolean addNote(MIRNote value)
	{
		return addLink(1, value);
	}

	public SortedSet<MIRPropertyValue> getPropertyValues()
	{
		return getLinks(2);
	}

	public Iterator<MIRPropertyValue> getPropertyValueIterator()
	{
		return getLinkIterator(2);
	}

	public int getPropertyValueCount()
	{
		return getLinkCount(2);
	}

	public boolean addPropertyValue(MIRPropertyValue value)
	{
		return addLink(2, value);
	}

	public boolean removePropertyValue(MIRPropertyValue value)
	{
		return removeLink(2, value);
	}

	public void removePropertyValues()
	{
		removeLinks(2);
	}

	public SortedSet<MIRElementMap> getClientOfElementMaps()
	{
		return getLinks(3);
	}

	public int getClientOfElementMapCount()
	{
		return getLinkCount(3);
	}

	public int getSupplierOfElementMapCount()
	{
		return getLinkCount(SUPPLIER_OF_ELEMENT_MAP);
	}

	public boolean removeSupplierOfElementMap(MIRElementMap value)
	{
		return removeLink(SUPPLIER_OF_ELEMENT_MAP, value);
	}

	/**
	 * Returns the element map of the name that the element supplies (any element map for null), null if there is none.
	 */
	public MIRElementMap getSupplierOfElementMap(String name)
	{
		for (MIRElementMap map : this.<MIRElementMap>getLinks(SUPPLIER_OF_ELEMENT_MAP))
			if (name == null || MIRObjectCollections.namesEqual(map.getName(), name))
				return map;
		return null;
	}
}
