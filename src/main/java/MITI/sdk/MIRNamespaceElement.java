/*
 * Abstract base linking an element to the packages that import it (link 10) and to the one
 * namespace holding it (link 11), with add and remove calls for both.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model element that a namespace (package) may contain or import.
 */
public abstract class MIRNamespaceElement extends MIRModelElement
{
	public SortedSet<MIRPackage> getImportedByPackages()
	{
		return getLinks(10);
	}

	public Iterator<MIRPackage> getImportedByPackageIterator()
	{
		return getLinkIterator(10);
	}

	public int getImportedByPackageCount()
	{
		return getLinkCount(10);
	}

	public void removeImportedByPackages()
	{
		removeLinks(10);
	}

	public MIRNamespace getNamespace()
	{
		return getLink(11);
	}

	public boolean addNamespace(MIRNamespace value)
	{
		return addLink(11, value);
	}

	public boolean removeNamespace()
	{
		return removeLink(11);
	}

	/**
	 * Returns the namespace only when it is a data package; for any other namespace, or none, the
	 * result is null.
	 */
	public MIRDataPackage getDataPackage()
	{
		MIRNamespace namespace = getNamespace();
		return namespace instanceof MIRDataPackage ? (MIRDataPackage) namespace : null;
	}
}
