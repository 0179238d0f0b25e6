/*
 * Gives a connection data attribute its summary-map links: id 119 for maps it is the destination
 * of, as a set or an iterator, and id 120 for maps it is a source of.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A data attribute of a store connection.
 */
public class MIRConnectionDataAttribute extends MIRFeature
{
	public MIRConnectionDataAttribute()
	{
	}

	public SortedSet<MIRSummaryMap> getDestinationOfSummaryMaps()
	{
		return getLinks(119);
	}

	public Iterator<MIRSummaryMap> getDestinationOfSummaryMapIterator()
	{
		return getLinkIterator(119);
	}

	/**
	 * MIRFeature.getSourceOfSummaryMapIterator calls this method for connection data attributes.
	 */
	public SortedSet<MIRSummaryMap> getSourceOfSummaryMaps()
	{
		return getLinks(120);
	}
}
