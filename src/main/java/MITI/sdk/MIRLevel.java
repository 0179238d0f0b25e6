package MITI.sdk;

/**
 * A level of an OLAP hierarchy.
 */
public class MIRLevel extends MIRClassifier
{
	public MIRLevel()
	{
	}

	public MIRLevelAttribute getDefaultLevelAttribute()
	{
		return getLink(67);
	}
}
