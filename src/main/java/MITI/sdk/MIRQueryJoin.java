package MITI.sdk;

/**
 * A join of a query.
 */
public class MIRQueryJoin extends MIRFeature
{
	public MIRQueryJoin()
	{
	}

	public MIRSqlQuery getTopOfSqlQuery()
	{
		return getLink(123);
	}
}
