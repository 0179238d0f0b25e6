package MITI.mimb.executable.requests;

import MITI.util.XmlUtil;

/**
 * A request to the MIMB executable. Its XML, written by {@link #toXml()}, is what the executable reads on its standard input.
 */
public abstract class Request
{
	/** Namespace of the request XML, the one of the MIMB web service requests. */
	public static final String NAMESPACE = "http://metaintegration.com/MIMB/Integration/5";

	private String userIdentity = null;
	private String language = null;

	public void setUserIdentity(String userIdentity)
	{
		this.userIdentity = userIdentity;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getLanguage()
	{
		return language;
	}

	/**
	 * @return the request XML
	 */
	public abstract String toXml();

	/**
	 * @return the attributes language and userIdentity, each when set
	 */
	protected String commonAttributes()
	{
		return attribute("language", language) + attribute("userIdentity", userIdentity);
	}

	/**
	 * @return the XML attribute name="value" with a leading space, "" for a null value
	 */
	static String attribute(String name, Object value)
	{
		return value == null ? "" : " " + name + "=\"" + XmlUtil.escapeXml(value.toString()) + "\"";
	}

	static String direction(boolean isExport)
	{
		return isExport ? "EXPORT" : "IMPORT";
	}
}
