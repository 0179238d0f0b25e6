package MITI.sdk;

/**
 * A structural feature (an attribute).
 */
public abstract class MIRStructuralFeature extends MIRFeature
{
	public boolean getOptional()
	{
		return getBoolean(57);
	}

	public void setOptional(boolean value)
	{
		set(57, value);
	}
}
