package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A map (lineage) from source classifiers to a destination classifier.
 */
public class MIRClassifierMap extends MIRModelObject
{
	public MIRClassifierMap()
	{
	}

	public String getOperation()
	{
		return getString(71);
	}

	public void setOperation(String value)
	{
		set(71, value);
	}

	public SortedSet<MIRFeatureMap> getFeatureMaps()
	{
		return getLinks(168);
	}

	public Iterator<MIRFeatureMap> getFeatureMapIterator()
	{
		return getLinkIterator(168);
	}

	public int getFeatureMapCount()
	{
		return getLinkCount(168);
	}

	public boolean addFeatureMap(MIRFeatureMap value)
	{
		return addLink(168, value);
	}

	public void removeFeatureMaps()
	{
		removeLinks(168);
	}

	public MIRExpression getExpression()
	{
		return getLink(169);
	}

	public MIRClassifier getClassifier()
	{
		return getLink(170);
	}

	public boolean addClassifier(MIRClassifier value)
	{
		return addLink(170, value);
	}

	public boolean removeClassifier()
	{
		return removeLink(170);
	}

	public MIRClassifier getDestinationClassifier()
	{
		return getLink(171);
	}

	public boolean addDestinationClassifier(MIRClassifier value)
	{
		return addLink(171, value);
	}

	public boolean removeDestinationClassifier()
	{
		return removeLink(171);
	}

	public SortedSet<MIRClassifier> getSourceClassifiers()
	{
		return getLinks(172);
	}

	public Iterator<MIRClassifier> getSourceClassifierIterator()
	{
		return getLinkIterator(172);
	}

	public int getSourceClassifierCount()
	{
		return getLinkCount(172);
	}

	public boolean addSourceClassifier(MIRClassifier value)
	{
		return addLink(172, value);
	}

	public void removeSourceClassifiers()
	{
		removeLinks(172);
	}

	public boolean containsSourceClassifier(MIRClassifier value)
	{
		return containsLink(172, value);
	}

	public SortedSet<MIRClassifier> getControlClassifiers()
	{
		return getLinks(173);
	}

	public boolean addControlClassifier(MIRClassifier value)
	{
		return addLink(173, value);
	}

	public boolean containsControlClassifier(MIRClassifier value)
	{
		return containsLink(173, value);
	}

	public MIROperation getDatabaseOperation()
	{
		return getLink(175);
	}

	public boolean addDatabaseOperation(MIROperation value)
	{
		return addLink(175, value);
	}

	public int getTransformationCount()
	{
		return getLinkCount(176);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(177);
	}
}
