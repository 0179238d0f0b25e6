package MITI.sdk.id;

/**
 * The identity of an object within its model, and whether it is random (not the same when the model is imported again).
 */
public class MIRSystemId
{
	private final String id;
	private final boolean random;

	public MIRSystemId(String id, boolean random)
	{
		this.id = id;
		this.random = random;
	}

	public String getId()
	{
		return id;
	}

	public boolean isRandom()
	{
		return random;
	}
}
