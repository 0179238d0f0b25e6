package MITI.sdk.id;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/**
 * Computes and keeps the system ids of objects: the element type and name of the object and of each of its containers
 * up to the model ("Class:CUSTOMER/Attribute:ID"). An id is random when a name on the path is empty or shared with
 * another object of the same type in the same container, since the path then does not tell them apart.
 */
public class MIRSystemIdCache
{
	private final Map<MIRObject, MIRSystemId> ids = new HashMap<MIRObject, MIRSystemId>();

	/**
	 * Returns the system id of the object, null for a null object.
	 */
	public MIRSystemId getObjectIdentity(MIRObject object)
	{
		if (object == null)
			return null;
		MIRSystemId id = ids.get(object);
		if (id == null)
		{
			id = compute(object);
			ids.put(object, id);
		}
		return id;
	}

	private MIRSystemId compute(MIRObject object)
	{
		String step = MIRElementType.toString(object.getElementType()) + ":" + object.getName();
		boolean random = object.getName().isEmpty() || hasNamesake(object);
		MIRObject parent = object instanceof MIRModel ? null : object.getParent();
		if (parent == null)
			return new MIRSystemId(step, random);
		MIRSystemId parentId = getObjectIdentity(parent);
		return new MIRSystemId(parentId.getId() + "/" + step, random || parentId.isRandom());
	}

	private static boolean hasNamesake(MIRObject object)
	{
		MIRObject parent = object.getParent();
		if (parent == null)
			return false;
		for (MIRMetaLink link : parent.getMetaClass().getLinks())
			if (link.getType() == MIRMetaLink.AGGREGATION)
				for (Iterator<MIRObject> it = link.getIterator(parent); it.hasNext();)
				{
					MIRObject other = it.next();
					if (other != object && other.getElementType() == object.getElementType() && other.getName().equals(object.getName()))
						return true;
				}
		return false;
	}

	/**
	 * Forgets the ids of the objects of the model.
	 */
	public void remove(MIRModel model)
	{
		ids.keySet().removeIf(object -> object.getRootModel() == model);
	}
}
