package MITI.sdk.mix;

import java.util.HashMap;
import java.util.Map;

import MITI.sdk.MIRObject;

/**
 * The object ids of model documents: per document id (the model file name), the object of each id and back.
 * An object read from a file keeps the id it has there; an object without an id gets the next free one.
 */
public class MIRMixIdMap
{
	private final Map<String, Map<Integer, MIRObject>> objects = new HashMap<String, Map<Integer, MIRObject>>();
	private final Map<String, Map<MIRObject, Integer>> ids = new HashMap<String, Map<MIRObject, Integer>>();

	/**
	 * Returns the object of the id in the document, null if there is none.
	 */
	public MIRObject get(String docId, int id)
	{
		Map<Integer, MIRObject> map = objects.get(docId);
		return map == null ? null : map.get(id);
	}

	public void put(String docId, int id, MIRObject object)
	{
		objects.computeIfAbsent(docId, d -> new HashMap<Integer, MIRObject>()).put(id, object);
		ids.computeIfAbsent(docId, d -> new HashMap<MIRObject, Integer>()).put(object, id);
	}

	/**
	 * Returns the id of the object in the document, giving it the next free id if it has none.
	 */
	public int getId(String docId, MIRObject object)
	{
		Integer id = ids.computeIfAbsent(docId, d -> new HashMap<MIRObject, Integer>()).get(object);
		if (id == null)
		{
			Map<Integer, MIRObject> map = objects.computeIfAbsent(docId, d -> new HashMap<Integer, MIRObject>());
			id = map.size() + 1;
			while (map.containsKey(id))
				id++;
			put(docId, id, object);
		}
		return id;
	}

	/**
	 * Forgets the ids of the document.
	 */
	public void remove(String docId)
	{
		objects.remove(docId);
		ids.remove(docId);
	}
}
