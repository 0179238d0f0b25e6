/*
 * Records lineage from source features to one destination feature: an operation string, an
 * expression (link id 177), the destination (178), source features (179), control features (180)
 * and a classifier map (181). The single links are cleared by remove methods that take no
 * argument, and removeSourceFeatures empties id 179 at once.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A map (lineage) from source features to a destination feature.
 */
public class MIRFeatureMap extends MIRModelObject
{
	public MIRFeatureMap()
	{
	}

	public String getOperation()
	{
		return getString(72);
	}

	public void setOperation(String value)
	{
		set(72, value);
	}

	public MIRExpression getExpression()
	{
		return getLink(177);
	}

	public boolean addExpression(MIRExpression value)
	{
		return addLink(177, value);
	}

	public MIRFeature getDestinationFeature()
	{
		return getLink(178);
	}

	public boolean addDestinationFeature(MIRFeature value)
	{
		return addLink(178, value);
	}

	public boolean removeDestinationFeature()
	{
		return removeLink(178);
	}

	public SortedSet<MIRFeature> getSourceFeatures()
	{
		return getLinks(179);
	}

	public Iterator<MIRFeature> getSourceFeatureIterator()
	{
		return getLinkIterator(179);
	}

	public int getSourceFeatureCount()
	{
		return getLinkCount(179);
	}

	public boolean addSourceFeature(MIRFeature value)
	{
		return addLink(179, value);
	}

	/**
	 * Clears every source feature at once; this class has no method that removes just one, so
	 * dropping one means clearing them all and adding the rest back.
	 */
	public void removeSourceFeatures()
	{
		removeLinks(179);
	}

	public boolean containsSourceFeature(MIRFeature value)
	{
		return containsLink(179, value);
	}

	public SortedSet<MIRFeature> getControlFeatures()
	{
		return getLinks(180);
	}

	public int getControlFeatureCount()
	{
		return getLinkCount(180);
	}

	public boolean addControlFeature(MIRFeature value)
	{
		return addLink(180, value);
	}

	public boolean containsControlFeature(MIRFeature value)
	{
		return containsLink(180, value);
	}

	public MIRClassifierMap getClassifierMap()
	{
		return getLink(181);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(181, value);
	}

	public boolean removeClassifierMap()
	{
		return removeLink(181);
	}

	/**
	 * Reads the same id 181 as getClassifierMap, but returns all linked maps as a set.
	 */
	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(181);
	}
}
