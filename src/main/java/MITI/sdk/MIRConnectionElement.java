/*
 * Reads a store-connection element's external id and the model objects it defines, and ties it to
 * store connections under link id 224, which the single getter, the set getter and the adder all
 * use.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * An element of a store connection.
 */
public class MIRConnectionElement extends MIRModelObject
{
	public MIRConnectionElement()
	{
	}

	public String getExternalId()
	{
		return getString(83);
	}

	public SortedSet<MIRModelObject> getDefinedElements()
	{
		return getLinks(223);
	}

	public MIRStoreConnection getStoreConnection()
	{
		return getLink(224);
	}

	public boolean addStoreConnection(MIRStoreConnection value)
	{
		return addLink(224, value);
	}

	public SortedSet<MIRStoreConnection> getStoreConnections()
	{
		return getLinks(224);
	}
}
