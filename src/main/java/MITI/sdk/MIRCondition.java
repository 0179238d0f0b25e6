/*
 * Exposes, read-only, the report items linked to a condition under link id 114.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A condition (filter expression).
 */
public class MIRCondition extends MIRFeature
{
	public MIRCondition()
	{
	}

	public SortedSet<MIRReportItem> getReportItems()
	{
		return getLinks(114);
	}
}
