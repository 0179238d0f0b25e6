/*
 * Describes how a classifier is used in a SQL view: its alias name, its table sequence number, the
 * source classifier it reads and the view entity it feeds.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * The use of a classifier in a SQL view.
 */
public class MIRSQLViewAssociation extends MIRNamespaceElement
{
	public MIRSQLViewAssociation()
	{
	}

	public String getAliasName()
	{
		return getString(32);
	}

	public int getSQLTableSequence()
	{
		return getInt(33);
	}

	public MIRClassifier getSourceClassifier()
	{
		return getLink(73);
	}

	public boolean addSourceClassifier(MIRClassifier value)
	{
		return addLink(73, value);
	}

	public boolean removeSourceClassifier()
	{
		return removeLink(73);
	}

	public SortedSet<MIRClassifier> getSourceClassifiers()
	{
		return getLinks(73);
	}

	public int getSourceClassifierCount()
	{
		return getLinkCount(73);
	}

	/**
	 * The destination view entity can be read or removed here, but this class declares no method
	 * that adds it.
	 */
	public MIRSQLViewEntity getDestinationSQLViewEntity()
	{
		return getLink(74);
	}

	public boolean removeDestinationSQLViewEntity()
	{
		return removeLink(74);
	}
}
