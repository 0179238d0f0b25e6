package MITI.sdk;

/**
 * A filter on data.
 */
public class MIRFilter extends MIRClassifier
{
	public MIRFilter()
	{
	}
}
