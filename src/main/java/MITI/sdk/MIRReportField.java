/*
 * Exposes a report field's link to features; every accessor here passes the same link number, so
 * they all read and change one link.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A field of a report.
 */
public class MIRReportField extends MIRReportItem
{
	public MIRReportField()
	{
	}

	public MIRFeature getFeature()
	{
		return getLink(232);
	}

	public boolean addFeature(MIRFeature value)
	{
		return addLink(232, value);
	}

	public SortedSet<MIRFeature> getFeatures()
	{
		return getLinks(232);
	}

	public int getFeatureCount()
	{
		return getLinkCount(232);
	}
}
