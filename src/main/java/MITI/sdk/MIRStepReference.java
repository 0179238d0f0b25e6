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
		return getLink(227);
	}

	public MIRStepElement getPredecessorStepElement()
	{
		return getLink(228);
	}
}
