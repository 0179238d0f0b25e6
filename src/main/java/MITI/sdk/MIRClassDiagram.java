/*
 * Reads and adds the presentation elements of a class diagram, both through id 235.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A class diagram.
 */
public class MIRClassDiagram extends MIRDiagram
{
	public MIRClassDiagram()
	{
	}

	public SortedSet<MIRPresentationElement> getPresentationElements()
	{
		return getLinks(235);
	}

	public boolean addPresentationElement(MIRPresentationElement value)
	{
		return addLink(235, value);
	}
}
