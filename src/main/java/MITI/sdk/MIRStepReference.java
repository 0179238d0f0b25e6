package MITI.sdk;

/**
 * A reference from a step element to another.
 */
public class MIRStepReference extends MIRModelObject
{
	public MIRStepReference()
	{
	}

	public MIRStepElement getSuccessorStepElement()
	{
		return getLink(229);
	}

	public MIRStepElement getPredecessorStepElement()
	{
		return getLink(230);
	}
}
