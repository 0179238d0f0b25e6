package MITI.sdk;

import java.util.Iterator;

/**
 * A diagram.
 */
public class MIRDiagram extends MIRModelObject
{
	public MIRDiagram()
	{
	}

	public Iterator<MIRModelElement> getModelElementIterator()
	{
		return getLinkIterator(235);
	}

	public boolean addModelElement(MIRModelElement value)
	{
		return addLink(235, value);
	}

	public boolean containsModelElement(MIRModelElement value)
	{
		return containsLink(235, value);
	}

	public MIRDesignPackage getDesignPackage()
	{
		return getLink(236);
	}

	public boolean addDesignPackage(MIRDesignPackage value)
	{
		return addLink(236, value);
	}
}
