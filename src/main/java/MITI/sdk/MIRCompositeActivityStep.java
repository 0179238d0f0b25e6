package MITI.sdk;

/**
 * A step of a process that holds steps.
 */
public class MIRCompositeActivityStep extends MIRActivityStep
{
	public MIRCompositeActivityStep()
	{
	}
}
