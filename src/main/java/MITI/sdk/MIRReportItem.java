package MITI.sdk;

import java.util.SortedSet;

/**
 * An item of a report.
 */
public class MIRReportItem extends MIRModelObject
{
	public MIRReportItem()
	{
	}

	public SortedSet<MIRReportItem> getChildReportItems()
	{
		return getLinks(229);
	}
}
