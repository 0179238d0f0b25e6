/*
 * Exposes a classifier feature's settable properties (native type, position, lineage option bits,
 * design level) and the links to it: the feature maps it is destination, source or control of, the
 * SQL view attributes it sources, report fields, its classifier and its type. Where a single
 * getter and a set getter use one link id, the first returns one link and the second returns all
 * of them. setLineageOption and getSourceOfSummaryMapIterator are the two methods with logic of
 * their own.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A feature of a classifier.
 */
public abstract class MIRFeature extends MIRModelElement
{
	public String getNativeType()
	{
		return getString(52);
	}

	public void setNativeType(String value)
	{
		set(52, value);
	}

	public short getPosition()
	{
		return getShort(54);
	}

	public void setPosition(short value)
	{
		set(54, value);
	}

	/**
	 * Lineage options form an int of bits. setLineageOption can only turn bits on; clearing a bit
	 * takes setLineageOptions with a whole new value.
	 */
	public int getLineageOptions()
	{
		return getInt(55);
	}

	public void setLineageOptions(int value)
	{
		set(55, value);
	}

	public byte getDesignLevel()
	{
		return getByte(56);
	}

	public void setDesignLevel(byte value)
	{
		set(56, value);
	}

	/**
	 * Reads the same id 103 as getDestinationOfFeatureMaps, but returns one map instead of the
	 * set.
	 */
	public MIRFeatureMap getDestinationOfFeatureMap()
	{
		return getLink(103);
	}

	public SortedSet<MIRFeatureMap> getDestinationOfFeatureMaps()
	{
		return getLinks(103);
	}

	public int getDestinationOfFeatureMapCount()
	{
		return getLinkCount(103);
	}

	public boolean removeDestinationOfFeatureMap(MIRFeatureMap value)
	{
		return removeLink(103, value);
	}

	public SortedSet<MIRFeatureMap> getSourceOfFeatureMaps()
	{
		return getLinks(104);
	}

	public Iterator<MIRFeatureMap> getSourceOfFeatureMapIterator()
	{
		return getLinkIterator(104);
	}

	public int getSourceOfFeatureMapCount()
	{
		return getLinkCount(104);
	}

	public Iterator<MIRFeatureMap> getControlOfFeatureMapIterator()
	{
		return getLinkIterator(105);
	}

	public int getControlOfFeatureMapCount()
	{
		return getLinkCount(105);
	}

	public SortedSet<MIRSQLViewAttribute> getSourceOfSQLViewAttributes()
	{
		return getLinks(106);
	}

	public boolean removeSourceOfSQLViewAttribute(MIRSQLViewAttribute value)
	{
		return removeLink(106, value);
	}

	public Iterator<MIRReportField> getReportFieldIterator()
	{
		return getLinkIterator(107);
	}

	public int getReportFieldCount()
	{
		return getLinkCount(107);
	}

	public boolean addReportField(MIRReportField value)
	{
		return addLink(107, value);
	}

	public boolean removeReportField(MIRReportField value)
	{
		return removeLink(107, value);
	}

	public MIRClassifier getClassifier()
	{
		return getLink(108);
	}

	public boolean removeClassifier()
	{
		return removeLink(108);
	}

	public MIRType getType()
	{
		return getLink(109);
	}

	public boolean addType(MIRType value)
	{
		return addLink(109, value);
	}

	public boolean removeType()
	{
		return removeLink(109);
	}

	public SortedSet<MIRType> getTypes()
	{
		return getLinks(109);
	}

	/**
	 * Reads the current bits and ORs the option into them, so bits already set stay set. Options
	 * 0b0101 with option 0b0010 become 0b0111, and passing 0b0100 leaves 0b0101 unchanged.
	 */
	public void setLineageOption(int option)
	{
		setLineageOptions(getLineageOptions() | option);
	}

	/**
	 * The summary maps that read this feature: only connection data attributes are read by summary maps.
	 */
	public Iterator<MIRSummaryMap> getSourceOfSummaryMapIterator()
	{
		// Any other feature gets an iterator over a new empty TreeSet, so callers can loop without
		// a null check or a type test.
		return this instanceof MIRConnectionDataAttribute ? ((MIRConnectionDataAttribute) this).getSourceOfSummaryMaps().iterator() : new TreeSet<MIRSummaryMap>().iterator();
	}
}
