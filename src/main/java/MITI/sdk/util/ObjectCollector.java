package MITI.sdk.util;

import java.util.LinkedHashSet;
import java.util.Set;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

/**
 * Collects, in traversal order, the objects of some element types (or of types derived from them) under an object.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ObjectCollector implements MIR_Object.MIRTraversalOperation
{
	private final Set objects;
	private final short[] elementTypes;

	public ObjectCollector(short[] elementTypes)
	{
		this(new LinkedHashSet<MIRObject>(), elementTypes);
	}

	/**
	 * Collects into the given set.
	 */
	public ObjectCollector(Set objects, short[] elementTypes)
	{
		this.objects = objects;
		this.elementTypes = elementTypes;
	}

	/**
	 * Collects the objects under the root (the root included) and returns all the objects collected so far.
	 */
	public Set collect(MIRObject root)
	{
		try
		{
			root.depthTraversal(this);
		}
		catch (MIRException e)
		{
			throw new IllegalStateException(e);
		}
		return objects;
	}

	public Set getObjects()
	{
		return objects;
	}

	public boolean traverse(MIRObject object)
	{
		return true;
	}

	public void pre_process(MIRObject object, boolean first)
	{
		for (short elementType : elementTypes)
			if (object.isInstanceOf(elementType))
			{
				objects.add(object);
				return;
			}
	}

	public void post_process(MIRObject object)
	{
	}
}
