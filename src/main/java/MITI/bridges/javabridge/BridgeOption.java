package MITI.bridges.javabridge;

/**
 * A bridge option: the value given for one parameter id.
 */
public class BridgeOption
{
	private String id;
	private String value;

	public BridgeOption(String id, String value)
	{
		this.id = id;
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
