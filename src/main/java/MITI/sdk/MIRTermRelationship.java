/*
 * Relates a source term to destination terms with a type byte and, for each side, a role name and
 * multiplicity string; apart from the type, these strings can be set but not read here.
 */
package MITI.sdk;

/**
 * A relationship between terms.
 */
public class MIRTermRelationship extends MIRModelObject
{
	public MIRTermRelationship()
	{
	}

	public byte getType()
	{
		return getByte(124);
	}

	public void setType(byte value)
	{
		set(124, value);
	}

	public void setSourceRoleName(String value)
	{
		set(125, value);
	}

	public void setDestinationRoleName(String value)
	{
		set(126, value);
	}

	public void setSourceMultiplicity(String value)
	{
		set(127, value);
	}

	public void setDestinationMultiplicity(String value)
	{
		set(128, value);
	}

	public boolean addDestinationTerm(MIRTerm value)
	{
		return addLink(273, value);
	}

	public MIRTerm getSourceTerm()
	{
		return getLink(274);
	}

	public boolean addSourceTerm(MIRTerm value)
	{
		return addLink(274, value);
	}
}
