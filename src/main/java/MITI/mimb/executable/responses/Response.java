package MITI.mimb.executable.responses;

/**
 * A response of the MIMB executable, read from its response XML.
 */
public abstract class Response
{
	/** How a request ended. */
	public enum ReturnCode
	{
		SUCCESS,
		ERROR
	}

	public ReturnCode getReturnCode()
	{
		return ReturnCode.SUCCESS;
	}
}
