package MITI.sdk;

/**
 * An alias of a classifier.
 */
public class MIRAliasClassifier extends MIRClassifier
{
	public MIRAliasClassifier()
	{
	}
}
