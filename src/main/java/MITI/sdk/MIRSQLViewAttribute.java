/*
 * Gives a SQL view attribute its expression text and one source feature link that can be read,
 * added or removed.
 */
package MITI.sdk;

/**
 * An attribute of a SQL view.
 */
public class MIRSQLViewAttribute extends MIRFeature
{
	public MIRSQLViewAttribute()
	{
	}

	public String getExpression()
	{
		return getString(60);
	}

	public MIRFeature getSourceFeature()
	{
		return getLink(118);
	}

	public boolean addSourceFeature(MIRFeature value)
	{
		return addLink(118, value);
	}

	public boolean removeSourceFeature()
	{
		return removeLink(118);
	}
}
