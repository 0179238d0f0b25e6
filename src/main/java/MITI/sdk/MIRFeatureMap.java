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
		return getLink(178);
	}

	public MIRFeature getDestinationFeature()
	{
		return getLink(179);
	}

	public boolean addDestinationFeature(MIRFeature value)
	{
		return addLink(179, value);
	}

	public boolean removeDestinationFeature()
	{
		return removeLink(179);
	}

	public SortedSet<MIRFeature> getSourceFeatures()
	{
		return getLinks(180);
	}

	public Iterator<MIRFeature> getSourceFeatureIterator()
	{
		return getLinkIterator(180);
	}

	public int getSourceFeatureCount()
	{
		return getLinkCount(180);
	}

	public boolean addSourceFeature(MIRFeature value)
	{
		return addLink(180, value);
	}

	public void removeSourceFeatures()
	{
		removeLinks(180);
	}

	public boolean containsSourceFeature(MIRFeature value)
	{
		return containsLink(180, value);
	}

	public SortedSet<MIRFeature> getControlFeatures()
	{
		return getLinks(181);
	}

	public int getControlFeatureCount()
	{
		return getLinkCount(181);
	}

	public boolean addControlFeature(MIRFeature value)
	{
		return addLink(181, value);
	}

	public boolean containsControlFeature(MIRFeature value)
	{
		return containsLink(181, value);
	}

	public MIRClassifierMap getClassifierMap()
	{
		return getLink(182);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(182, value);
	}

	public boolean removeClassifierMap()
	{
		return removeLink(182);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(182);
	}
}
