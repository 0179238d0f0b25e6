/*
 * Gives a stored procedure two data set links: its parameters and its result.
 */
package MITI.sdk;

/**
 * A stored procedure.
 */
public class MIRStoredProcedure extends MIROperation
{
	public MIRStoredProcedure()
	{
	}

	public MIRDataSet getParametersDataSet()
	{
		return getLink(80);
	}

	public MIRDataSet getResultDataSet()
	{
		return getLink(81);
	}
}
