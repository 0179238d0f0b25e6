/*
 * Base accessors for elements that own features. Most feature methods go through the FEATURE id;
 * the exceptions are getFeature and the two addFeatureUniqueName overloads, which use the
 * name-based link calls. Classifier maps are reached three ways (ids 46, 47 and 48) and SQL view
 * associations through id 50. Lineage options are an int bit set: setLineageOption ORs a bit in
 * and hasLineageOption tests it. The connection package comes from the inherited namespace.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A classifier: an element that has features.
 */
public abstract class MIRClassifier extends MIRNamespaceElement
{
	/**
	 * Feature link id shared by every feature method, so the set, iterator, count, position list
	 * and add all see the same features.
	 */
	private static final int FEATURE = 45;

	public String getNativeType()
	{
		return getString(16);
	}

	public void setNativeType(String value)
	{
		set(16, value);
	}

	public int getLineageOptions()
	{
		return getInt(17);
	}

	public void setLineageOptions(int value)
	{
		set(17, value);
	}

	public SortedSet<MIRFeature> getFeatures()
	{
		return getLinks(FEATURE);
	}

	public Iterator<MIRFeature> getFeatureIterator()
	{
		return getLinkIterator(FEATURE);
	}

	public int getFeatureCount()
	{
		return getLinkCount(FEATURE);
	}

	/**
	 * Returns the same features as getFeatures, but as a list ordered by position rather than a
	 * sorted set.
	 */
	public List<MIRFeature> getFeatureByPosition()
	{
		return getLinksByPosition(FEATURE);
	}

	public boolean addFeature(MIRFeature value)
	{
		return addLink(FEATURE, value);
	}

	public boolean containsFeature(MIRFeature value)
	{
		return containsLink(FEATURE, value);
	}

	/**
	 * getClassifierMap and getClassifierMaps both read id 46, the first as a single link and the
	 * second as a set.
	 */
	public MIRClassifierMap getClassifierMap()
	{
		return getLink(46);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(46, value);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(46);
	}

	public MIRClassifierMap getDestinationOfClassifierMap()
	{
		return getLink(47);
	}

	public SortedSet<MIRClassifierMap> getDestinationOfClassifierMaps()
	{
		return getLinks(47);
	}

	public int getDestinationOfClassifierMapCount()
	{
		return getLinkCount(47);
	}

	public SortedSet<MIRClassifierMap> getSourceOfClassifierMaps()
	{
		return getLinks(48);
	}

	public Iterator<MIRClassifierMap> getSourceOfClassifierMapIterator()
	{
		return getLinkIterator(48);
	}

	public int getSourceOfClassifierMapCount()
	{
		return getLinkCount(48);
	}

	public SortedSet<MIRSQLViewAssociation> getSourceOfSQLViewAssociations()
	{
		return getLinks(50);
	}

	public MIRConnectionPackage getConnectionPackage()
	{
		MIRNamespace namespace = getNamespace();
		// Returns null both when the namespace is some other type and when it is null, because
		// instanceof is false for null.
		return namespace instanceof MIRConnectionPackage ? (MIRConnectionPackage) namespace : null;
	}

	/**
	 * Returns the feature of the name, null if there is none.
	 */
	public MIRFeature getFeature(String name)
	{
		// Looks the feature up by name within the FEATURE links.
		return getLinkByName(FEATURE, name);
	}

	/**
	 * Adds the feature, first renaming it (name + "_" + n) if another feature has its name.
	 */
	public boolean addFeatureUniqueName(MIRFeature feature)
	{
		return addFeatureUniqueName(feature, '_');
	}

	/**
	 * Adds the feature, first renaming it (name + separator + n) if another feature has its name.
	 */
	public boolean addFeatureUniqueName(MIRFeature feature, char separator)
	{
		// The separator goes between the name and a number. With '_', a second feature named "ID"
		// is added as "ID_" plus a number.
		return addLinkUniqueName(FEATURE, feature, separator);
	}

	public void setLineageOption(int option)
	{
		// ORs the option into the stored bits. For example, options 1 with option 2 gives 3, and
		// setting a bit that is already set leaves the value unchanged.
		setLineageOptions(getLineageOptions() | option);
	}

	public boolean hasLineageOption(int option)
	{
		// True when any bit of option is set. For example, options 1 with option 3 gives true,
		// while options 1 with option 2 gives false.
		return (getLineageOptions() & option) != 0;
	}
}
