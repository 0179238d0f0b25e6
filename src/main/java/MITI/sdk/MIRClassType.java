package MITI.sdk;

/**
 * A data type defined by a class.
 */
public class MIRClassType extends MIRType
{
	public MIRClassType()
	{
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(101);
	}
}
