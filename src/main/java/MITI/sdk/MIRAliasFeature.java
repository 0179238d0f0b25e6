package MITI.sdk;

/**
 * An alias of a feature.
 */
public class MIRAliasFeature extends MIRFeature
{
	public MIRAliasFeature()
	{
	}
}
