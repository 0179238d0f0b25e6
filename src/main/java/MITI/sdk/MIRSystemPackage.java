/*
 * Stores a data store system's type string and its major, minor and release version numbers in
 * separate attribute slots, each with a getter and setter, plus an older type string that can only
 * be read.
 */
package MITI.sdk;

/**
 * A namespace of a data store system, with its system type and version.
 */
public abstract class MIRSystemPackage extends MIRNamespace
{
	public String getSystemType()
	{
		return getString(6);
	}

	public void setSystemType(String value)
	{
		set(6, value);
	}

	public String getSystemTypeOld()
	{
		return getString(7);
	}

	public int getSystemMajorVersion()
	{
		return getInt(8);
	}

	public void setSystemMajorVersion(int value)
	{
		set(8, value);
	}

	public int getSystemMinorVersion()
	{
		return getInt(9);
	}

	public void setSystemMinorVersion(int value)
	{
		set(9, value);
	}

	public int getSystemReleaseVersion()
	{
		return getInt(10);
	}

	public void setSystemReleaseVersion(int value)
	{
		set(10, value);
	}
}
