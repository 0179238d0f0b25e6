/*
 * Summarises lineage into one destination connection data attribute from source, control and
 * data-control attributes, each held on its own link, with an operation string, an aggregated
 * flag, an external content id and decoration text stored as attributes.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A summary of the lineage between connection data attributes.
 */
public class MIRSummaryMap extends MIRModelObject
{
	public MIRSummaryMap()
	{
	}

	public String getOperation()
	{
		return getString(73);
	}

	public void setOperation(String value)
	{
		set(73, value);
	}

	public boolean getAggregated()
	{
		return getBoolean(74);
	}

	public String getExternalContentId()
	{
		return getString(75);
	}

	public void setExternalContentId(String value)
	{
		set(75, value);
	}

	public String getDecorations()
	{
		return getString(76);
	}

	public MIRConnectionDataAttribute getDestinationConnectionDataAttribute()
	{
		return getLink(184);
	}

	public boolean addDestinationConnectionDataAttribute(MIRConnectionDataAttribute value)
	{
		return addLink(184, value);
	}

	public SortedSet<MIRConnectionDataAttribute> getSourceConnectionDataAttributes()
	{
		return getLinks(185);
	}

	public int getSourceConnectionDataAttributeCount()
	{
		return getLinkCount(185);
	}

	public boolean addSourceConnectionDataAttribute(MIRConnectionDataAttribute value)
	{
		return addLink(185, value);
	}

	/**
	 * Control attributes have only this set getter; the source and data-control links also offer a
	 * count, and the source link an add method.
	 */
	public SortedSet<MIRConnectionDataAttribute> getControlConnectionDataAttributes()
	{
		return getLinks(186);
	}

	public SortedSet<MIRConnectionDataAttribute> getDataControlConnectionDataAttributes()
	{
		return getLinks(187);
	}

	public int getDataControlConnectionDataAttributeCount()
	{
		return getLinkCount(187);
	}

	/**
	 * The feature a summary map writes: its destination connection data attribute.
	 */
	public MIRFeature getDestinationFeature()
	{
		// Reads the same link as getDestinationConnectionDataAttribute and returns it as a
		// MIRFeature, which compiles because a connection data attribute is a feature.
		return getDestinationConnectionDataAttribute();
	}
}
