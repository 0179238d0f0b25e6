/*
 * Ties a generalization role to its class (link id 148) and to a generalization, either as
 * supertype (id 150, add only) or as subtype (id 151, get and add).
 */
package MITI.sdk;

/**
 * A role (super type or sub type) of a generalization.
 */
public class MIRGeneralizationRole extends MIRModelObject
{
	public MIRGeneralizationRole()
	{
	}

	public MIRClass getAssociatedClass()
	{
		return getLink(148);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(148, value);
	}

	/**
	 * No getter in this class reads id 150, unlike id 151 on the subtype side.
	 */
	public boolean addSupertypeOfGeneralization(MIRGeneralization value)
	{
		return addLink(150, value);
	}

	public MIRGeneralization getSubtypeOfGeneralization()
	{
		return getLink(151);
	}

	public boolean addSubtypeOfGeneralization(MIRGeneralization value)
	{
		return addLink(151, value);
	}
}
