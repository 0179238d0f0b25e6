/*
 * Describes a directory-structure connection: three scalar properties read by id through the
 * inherited typed getters, of which only the rules text can be set here, and two single links, to
 * the client content and to the supplier store content.
 */
package MITI.sdk;

/**
 * A connection between contents of a directory structure.
 */
public class MIRConnection extends MIRModelObject
{
	public MIRConnection()
	{
	}

	public short getMatchingRule()
	{
		return getShort(80);
	}

	public String getRules()
	{
		return getString(81);
	}

	public void setRules(String value)
	{
		set(81, value);
	}

	public byte getUsage()
	{
		return getByte(82);
	}

	public MIRContent getClientContent()
	{
		return getLink(221);
	}

	public MIRStoreContent getSupplierStoreContent()
	{
		return getLink(222);
	}
}
