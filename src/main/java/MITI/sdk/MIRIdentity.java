package MITI.sdk;

/**
 * An identity (auto-increment) specification of a type.
 */
public class MIRIdentity extends MIRModelObject
{
	public MIRIdentity()
	{
	}
}
