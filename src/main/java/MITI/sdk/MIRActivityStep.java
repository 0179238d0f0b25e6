package MITI.sdk;

/**
 * A step of a process.
 */
public class MIRActivityStep extends MIRStepElement
{
	public MIRActivityStep()
	{
	}
}
