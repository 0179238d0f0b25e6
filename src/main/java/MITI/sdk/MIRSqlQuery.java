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
		return getLinks(195);
	}

	public boolean addOutputTransformationDataSet(MIRTransformationDataSet value)
	{
		return addLink(195, value);
	}

	public MIRSqlQuery getSubOfSqlQuery()
	{
		return getLink(201);
	}
}
