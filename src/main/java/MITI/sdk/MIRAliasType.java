package MITI.sdk;

/**
 * An alias of a data type.
 */
public class MIRAliasType extends MIRType
{
	private static final int ALIASED_TYPE = 102;

	public MIRAliasType()
	{
	}

	public MIRType getActualType()
	{
		MIRType type = getLink(ALIASED_TYPE);
		return type == null ? this : type.getActualType();
	}
}
