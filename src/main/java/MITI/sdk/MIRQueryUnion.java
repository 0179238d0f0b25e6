/*
 * Reads the parts of a union of queries: links 126 and 127 give left and right unions, 128 and 129
 * left and right SQL queries, and 125 the top query.
 */
package MITI.sdk;

/**
 * A union of queries.
 */
public class MIRQueryUnion extends MIRFeature
{
	public MIRQueryUnion()
	{
	}

	public MIRSqlQuery getTopOfSqlQuery()
	{
		return getLink(125);
	}

	public MIRQueryUnion getLeftQueryUnion()
	{
		return getLink(126);
	}

	public MIRQueryUnion getRightQueryUnion()
	{
		return getLink(127);
	}

	public MIRSqlQuery getLeftSqlQuery()
	{
		return getLink(128);
	}

	public MIRSqlQuery getRightSqlQuery()
	{
		return getLink(129);
	}
}
