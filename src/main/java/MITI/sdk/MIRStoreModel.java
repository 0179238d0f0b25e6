package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model of a data store.
 */
public class MIRStoreModel extends MIRModel
{
	private static final int DESIGN_PACKAGE = 28;
	private static final int DATA_PACKAGE = 29;

	public MIRStoreModel()
	{
	}

	public byte getStoreType()
	{
		return getByte(12);
	}

	public void setStoreType(byte value)
	{
		set(12, value);
	}

	public void setDesignLevel(byte value)
	{
		set(13, value);
	}

	public SortedSet<MIRDesignPackage> getDesignPackages()
	{
		return getLinks(DESIGN_PACKAGE);
	}

	public Iterator<MIRDesignPackage> getDesignPackageIterator()
	{
		return getLinkIterator(DESIGN_PACKAGE);
	}

	public int getDesignPackageCount()
	{
		return getLinkCount(DESIGN_PACKAGE);
	}

	public boolean addDesignPackage(MIRDesignPackage value)
	{
		return addLink(DESIGN_PACKAGE, value);
	}

	public boolean removeDesignPackage(MIRDesignPackage value)
	{
		return removeLink(DESIGN_PACKAGE, value);
	}

	public SortedSet<MIRDataPackage> getDataPackages()
	{
		return getLinks(DATA_PACKAGE);
	}

	public Iterator<MIRDataPackage> getDataPackageIterator()
	{
		return getLinkIterator(DATA_PACKAGE);
	}

	public boolean addDataPackage(MIRDataPackage value)
	{
		return addLink(DATA_PACKAGE, value);
	}

	/**
	 * Returns the design package of the name; for null, the first design package (null if there is none).
	 */
	public MIRDesignPackage getDesignPackage(String name)
	{
		if (name == null)
			return getDesignPackageCount() == 0 ? null : getDesignPackages().first();
		return getLinkByName(DESIGN_PACKAGE, name);
	}

	/**
	 * Returns the data package of the name, null if there is none.
	 */
	public MIRDataPackage getDataPackage(String name)
	{
		return getLinkByName(DATA_PACKAGE, name);
	}
}
