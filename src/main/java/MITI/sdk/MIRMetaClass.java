/*
 * Builds the metamodel's class registry once, when the class is first used. define registers each
 * class in the lookup tables and add attaches attributes and links to their owners; the static
 * block runs MIRMetaModel.define() and then resolves every registered class, giving it its parent,
 * its children and flattened attribute and link lists. Lookups go through BY_TYPE by element type
 * id, BY_NAME by name, BY_JAVA_CLASS by Java class, and a class's lists by index, name or id. The
 * lists exist only after resolve, so every query relies on the static block having finished.
 */
package MITI.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class of the MIR metamodel: its element type, its super class, its attributes and links (inherited ones included).
 */
public class MIRMetaClass
{
	/**
	 * Indexed by element type id, so every id passed to define must be below 352; unused slots
	 * stay null and getByElementType returns them as null.
	 */
	static final MIRMetaClass[] BY_TYPE = new MIRMetaClass[352];
	static final HashMap<String, MIRMetaClass> BY_NAME = new HashMap<String, MIRMetaClass>();
	static final HashMap<Class<?>, MIRMetaClass> BY_JAVA_CLASS = new HashMap<Class<?>, MIRMetaClass>();
	static final HashMap<Short, MIRMetaAttribute> ATTRIBUTES = new HashMap<Short, MIRMetaAttribute>();
	static final HashMap<Short, MIRMetaLink> LINKS = new HashMap<Short, MIRMetaLink>();

	/**
	 * Runs after the field initializers above because it comes later in the source, so the tables
	 * exist when the definitions fill them.
	 */
	static
	{
		MIRMetaModel.define();
		for (MIRMetaClass metaClass : BY_TYPE)
			if (metaClass != null)
				metaClass.resolve();
	}

	private final short id;
	private final String name;
	private final short parentId;
	private final boolean isAbstract;
	private final Class<? extends MIRObject> javaClass;
	private MIRMetaClass parent;
	private final List<MIRMetaClass> children = new ArrayList<MIRMetaClass>();
	private final List<MIRMetaAttribute> ownAttributes = new ArrayList<MIRMetaAttribute>();
	private final List<MIRMetaLink> ownLinks = new ArrayList<MIRMetaLink>();
	private List<MIRMetaAttribute> attributes;
	private List<MIRMetaLink> links;

	private MIRMetaClass(short id, String name, short parentId, boolean isAbstract, Class<? extends MIRObject> javaClass)
	{
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.isAbstract = isAbstract;
		this.javaClass = javaClass;
	}

	static void define(int id, String name, int parentId, boolean isAbstract, Class<? extends MIRObject> javaClass)
	{
		MIRMetaClass metaClass = new MIRMetaClass((short) id, name, (short) parentId, isAbstract, javaClass);
		BY_TYPE[id] = metaClass;
		BY_NAME.put(name, metaClass);
		BY_JAVA_CLASS.put(javaClass, metaClass);
	}

	static void add(MIRMetaAttribute attribute)
	{
		ATTRIBUTES.put(attribute.getID(), attribute);
		attribute.getOwner().ownAttributes.add(attribute);
	}

	static void add(MIRMetaLink link)
	{
		LINKS.put(link.getID(), link);
		link.getOwner().ownLinks.add(link);
	}

	private void resolve()
	{
		// Memoised: a class already resolved as another's parent returns at once, so each class
		// joins its parent's children only once and is flattened once, whatever the order of
		// BY_TYPE.
		if (attributes != null)
			return;
		attributes = new ArrayList<MIRMetaAttribute>();
		links = new ArrayList<MIRMetaLink>();
		// A negative parent id marks a root; otherwise the parent is resolved first so inherited
		// entries precede this class's own, e.g. parent attributes [a, b] and own [c] give [a, b,
		// c].
		if (parentId >= 0)
		{
			parent = BY_TYPE[parentId];
			parent.resolve();
			parent.children.add(this);
			attributes.addAll(parent.attributes);
			links.addAll(parent.links);
		}
		attributes.addAll(ownAttributes);
		links.addAll(ownLinks);
	}

