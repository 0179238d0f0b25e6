package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model element that contains namespace elements.
 */
public abstract class MIRNamespace extends MIRNamespaceElement
{
	private static final int NAMESPACE_ELEMENT = 12;

	public SortedSet<MIRNamespaceElement> getNamespaceElements()
	{
		return getLinks(NAMESPACE_ELEMENT);
	}

	public Iterator<MIRNamespaceElement> getNamespaceElementIterator()
	{
		return getLinkIterator(NAMESPACE_ELEMENT);
	}

	public int getNamespaceElementCount()
	{
		return getLinkCount(NAMESPACE_ELEMENT);
	}

	public boolean addNamespaceElement(MIRNamespaceElement value)
	{
		return addLink(NAMESPACE_ELEMENT, value);
	}

	public boolean removeNamespaceElement(MIRNamespaceElement value)
	{
		return removeLink(NAMESPACE_ELEMENT, value);
	}

	/**
	 * Adds the element, first renaming it (name + "_" + n) if another element has its name.
	 */
	public boolean addNamespaceElementUniqueName(MIRNamespaceElement element)
	{
		return addLinkUniqueName(NAMESPACE_ELEMENT, element, '_');
	}

	/**
	 * Returns the element of the name, null if there is none.
	 */
	public MIRNamespaceElement getNamespaceElement(String name)
	{
		return getLinkByName(NAMESPACE_ELEMENT, name);
	}
}
