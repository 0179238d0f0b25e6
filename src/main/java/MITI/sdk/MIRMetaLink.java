package MITI.sdk;

import java.util.Iterator;

/**
 * One end of an association of the MIR metamodel: its id, owner class, role name, destination, multiplicity, type and reverse end.
 */
public class MIRMetaLink
{
	/** A link to one object, not an aggregation. */
	public static final byte REFERENCE_ONE = 0;
	/** A link to many objects, not an aggregation. */
	public static final byte REFERENCE_MANY = 1;
	/** The reverse end of an aggregation: the link to the container. */
	public static final byte CONTAINER = 2;
	/** An aggregation: the owner contains the linked objects. */
	public static final byte AGGREGATION = 3;

	private final short id;
	private final MIRMetaClass owner;
	private final String name;
	private final MIRMetaClass destination;
	private final boolean many;
	private final byte type;
	private final short reverseId;

	private MIRMetaLink(short id, MIRMetaClass owner, String name, MIRMetaClass destination, boolean many, byte type, short reverseId)
	{
		this.id = id;
		this.owner = owner;
		this.name = name;
		this.destination = destination;
		this.many = many;
		this.type = type;
		this.reverseId = reverseId;
	}

	static void define(int id, int owner, String name, int destination, boolean many, byte type, int reverseId)
	{
		MIRMetaClass.add(new MIRMetaLink((short) id, MIRMetaClass.BY_TYPE[owner], name, MIRMetaClass.BY_TYPE[destination], many, type, (short) reverseId));
	}

	/**
	 * Returns the link end of the id, null if there is none.
	 */
	public static MIRMetaLink getByAssociationType(short linkId)
	{
		return MIRMetaClass.LINKS.get(linkId);
	}

	public short getID()
	{
		return id;
	}

	/**
	 * Returns REFERENCE_ONE, REFERENCE_MANY, CONTAINER or AGGREGATION.
	 */
	public byte getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public MIRMetaClass getOwner()
	{
		return owner;
	}

	public MIRMetaLink getReverse()
	{
		return MIRMetaClass.LINKS.get(reverseId);
	}

	public MIRMetaClass getDestinationMetaClass()
	{
		return destination;
	}

	public boolean isMany()
	{
		return many;
	}

	public int getCount(MIRObject object)
	{
		return object.getLinkCount(id);
	}

	public Iterator<MIRObject> getIterator(MIRObject object)
	{
		return object.<MIRObject>getLinkIterator(id);
	}

	/**
	 * Returns true if the link of the first object holds the second.
	 */
	public boolean contains(MIRObject from, MIRObject to)
	{
		return from.containsLink(id, to);
	}

	/**
	 * Links the objects, and sets the reverse end.
	 */
	public boolean add(MIRObject from, MIRObject to)
	{
		return from.addLink(id, to);
	}

	public String toString()
	{
		return owner.getName() + "." + name;
	}
}
