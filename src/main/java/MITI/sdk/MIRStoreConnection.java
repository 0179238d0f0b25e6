/*
 * Connects a model to another data store through a store type byte, the connection namespaces,
 * packages, classifiers and elements it holds, each reached by set, iterator or count, and the
 * mapping models it is source or destination of.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A connection of a model to another data store.
 */
public class MIRStoreConnection extends MIRSystemPackage
{
	/**
	 * Link number of the connection packages, shared by the set, iterator, add and by-name lookup
	 * so all four work on the same link.
	 */
	private static final int CONNECTION_PACKAGE = 39;

	public MIRStoreConnection()
	{
	}

	/**
	 * The store type here is read from slot 15 of the connection, while MIRStoreModel reads its
	 * own store type from slot 12 of the model, so the two values are held separately.
	 */
	public byte getStoreType()
	{
		return getByte(15);
	}

	public Iterator<MIRConnectionNamespace> getConnectionNamespaceIterator()
	{
		return getLinkIterator(277);
	}

	public SortedSet<MIRConnectionPackage> getConnectionPackages()
	{
		return getLinks(CONNECTION_PACKAGE);
	}

	public Iterator<MIRConnectionPackage> getConnectionPackageIterator()
	{
		return getLinkIterator(CONNECTION_PACKAGE);
	}

	public boolean addConnectionPackage(MIRConnectionPackage value)
	{
		return addLink(CONNECTION_PACKAGE, value);
	}

	public SortedSet<MIRConnectionClassifier> getConnectionClassifiers()
	{
		return getLinks(40);
	}

	public Iterator<MIRConnectionClassifier> getConnectionClassifierIterator()
	{
		return getLinkIterator(40);
	}

	public int getConnectionClassifierCount()
	{
		return getLinkCount(40);
	}

	public Iterator<MIRConnectionElement> getConnectionElementIterator()
	{
		return getLinkIterator(41);
	}

	public int getConnectionElementCount()
	{
		return getLinkCount(41);
	}

	public MIRMappingModel getSourceOfMappingModel()
	{
		return getLink(43);
	}

	public MIRMappingModel getDestinationOfMappingModel()
	{
		return getLink(44);
	}

	/**
	 * Returns the connection package of the name, null if there is none.
	 */
	public MIRConnectionPackage getConnectionPackage(String name)
	{
		return getLinkByName(CONNECTION_PACKAGE, name);
	}
}
