package MITI.sdk;

/**
 * A data set (query, result set, parameters).
 */
public class MIRDataSet extends MIRClassifier
{
	public MIRDataSet()
	{
	}

	public MIRStoredProcedure getParametersOfStoredProcedure()
	{
		return getLink(64);
	}

	public MIRStoredProcedure getResultOfStoredProcedure()
	{
		return getLink(65);
	}
}
