/*
 * Holds a SQL view's statement text, three byte-coded kinds and its WHERE, GROUP BY, HAVING and
 * ORDER BY clauses, each read from its own attribute slot, plus the associations whose destination
 * the view is.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A SQL view.
 */
public class MIRSQLViewEntity extends MIRClassifier
{
	public MIRSQLViewEntity()
	{
	}

	public String getViewStatement()
	{
		return getString(20);
	}

	/**
	 * The byte returned here, like those of getViewType and getSelectType, is passed through raw;
	 * no decoding is done in this class.
	 */
	public byte getViewStatementType()
	{
		return getByte(21);
	}

	public byte getViewType()
	{
		return getByte(22);
	}

	public byte getSelectType()
	{
		return getByte(23);
	}

	public String getWhereClause()
	{
		return getString(24);
	}

	public String getGroupByClause()
	{
		return getString(25);
	}

	public String getHavingClause()
	{
		return getString(26);
	}

	public String getOrderByClause()
	{
		return getString(27);
	}

	public SortedSet<MIRSQLViewAssociation> getDestinationOfSQLViewAssociations()
	{
		return getLinks(60);
	}

	public Iterator<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationIterator()
	{
		return getLinkIterator(60);
	}

	public int getDestinationOfSQLViewAssociationCount()
	{
		return getLinkCount(60);
	}

	public boolean addDestinationOfSQLViewAssociation(MIRSQLViewAssociation value)
	{
		return addLink(60, value);
	}
}
