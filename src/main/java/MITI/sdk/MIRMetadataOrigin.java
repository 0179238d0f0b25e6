/*
 * Stores where a model came from as paired getters and setters over attributes 117 to 123: six
 * text values for vendor, tool and bridge names and versions and the format version, and an
 * integer profile id.
 */
package MITI.sdk;

/**
 * The origin (tool, bridge, profile) of a model.
 */
public class MIRMetadataOrigin extends MIRElement
{
	public MIRMetadataOrigin()
	{
	}

	public String getVendorName()
	{
		return getString(117);
	}

	/**
	 * Each setter writes the same attribute id its getter reads, so changing an id means changing
	 * both.
	 */
	public void setVendorName(String value)
	{
		set(117, value);
	}

	public String getToolName()
	{
		return getString(118);
	}

	public void setToolName(String value)
	{
		set(118, value);
	}

	public String getToolVersion()
	{
		return getString(119);
	}

	public void setToolVersion(String value)
	{
		set(119, value);
	}

	public String getFormatVersion()
	{
		return getString(120);
	}

	public void setFormatVersion(String value)
	{
		set(120, value);
	}

	public String getBridgeName()
	{
		return getString(121);
	}

	public void setBridgeName(String value)
	{
		set(121, value);
	}

	public String getBridgeVersion()
	{
		return getString(122);
	}

	public void setBridgeVersion(String value)
	{
		set(122, value);
	}

	public int getProfileId()
	{
		return getInt(123);
	}

	public void setProfileId(int value)
	{
		set(123, value);
	}
}
