/*
 * Adds to a transformation its output data sets, read as a sorted set or added one by one, and a
 * link to another SQL query.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A SQL query.
 */
public class MIRSqlQuery extends MIRTransformation
{
	public MIRSqlQuery()
	{
	}

	public SortedSet<MIRTransformationDataSet> getOutputTransformationDataSets()
	{
		return getLinks(193);
	}

	public boolean addOutputTransformationDataSet(MIRTransformationDataSet value)
	{
		return addLink(193, value);
	}

	public MIRSqlQuery getSubOfSqlQuery()
	{
		return getLink(199);
	}
}
