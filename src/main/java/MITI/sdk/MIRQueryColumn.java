/*
 * Reads a query column's aggregated flag (attribute 62), also offered as isAggregated, and a sort
 * item count (attribute 63).
 */
package MITI.sdk;

/**
 * A column of a query.
 */
public class MIRQueryColumn extends MIRFeature
{
	public MIRQueryColumn()
	{
	}

	public boolean getAggregated()
	{
		return getBoolean(62);
	}

	public int getQuerySortItemCount()
	{
		return getInt(63);
	}

	public boolean isAggregated()
	{
		return getAggregated();
	}
}
