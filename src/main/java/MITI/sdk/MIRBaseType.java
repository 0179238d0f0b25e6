package MITI.sdk;

/**
 * A base (system) data type.
 */
public class MIRBaseType extends MIRConcreteType
{
	/**
	 * The object starts with no attribute values and no links.
	 */
	public MIRBaseType()
	{
	}
}
