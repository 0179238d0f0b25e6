package MITI.sdk;

/**
 * A data set of a transformation.
 */
public class MIRTransformationDataSet extends MIRClassifier
{
	public MIRTransformationDataSet()
	{
	}
}
