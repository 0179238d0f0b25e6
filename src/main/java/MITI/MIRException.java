package MITI;

/**
 * Checked exception of the MIR SDK and the bridges.
 */
public class MIRException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MIRException(String message)
	{
		super(message);
	}

	public MIRException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public MIRException(Throwable cause)
	{
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
