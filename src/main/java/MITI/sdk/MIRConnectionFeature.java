package MITI.sdk;

/**
 * A feature of a store connection.
 */
public class MIRConnectionFeature extends MIRFeature
{
	public MIRConnectionFeature()
	{
	}

	public String getExternalId()
	{
		return getString(61);
	}
}
