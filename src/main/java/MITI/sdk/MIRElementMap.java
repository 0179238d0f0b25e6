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
		return getLink(183);
	}

	public boolean removeClientElement()
	{
		return removeLink(183);
	}

	public SortedSet<MIRElement> getSupplierElements()
	{
		return getLinks(184);
	}

	public int getSupplierElementCount()
	{
		return getLinkCount(184);
	}
}
