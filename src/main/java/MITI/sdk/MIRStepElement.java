/*
 * Gives a process step element an iterator over one link of step references.
 */
package MITI.sdk;

import java.util.Iterator;

/**
 * An element of a process.
 */
public class MIRStepElement extends MIRModelObject
{
	public MIRStepElement()
	{
	}

	public Iterator<MIRStepReference> getSuccessorOfStepReferenceIterator()
	{
		return getLinkIterator(225);
	}
}
