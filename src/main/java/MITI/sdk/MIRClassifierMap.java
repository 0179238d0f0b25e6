/*
 * Accessors for a lineage map. The map joins a destination classifier (id 170) with its source
 * classifiers (171) and control classifiers (172). It also holds feature maps (167), an expression
 * (168), a classifier (169), a database operation (174), transformations (175) and a model (176).
 */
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
		return getLinks(167);
	}

	public Iterator<MIRFeatureMap> getFeatureMapIterator()
	{
		return getLinkIterator(167);
	}

	public int getFeatureMapCount()
	{
		return getLinkCount(167);
	}

	public boolean addFeatureMap(MIRFeatureMap value)
	{
		return addLink(167, value);
	}

	/**
	 * Clears every feature map link at id 167, the same id that add, count and iteration use.
	 */
	public void removeFeatureMaps()
	{
		removeLinks(167);
	}

	public MIRExpression getExpression()
	{
		return getLink(168);
	}

	/**
	 * id 169 is a separate link from the destination classifier at 170.
	 */
	public MIRClassifier getClassifier()
	{
		return getLink(169);
	}

	public boolean addClassifier(MIRClassifier value)
	{
		return addLink(169, value);
	}

	public boolean removeClassifier()
	{
		return removeLink(169);
	}

	public MIRClassifier getDestinationClassifier()
	{
		return getLink(170);
	}

	public boolean addDestinationClassifier(MIRClassifier value)
	{
		return addLink(170, value);
	}

	public boolean removeDestinationClassifier()
	{
		return removeLink(170);
	}

	/**
	 * The source classifier set, iterator, count, add, remove-all and contains methods all use id
	 * 171.
	 */
	public SortedSet<MIRClassifier> getSourceClassifiers()
	{
		return getLinks(171);
	}

	public Iterator<MIRClassifier> getSourceClassifierIterator()
	{
		return getLinkIterator(171);
	}

	public int getSourceClassifierCount()
	{
		return getLinkCount(171);
	}

	public boolean addSourceClassifier(MIRClassifier value)
	{
		return addLink(171, value);
	}

	public void removeSourceClassifiers()
	{
		removeLinks(171);
	}

	public boolean containsSourceClassifier(MIRClassifier value)
	{
		return containsLink(171, value);
	}

	/**
	 * Control classifiers use their own id, 172, so a classifier can be a source and a control
	 * independently.
	 */
	public SortedSet<MIRClassifier> getControlClassifiers()
	{
		return getLinks(172);
	}

	public boolean addControlClassifier(MIRClassifier value)
	{
		return addLink(172, value);
	}

	public boolean containsControlClassifier(MIRClassifier value)
	{
		return containsLink(172, value);
	}

	public MIROperation getDatabaseOperation()
	{
		return getLink(174);
	}

	public boolean addDatabaseOperation(MIROperation value)
	{
		return addLink(174, value);
	}

	/**
	 * Transformations can only be counted here, through id 175.
	 */
	public int getTransformationCount()
	{
		return getLinkCount(175);
	}

	public MIRDiModel getDiModel()
	{
		return getLink(176);
	}
}
