package MITI.sdk;

/**
 * The place of a level in a hierarchy.
 */
public class MIRHierarchyLevelAssociation extends MIRModelObject
{
	public MIRHierarchyLevelAssociation()
	{
	}

	public MIRLevel getLevel()
	{
		return getLink(162);
	}

	public boolean addLevel(MIRLevel value)
	{
		return addLink(162, value);
	}

	public boolean addHierarchy(MIRHierarchy value)
	{
		return addLink(163, value);
	}
}
