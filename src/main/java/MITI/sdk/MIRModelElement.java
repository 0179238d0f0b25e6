package MITI.sdk;

import java.util.Iterator;

/**
 * A model object that can appear on diagrams.
 */
public abstract class MIRModelElement extends MIRModelObject
{
	public Iterator<MIRDiagram> getDiagramIterator()
	{
		return getLinkIterator(9);
	}

	public boolean addDiagram(MIRDiagram value)
	{
		return addLink(9, value);
	}

	public void removeDiagrams()
	{
		removeLinks(9);
	}
}
