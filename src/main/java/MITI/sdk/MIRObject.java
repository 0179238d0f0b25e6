package MITI.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import MITI.MIRException;

/**
 * An object of a MIR model. Its attribute values are kept by attribute id and its link ends by link id
 * (to-one: the object, to-many: a set ordered by creation); every typed accessor of a model class reads
 * and writes this state, as do MIRMetaAttribute and MIRMetaLink.
 */
public abstract class MIRObject extends MIR_Object implements Comparable<MIRObject>
{
	/**
	 * This counter is shared by all model objects. Its AtomicLong gives distinct numbers even
	 * under concurrent creation.
	 */
	private static final AtomicLong SEQUENCE = new AtomicLong();

	/**
	 * This is the creation number that compareTo uses, so to-many link sets keep objects in
	 * creation order.
	 */
	private final long sequence = SEQUENCE.incrementAndGet();
	private final MIRMetaClass metaClass = MIRMetaClass.getByJavaClass(getClass());
	private final HashMap<Short, Object> values = new HashMap<Short, Object>();
	/**
	 * Each value here is either one MIRObject for a to-one end or a TreeSet for a to-many end.
	 */
	private final HashMap<Short, Object> links = new HashMap<Short, Object>();

	public short getElementType()
	{
		return metaClass.getID();
	}

	public MIRMetaClass getMetaClass()
	{
		return metaClass;
	}

	/**
	 * Returns true if the object is of the element type or of a type derived from it.
	 */
	public boolean isInstanceOf(short elementType)
	{
		return metaClass.isSubClassOf(elementType);
	}

	public String getName()
	{
		// Attribute 174 is the name. setName, isSimilar and addLinkUniqueName use the same id.
		return getString(174);
	}

	public void setName(String name)
	{
		set(174, name);
	}

	/**
	 * Returns the container of the object, null if it has none.
	 */
	public MIRElement getParent()
	{
		// The first container link that holds an object wins, and its end is cast to MIRElement.
		for (MIRMetaLink link : metaClass.getLinks())
			if (link.getType() == MIRMetaLink.CONTAINER && links.get(link.getID()) != null)
				return (MIRElement) links.get(link.getID());
		return null;
	}

	/**
	 * Returns the model that contains the object (the object itself if it is a model), null if there is none.
	 */
	public MIRModel getRootModel()
	{
		for (MIRObject o = this; o != null; o = o.getParent())
			if (o instanceof MIRModel)
				return (MIRModel) o;
		return null;
	}

	/**
	 * Returns the names of the containers below the model and of the object, separated by dots.
	 */
	public String getPath()
	{
		MIRObject parent = getParent();
		// An object with no parent, or directly under a model, gives just its name. For example, T
		// under S under a model gives "S.T".
		if (parent == null || parent instanceof MIRModel)
			return getName();
		return parent.getPath() + "." + getName();
	}

	/**
	 * Deletes the objects the object aggregates and removes the object from all its links.
	 */
	public void delete()
	{
		// Aggregated children are deleted first, while the aggregation links still exist. getLinks
		// iterates a copy, so a child unlinking itself does not disturb the loop.
		for (MIRMetaLink link : metaClass.getLinks())
			if (link.getType() == MIRMetaLink.AGGREGATION)
				for (MIRObject child : this.<MIRObject>getLinks(link.getID()))
					child.delete();
		// Then every link is removed, including this object's entries on the other ends.
		for (MIRMetaLink link : metaClass.getLinks())
			removeLinks(link.getID());
	}

	/**
	 * Copies the attribute values of the other object that this object's class has.
	 */
	public void setFrom(MIRObject other)
	{
		for (int i = 0; i < metaClass.getAttributeCount(); i++)
		{
			short id = metaClass.getAttribute((byte) i).getID();
			// Attributes that the other class lacks are left as they are. A null value removes
			// this object's value.
			if (other.getMetaClass().getAttributeByID(id) != null)
				setAttributeValue(id, other.getAttributeValue(id));
		}
	}

	/**
	 * Returns a new object of the same class with the same attribute values and no links.
	 */
	public MIRObject clone()
	{
		// Only attributes are copied, so the copy belongs to no container.
		MIRObject copy = metaClass.newObject();
		copy.setFrom(this);
		return copy;
	}