	/**
	 * Returns the meta class of the element type, null if the id is not an element type.
	 */
	public static MIRMetaClass getByElementType(short elementType)
	{
		// The bounds check keeps negative or too large ids from throwing; they, like empty slots,
		// yield null.
		return elementType >= 0 && elementType < BY_TYPE.length ? BY_TYPE[elementType] : null;
	}

	static MIRMetaClass getByJavaClass(Class<?> javaClass)
	{
		// Walks up the superclass chain, so a Java subclass with no entry of its own maps to its
		// nearest registered ancestor; null if none is registered.
		for (Class<?> c = javaClass; c != null; c = c.getSuperclass())
		{
			MIRMetaClass metaClass = BY_JAVA_CLASS.get(c);
			if (metaClass != null)
				return metaClass;
		}
		return null;
	}

	public short getID()
	{
		return id;
	}

	public short getElementType()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Class<? extends MIRObject> getJavaClass()
	{
		return javaClass;
	}

	public MIRMetaClass getParent()
	{
		return parent;
	}

	public int getChildCount()
	{
		return children.size();
	}

	/**
	 * The index is a byte, so only children 0 to 127 can be reached this way.
	 */
	public MIRMetaClass getChild(byte index)
	{
		return children.get(index);
	}

	public boolean isAbstract()
	{
		return isAbstract;
	}

	/**
	 * Returns true if this class is the given element type or derives from it.
	 */
	public boolean isSubClassOf(short elementType)
	{
		// Starts at this class itself, so a class counts as a subclass of its own element type.
		for (MIRMetaClass c = this; c != null; c = c.parent)
			if (c.id == elementType)
				return true;
		return false;
	}

	/**
	 * Returns true if the given element type is this class or derives from it.
	 */
	public boolean isSuperClassOf(short elementType)
	{
		MIRMetaClass other = getByElementType(elementType);
		// An unknown element type gives false.
		return other != null && other.isSubClassOf(id);
	}

	public int getAttributeCount()
	{
		return attributes.size();
	}

	public MIRMetaAttribute getAttribute(byte index)
	{
		return attributes.get(index);
	}

	public MIRMetaAttribute getAttributeByName(String attributeName)
	{
		// Scans in list order, so if an inherited and an own attribute share a name, the inherited
		// one, which comes first, is returned.
		for (MIRMetaAttribute attribute : attributes)
			if (attribute.getName().equals(attributeName))
				return attribute;
		return null;
	}

	public MIRMetaAttribute getAttributeByID(short attributeId)
	{
		for (MIRMetaAttribute attribute : attributes)
			if (attribute.getID() == attributeId)
				return attribute;
		return null;
	}

	public int getLinkCount()
	{
		return links.size();
	}

	public MIRMetaLink getLink(byte index)
	{
		return links.get(index);
	}

	public MIRMetaLink getLinkByID(short linkId)
	{
		for (MIRMetaLink link : links)
			if (link.getID() == linkId)
				return link;
		return null;
	}

	public List<MIRMetaLink> getLinks()
	{
		// Returns the class's own list, not a copy; changes by a caller alter what every later
		// lookup sees.
		return links;
	}

	public MIRMetaLink getLinkByName(String linkName)
	{
		// the links of the class itself come last and win over inherited ones of the same name
		for (int i = links.size() - 1; i >= 0; i--)
			if (links.get(i).getName().equals(linkName))
				return links.get(i);
		return null;
	}

	/**
	 * Creates an object of this class, null if the class is abstract.
	 */
	public MIRObject newObject()
	{
		if (isAbstract)
			return null;
		// Needs a public no-argument constructor on the Java class; any reflective failure is
		// rethrown as IllegalStateException.
		try
		{
			return javaClass.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public String toString()
	{
		return name;
	}
}
