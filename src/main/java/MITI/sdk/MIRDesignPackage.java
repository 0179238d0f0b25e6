package MITI.sdk;

/**
 * A package of the logical or physical design of a store model.
 */
public class MIRDesignPackage extends MIRPackage
{
	public MIRDesignPackage()
	{
	}

	public boolean getUserDefined()
	{
		return getBoolean(4);
	}

	public void setUserDefined(boolean value)
	{
		set(4, value);
	}

	public int getDiagramCount()
	{
		return getLinkCount(14);
	}
}
