/*
 * Identifies an object by a model id and an object id, both ints that default to 0. Equality,
 * hashing and ordering all use just these two fields. ObjectDefinition, which adds no equals of
 * its own, therefore compares by ids alone.
 */
package MITI.server.services.common.mir;

/**
 * Identifies an object of a loaded model: the model id and the object id within it.
 */
public class ObjectIdentifier implements Comparable<ObjectIdentifier>
{
	private int modelId;
	private int objectId;

	public ObjectIdentifier()
	{
	}

	public ObjectIdentifier(int modelId, int objectId)
	{
		this.modelId = modelId;
		this.objectId = objectId;
	}

	public ObjectIdentifier(ObjectIdentifier toCopy)
	{
		this(toCopy.modelId, toCopy.objectId);
	}

	public int getModelId()
	{
		return modelId;
	}

	public void setModelId(int modelId)
	{
		this.modelId = modelId;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}

	/**
	 * Orders by model id, then object id. It compares instead of subtracting, so ids of opposite
	 * sign cannot overflow the result.
	 */
	public int compareTo(ObjectIdentifier other)
	{
		if (modelId != other.modelId)
			return modelId < other.modelId ? -1 : 1;
		if (objectId != other.objectId)
			return objectId < other.objectId ? -1 : 1;
		return 0;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof ObjectIdentifier))
			return false;
		ObjectIdentifier other = (ObjectIdentifier)obj;
		return modelId == other.modelId && objectId == other.objectId;
	}

	public int hashCode()
	{
		return modelId * 31 + objectId;
	}

	public String toString()
	{
		return modelId + ":" + objectId;
	}
}
