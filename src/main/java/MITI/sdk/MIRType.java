/*
 * Describes a data type: its data type, native and native logical type names, initial value and
 * bounds as strings, two user flags, and links to type values, features, arguments, alias types,
 * array-typed derived types, its model and operations.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A data type.
 */
public abstract class MIRType extends MIRNamespaceElement
{
	/**
	 * The six string attributes occupy slots 38 to 43, each getter paired with a setter on the
	 * same slot.
	 */
	public String getDataType()
	{
		return getString(38);
	}

	public void setDataType(String value)
	{
		set(38, value);
	}

	public String getNativeDataType()
	{
		return getString(39);
	}

	public void setNativeDataType(String value)
	{
		set(39, value);
	}

	public String getNativeLogicalDataType()
	{
		return getString(40);
	}

	public void setNativeLogicalDataType(String value)
	{
		set(40, value);
	}

	public String getInitialValue()
	{
		return getString(41);
	}

	public void setInitialValue(String value)
	{
		set(41, value);
	}

	public String getLowerBound()
	{
		return getString(42);
	}

	public void setLowerBound(String value)
	{
		set(42, value);
	}

	public String getUpperBound()
	{
		return getString(43);
	}

	public void setUpperBound(String value)
	{
		set(43, value);
	}

	/**
	 * getUserDataType reads slot 44 and has no setter; setUserDefined writes slot 45, which
	 * getUserDefined reads, so the two flags are separate values.
	 */
	public boolean getUserDataType()
	{
		return getBoolean(44);
	}

	public boolean getUserDefined()
	{
		return getBoolean(45);
	}

	public void setUserDefined(boolean value)
	{
		set(45, value);
	}

	public Iterator<MIRTypeValue> getTypeValueIterator()
	{
		return getLinkIterator(89);
	}

	public int getTypeValueCount()
	{
		return getLinkCount(89);
	}

	/**
	 * Reads the same link as getTypeValueIterator and getTypeValueCount, but through
	 * getLinksByPosition instead of the sorted getters; features and arguments offer the same pair
	 * of views.
	 */
	public List<MIRTypeValue> getTypeValueByPosition()
	{
		return getLinksByPosition(89);
	}

	public boolean addTypeValue(MIRTypeValue value)
	{
		return addLink(89, value);
	}

	public SortedSet<MIRFeature> getFeatures()
	{
		return getLinks(90);
	}

	public Iterator<MIRFeature> getFeatureIterator()
	{
		return getLinkIterator(90);
	}

	public int getFeatureCount()
	{
		return getLinkCount(90);
	}

	public List<MIRFeature> getFeatureByPosition()
	{
		return getLinksByPosition(90);
	}

	public boolean addFeature(MIRFeature value)
	{
		return addLink(90, value);
	}

	/**
	 * Features, alias types and array-type derived types can be removed by object; type values and
	 * arguments only have add methods here.
	 */
	public boolean removeFeature(MIRFeature value)
	{
		return removeLink(90, value);
	}

	public SortedSet<MIRArgument> getArguments()
	{
		return getLinks(91);
	}

	public Iterator<MIRArgument> getArgumentIterator()
	{
		return getLinkIterator(91);
	}

	public int getArgumentCount()
	{
		return getLinkCount(91);
	}

	public List<MIRArgument> getArgumentByPosition()
	{
		return getLinksByPosition(91);
	}

	public boolean addArgument(MIRArgument value)
	{
		return addLink(91, value);
	}

	public Iterator<MIRAliasType> getAliasTypeIterator()
	{
		return getLinkIterator(92);
	}

	public boolean addAliasType(MIRAliasType value)
	{
		return addLink(92, value);
	}

	public boolean removeAliasType(MIRAliasType value)
	{
		return removeLink(92, value);
	}

	public Iterator<MIRDerivedType> getArrayTypeOfDerivedTypeIterator()
	{
		return getLinkIterator(93);
	}

	public boolean addArrayTypeOfDerivedType(MIRDerivedType value)
	{
		return addLink(93, value);
	}

	public boolean removeArrayTypeOfDerivedType(MIRDerivedType value)
	{
		return removeLink(93, value);
	}

	public MIRModel getModel()
	{
		return getLink(94);
	}

	public Iterator<MIROperation> getOperationIterator()
	{
		return getLinkIterator(95);
	}

	/**
	 * Returns the type that an alias type stands for, else the type itself.
	 */
	public MIRType getActualType()
	{
		// Here the method returns this unchanged, so a caller can use it on any MIRType without
		// first checking whether it is an alias.
		return this;
	}
}
