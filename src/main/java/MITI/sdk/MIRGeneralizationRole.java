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
		return getLink(149);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(149, value);
	}

	public boolean addSupertypeOfGeneralization(MIRGeneralization value)
	{
		return addLink(151, value);
	}

	public MIRGeneralization getSubtypeOfGeneralization()
	{
		return getLink(152);
	}

	public boolean addSubtypeOfGeneralization(MIRGeneralization value)
	{
		return addLink(152, value);
	}
}
