/*
 * Accessors for one end of an association: its multiplicity, position, source flag, associated
 * class, owning association and foreign key. Each is keyed by a numeric id, and copying goes
 * through setFrom.
 */
package MITI.sdk;

/**
 * A role of an association.
 */
public class MIRAssociationRole extends MIRModelObject
{
	public MIRAssociationRole()
	{
	}

	public MIRAssociationRole(MIRAssociationRole other)
	{
		setFrom(other);
	}

	public String getMultiplicity()
	{
		return getString(66);
	}

	public void setMultiplicity(String value)
	{
		set(66, value);
	}

	public short getPosition()
	{
		return getShort(67);
	}

	public void setPosition(short value)
	{
		set(67, value);
	}

	public boolean getSource()
	{
		return getBoolean(68);
	}

	public void setSource(boolean value)
	{
		set(68, value);
	}

	/**
	 * The get, add and remove methods for the associated class all use id 152.
	 */
	public MIRClass getAssociatedClass()
	{
		return getLink(152);
	}

	public boolean addAssociatedClass(MIRClass value)
	{
		return addLink(152, value);
	}

	public boolean removeAssociatedClass()
	{
		return removeLink(152);
	}

	/**
	 * The owning association is only read here, from id 153.
	 */
	public MIRAssociation getAssociation()
	{
		return getLink(153);
	}

	public MIRForeignKey getForeignKey()
	{
		return getLink(154);
	}

	public boolean addForeignKey(MIRForeignKey value)
	{
		return addLink(154, value);
	}
}
