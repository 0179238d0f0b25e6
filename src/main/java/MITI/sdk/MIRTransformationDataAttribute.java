package MITI.sdk;

/**
 * An attribute of a transformation data set.
 */
public class MIRTransformationDataAttribute extends MIRFeature
{
	public MIRTransformationDataAttribute()
	{
	}

	public MIRTransformationDataAttribute(MIRTransformationDataAttribute other)
	{
		setFrom(other);
	}
}
