/*
 * Describes a type derived from a concrete type: a settable length, scale and native type, a
 * read-only pattern and bound-exclusivity flags, and links to an identity, to an array's element
 * type and to the concrete type it derives from.
 */
package MITI.sdk;

/**
 * A data type derived from another one.
 */
public class MIRDerivedType extends MIRConcreteType
{
	public MIRDerivedType()
	{
	}

	/**
	 * Length and scale are separate int properties, ids 46 and 47, each with its own setter.
	 */
	public int getLength()
	{
		return getInt(46);
	}

	public void setLength(int value)
	{
		set(46, value);
	}

	public int getScale()
	{
		return getInt(47);
	}

	public void setScale(int value)
	{
		set(47, value);
	}

	public String getPattern()
	{
		return getString(48);
	}

	public boolean getLowerBoundExclusive()
	{
		return getBoolean(49);
	}

	public boolean getUpperBoundExclusive()
	{
		return getBoolean(50);
	}

	public String getNativeType()
	{
		return getString(51);
	}

	public void setNativeType(String value)
	{
		set(51, value);
	}

	public MIRIdentity getIdentity()
	{
		return getLink(97);
	}

	/**
	 * Takes and returns any MIRType rather than MIRConcreteType, so an array's element type is not
	 * limited to concrete types.
	 */
	public MIRType getArrayOfType()
	{
		return getLink(99);
	}

	public boolean addArrayOfType(MIRType value)
	{
		return addLink(99, value);
	}

	/**
	 * Uses link id 100, not the id 96 that MIRConcreteType.getDerivedTypes reads.
	 */
	public MIRConcreteType getDerivedFromConcreteType()
	{
		return getLink(100);
	}

	public boolean addDerivedFromConcreteType(MIRConcreteType value)
	{
		return addLink(100, value);
	}
}
