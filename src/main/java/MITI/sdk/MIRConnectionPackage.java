/*
 * Adds to a store connection's data package an iterator over its classifiers (link id 275) and
 * store-connection access under link id 17, which the single getter, the set getter and the adder
 * share.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A data package of a store connection.
 */
public class MIRConnectionPackage extends MIRDataPackage
{
	public MIRConnectionPackage()
	{
	}

	public Iterator<MIRClassifier> getClassifierIterator()
	{
		return getLinkIterator(275);
	}

	public MIRStoreConnection getStoreConnection()
	{
		return getLink(17);
	}

	public boolean addStoreConnection(MIRStoreConnection value)
	{
		return addLink(17, value);
	}

	public SortedSet<MIRStoreConnection> getStoreConnections()
	{
		return getLinks(17);
	}
}