	/**
	 * Returns true if the other object is of the same class and has the same attribute values, the name aside.
	 */
	public boolean isSimilar(MIRObject other)
	{
		if (other == null || other.metaClass != metaClass)
			return false;
		for (int i = 0; i < metaClass.getAttributeCount(); i++)
		{
			MIRMetaAttribute attribute = metaClass.getAttribute((byte) i);
			if (attribute.getID() != 174 && !attribute.getValue(this).equals(attribute.getValue(other)))
				return false;
		}
		return true;
	}

	/**
	 * Visits this object and, depth first, its aggregated content: pre_process(object, entering), the content
	 * only when traverse(object) is true (entering), then post_process(object).
	 */
	public void depthTraversal(MIR_Object.MIRTraversalOperation op) throws MIRException
	{
		// traverse is asked before pre_process. post_process runs even when the content is
		// skipped.
		boolean entering = op.traverse(this);
		op.pre_process(this, entering);
		if (entering)
			for (MIRMetaLink link : metaClass.getLinks())
				if (link.getType() == MIRMetaLink.AGGREGATION)
					for (MIRObject child : this.<MIRObject>getLinks(link.getID()))
						child.depthTraversal(op);
		op.post_process(this);
	}

	public int compareTo(MIRObject other)
	{
		// Long.compare avoids the overflow that subtracting the two numbers could give.
		return Long.compare(sequence, other.sequence);
	}

	public String toString()
	{
		return metaClass.getName() + " " + getName();
	}

	// attribute values

	Object getAttributeValue(short attributeId)
	{
		return values.get(attributeId);
	}

	void setAttributeValue(short attributeId, Object value)
	{
		// Null is never stored, so a missing value and a null value are the same.
		if (value == null)
			values.remove(attributeId);
		else
			values.put(attributeId, value);
	}

	private Object getValue(int attributeId)
	{
		// The typed getters go through the meta attribute, not straight to the values map.
		return MIRMetaAttribute.getByAttributeType((short) attributeId).getValue(this);
	}

	final String getString(int attributeId)
	{
		return (String) getValue(attributeId);
	}

	final boolean getBoolean(int attributeId)
	{
		return (Boolean) getValue(attributeId);
	}

	final byte getByte(int attributeId)
	{
		return (Byte) getValue(attributeId);
	}

	final short getShort(int attributeId)
	{
		return (Short) getValue(attributeId);
	}

	final int getInt(int attributeId)
	{
		return (Integer) getValue(attributeId);
	}

	final MIRDate getDate(int attributeId)
	{
		return (MIRDate) getValue(attributeId);
	}

	final void set(int attributeId, Object value)
	{
		setAttributeValue((short) attributeId, value);
	}

	// link ends

	private MIRMetaLink getMetaLink(int linkId)
	{
		return MIRMetaLink.getByAssociationType((short) linkId);
	}

	@SuppressWarnings("unchecked")
	private TreeSet<MIRObject> getSet(int linkId)
	{
		// The set is created on first use and stored, so adds to it persist. This is only called
		// for to-many links.
		Object end = links.get((short) linkId);
		if (end == null)
		{
			end = new TreeSet<MIRObject>();
			links.put((short) linkId, end);
		}
		return (TreeSet<MIRObject>) end;
	}

	@SuppressWarnings("unchecked")
	final <T extends MIRObject> T getLink(int linkId)
	{
		Object end = links.get((short) linkId);
		// This returns null for an empty end and for a to-many end.
		return end instanceof MIRObject ? (T) end : null;
	}

	/**
	 * Returns a copy of the objects of a link, so that the caller may change the link while it iterates.
	 */
	@SuppressWarnings("unchecked")
	final <T extends MIRObject> SortedSet<T> getLinks(int linkId)
	{
		Object end = links.get((short) linkId);
		if (end instanceof MIRObject)
			return (SortedSet<T>) new TreeSet<MIRObject>(Collections.singleton((MIRObject) end));
		return end == null ? new TreeSet<T>() : (SortedSet<T>) new TreeSet<MIRObject>((TreeSet<MIRObject>) end);
	}

