/*
 * Adds to a namespace the elements it imports (link 13), kept apart from the elements it holds
 * (link 12).
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A package of namespace elements.
 */
public abstract class MIRPackage extends MIRNamespace
{
	/**
	 * Redeclares the value of MIRNamespace's private constant; the iterator below matches
	 * getNamespaceElementIterator only while both stay 12.
	 */
	private static final int NAMESPACE_ELEMENT = 12;

	public SortedSet<MIRNamespaceElement> getImportedNamespaceElements()
	{
		return getLinks(13);
	}

	public Iterator<MIRNamespaceElement> getImportedNamespaceElementIterator()
	{
		return getLinkIterator(13);
	}

	public int getImportedNamespaceElementCount()
	{
		return getLinkCount(13);
	}

	public boolean addImportedNamespaceElement(MIRNamespaceElement value)
	{
		return addLink(13, value);
	}

	public boolean removeImportedNamespaceElement(MIRNamespaceElement value)
	{
		return removeLink(13, value);
	}

	/**
	 * Returns the namespace elements of the package.
	 */
	public Iterator<MIRNamespaceElement> getAllNamespaceElementIterator()
	{
		// Reads only link 12, the held elements; the imported ones in link 13 are not included.
		return getLinkIterator(NAMESPACE_ELEMENT);
	}
}
