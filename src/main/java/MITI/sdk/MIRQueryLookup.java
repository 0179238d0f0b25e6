/*
 * Reads and sets the source query table of a lookup, held in link 124.
 */
package MITI.sdk;

/**
 * A lookup of a query.
 */
public class MIRQueryLookup extends MIRFeature
{
	public MIRQueryLookup()
	{
	}

	public MIRQueryTable getSourceQueryTable()
	{
		return getLink(124);
	}

	public boolean addSourceQueryTable(MIRQueryTable value)
	{
		return addLink(124, value);
	}
}
