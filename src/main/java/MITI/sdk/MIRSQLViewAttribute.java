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
		return getLink(119);
	}

	public boolean addSourceFeature(MIRFeature value)
	{
		return addLink(119, value);
	}

	public boolean removeSourceFeature()
	{
		return removeLink(119);
	}
}
