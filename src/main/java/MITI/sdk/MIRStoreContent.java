/*
 * Gives a store content read access to the connections it supplies, as a set or a count, and to
 * one directory structure model.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A content holding a store model.
 */
public class MIRStoreContent extends MIRContent
{
	public MIRStoreContent()
	{
	}

	public SortedSet<MIRConnection> getSupplierOfConnections()
	{
		return getLinks(218);
	}

	public int getSupplierOfConnectionCount()
	{
		return getLinkCount(218);
	}

	public MIRDirectoryStructureModel getConnectionOfDirectoryStructureModel()
	{
		return getLink(219);
	}
}
