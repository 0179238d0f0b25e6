package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A transformation.
 */
public class MIRTransformation extends MIRModelObject
{
	public MIRTransformation()
	{
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(191);
	}

	public Iterator<MIRClassifierMap> getClassifierMapIterator()
	{
		return getLinkIterator(191);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(191, value);
	}

	public MIRTransformation getEmbeddedCallTransformation()
	{
		return getLink(192);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(194);
	}
}
