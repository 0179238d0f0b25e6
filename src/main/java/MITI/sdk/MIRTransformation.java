/*
 * Holds a transformation's classifier maps on one link, read as a set or iterator and extended by
 * add, plus links to an embedded call transformation and a MIRDiModel.
 */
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
		return getLinks(189);
	}

	public Iterator<MIRClassifierMap> getClassifierMapIterator()
	{
		return getLinkIterator(189);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(189, value);
	}

	public MIRTransformation getEmbeddedCallTransformation()
	{
		return getLink(190);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(192);
	}
}
