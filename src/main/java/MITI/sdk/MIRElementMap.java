package MITI.sdk;

import java.util.SortedSet;

/**
 * A semantic map from supplier elements to a client element.
 */
public class MIRElementMap extends MIRModelObject
{
	public MIRElementMap()
	{
	}

	public MIRElement getClientElement()
	{
		return getLink(182);
	}

	public boolean removeClientElement()
	{
		return removeLink(182);
	}

	public SortedSet<MIRElement> getSupplierElements()
	{
		return getLinks(183);
	}

	public int getSupplierElementCount()
	{
		return getLinkCount(183);
	}
}
