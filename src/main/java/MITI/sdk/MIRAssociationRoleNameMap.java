/*
 * Pairs one source attribute (id 155) with one destination attribute (id 156) under a foreign key
 * (id 157). Each end has its own get, add and remove on its own id.
 */
package MITI.sdk;

/**
 * A map between the attributes of a foreign key and of its candidate key.
 */
public class MIRAssociationRoleNameMap extends MIRModelObject
{
	public MIRAssociationRoleNameMap()
	{
	}

	public MIRAttribute getSourceAttribute()
	{
		return getLink(155);
	}

	public boolean addSourceAttribute(MIRAttribute value)
	{
		return addLink(155, value);
	}

	public boolean removeSourceAttribute()
	{
		return removeLink(155);
	}

	public MIRAttribute getDestinationAttribute()
	{
		return getLink(156);
	}

	public boolean addDestinationAttribute(MIRAttribute value)
	{
		return addLink(156, value);
	}

	public boolean removeDestinationAttribute()
	{
		return removeLink(156);
	}

	public MIRForeignKey getForeignKey()
	{
		return getLink(157);
	}

	public boolean addForeignKey(MIRForeignKey value)
	{
		return addLink(157, value);
	}
}
