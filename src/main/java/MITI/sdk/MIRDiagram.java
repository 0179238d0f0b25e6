/*
 * Links a diagram to the model elements it shows (link id 233: iterate, add, test membership) and
 * to one design package (link id 234: get and add).
 */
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
		return getLinkIterator(233);
	}

	public boolean addModelElement(MIRModelElement value)
	{
		return addLink(233, value);
	}

	public boolean containsModelElement(MIRModelElement value)
	{
		return containsLink(233, value);
	}

	public MIRDesignPackage getDesignPackage()
	{
		return getLink(234);
	}

	public boolean addDesignPackage(MIRDesignPackage value)
	{
		return addLink(234, value);
	}
}
