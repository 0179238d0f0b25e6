/*
 * Links a connection classifier to store connections under one link id, 69, read as a single link
 * or as a set, and added to with addStoreConnection.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A classifier of a store connection.
 */
public class MIRConnectionClassifier extends MIRClassifier
{
	public MIRConnectionClassifier()
	{
	}

	public MIRStoreConnection getStoreConnection()
	{
		return getLink(69);
	}

	public boolean addStoreConnection(MIRStoreConnection value)
	{
		return addLink(69, value);
	}

	public SortedSet<MIRStoreConnection> getStoreConnections()
	{
		return getLinks(69);
	}
}
