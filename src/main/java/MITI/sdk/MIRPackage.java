package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A package of namespace elements.
 */
public abstract class MIRPackage extends MIRNamespace
{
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
}
