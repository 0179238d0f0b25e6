/*
 * Ties a connection namespace to store connections under link id 278, which the single getter, the
 * set getter and the adder share, and iterates its child namespaces under id 279.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A namespace of a store connection.
 */
public class MIRConnectionNamespace extends MIRModelObject
{
	public MIRConnectionNamespace()
	{
	}

	/**
	 * Child namespaces use id 279, one away from the store-connection id 278, so the two must not
	 * be swapped.
	 */
	public Iterator<MIRConnectionNamespace> getChildConnectionNamespaceIterator()
	{
		return getLinkIterator(279);
	}

	public MIRStoreConnection getStoreConnection()
	{
		return getLink(278);
	}

	public boolean addStoreConnection(MIRStoreConnection value)
	{
		return addLink(278, value);
	}

	public SortedSet<MIRStoreConnection> getStoreConnections()
	{
		return getLinks(278);
	}
}
