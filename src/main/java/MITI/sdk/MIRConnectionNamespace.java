package MITI.sdk;

/**
 * A namespace of a store connection.
 */
public class MIRConnectionNamespace extends MIRModelObject
{
	public MIRConnectionNamespace()
	{
	}
}
