package MITI.sdk;

/**
 * A drill path of a dimension.
 */
public class MIRDrillPath extends MIRModelObject
{
	public MIRDrillPath()
	{
	}

	public int getDrillPathLevelAssociationCount()
	{
		return getLinkCount(165);
	}
}