	final <T extends MIRObject> Iterator<T> getLinkIterator(int linkId)
	{
		return this.<T>getLinks(linkId).iterator();
	}

	/**
	 * Returns the objects of a link ordered by their Position attribute.
	 */
	final <T extends MIRObject> List<T> getLinksByPosition(int linkId)
	{
		List<T> list = new ArrayList<T>(this.<T>getLinks(linkId));
		// Objects without a Position sort as 0. List.sort is stable, so ties keep creation order.
		list.sort(Comparator.comparingInt(MIRObject::positionOf));
		return list;
	}

	private static int positionOf(MIRObject object)
	{
		MIRMetaAttribute position = object.metaClass.getAttributeByName("Position");
		return position == null ? 0 : ((Number) position.getValue(object)).intValue();
	}

	final int getLinkCount(int linkId)
	{
		Object end = links.get((short) linkId);
		if (end instanceof MIRObject)
			return 1;
		return end == null ? 0 : ((TreeSet<?>) end).size();
	}

	final boolean containsLink(int linkId, MIRObject object)
	{
		Object end = links.get((short) linkId);
		if (end instanceof MIRObject)
			return end == object;
		// A to-many lookup matches by creation number through compareTo.
		return end != null && object != null && ((TreeSet<?>) end).contains(object);
	}

	/**
	 * Adds the object to a link and this object to the reverse link; a to-one end that held another object
	 * is unlinked from it first.
	 */
	final boolean addLink(int linkId, MIRObject object)
	{
		// A null object or a duplicate changes nothing and returns false.
		if (object == null || containsLink(linkId, object))
			return false;
		MIRMetaLink link = getMetaLink(linkId);
		MIRMetaLink reverse = link.getReverse();
		addEnd(link, object);
		object.addEnd(reverse, this);
		return true;
	}

	private void addEnd(MIRMetaLink link, MIRObject object)
	{
		if (link.isMany())
			getSet(link.getID()).add(object);
		else
		{
			MIRObject old = getLink(link.getID());
			// The old object's reverse end is cleared, so it no longer points back at this object.
			if (old != null)
				old.removeEnd(link.getReverse(), this);
			links.put(link.getID(), object);
		}
	}

	private void removeEnd(MIRMetaLink link, MIRObject object)
	{
		Object end = links.get(link.getID());
		if (end == object)
			links.remove(link.getID());
		else if (end instanceof TreeSet)
			((TreeSet<?>) end).remove(object);
	}

	/**
	 * Removes the object from a link and this object from the reverse link.
	 */
	final boolean removeLink(int linkId, MIRObject object)
	{
		if (!containsLink(linkId, object))
			return false;
		MIRMetaLink link = getMetaLink(linkId);
		removeEnd(link, object);
		object.removeEnd(link.getReverse(), this);
		return true;
	}

	/**
	 * Removes the object of a to-one link.
	 */
	final boolean removeLink(int linkId)
	{
		// This returns false when the end is empty or is a to-many end, because getLink returns
		// null for both.
		return removeLink(linkId, getLink(linkId));
	}

	/**
	 * Returns the first object of a link that has the name, null if there is none.
	 */
	@SuppressWarnings("unchecked")
	final <T extends MIRObject> T getLinkByName(int linkId, String name)
	{
		for (MIRObject object : getLinks(linkId))
			if (MIRObjectCollections.namesEqual(object.getName(), name))
				return (T) object;
		return null;
	}

	/**
	 * Adds the object to a link, first renaming it (name + separator + n, with the first free n from 1)
	 * if another object of the link has its name.
	 */
	final boolean addLinkUniqueName(int linkId, MIRObject object, char separator)
	{
		String name = object.getName();
		// Each try appends to the original name. With "COL" and '_', this gives COL_1, then COL_2,
		// never COL_1_2. An object already in the link is not renamed.
		for (int n = 1; !containsLink(linkId, object) && getLinkByName(linkId, object.getName()) != null; n++)
			object.set(174, name + separator + n);
		return addLink(linkId, object);
	}

	/**
	 * Removes every object of a link.
	 */
	final void removeLinks(int linkId)
	{
		// This iterates a copy, because removeLink changes the set.
		for (MIRObject object : getLinks(linkId))
			removeLink(linkId, object);
	}
}
