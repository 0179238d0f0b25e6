package MITI.sdk;

/**
 * A relationship between joins.
 */
public class MIRJoinRelationship extends MIRModelObject
{
	public MIRJoinRelationship()
	{
	}

	public String getContexts()
	{
		return getString(500);
	}
}
