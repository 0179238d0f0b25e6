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
		return getLink(234);
	}

	public boolean addFeature(MIRFeature value)
	{
		return addLink(234, value);
	}

	public SortedSet<MIRFeature> getFeatures()
	{
		return getLinks(234);
	}

	public int getFeatureCount()
	{
		return getLinkCount(234);
	}
}
