package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.util.XmlUtil;

/**
 * One bridge of a run: its id, display name and options.
 */
public class BridgeRunRequest
{
	private String bridgeId;
	private String bridgeDisplayName = null;
	private boolean disableLog = false;
	private MimbOptions userOptions = new MimbOptions();

	public void setBridgeId(String bridgeId)
	{
		this.bridgeId = bridgeId;
	}

	public void setBridgeDisplayName(String bridgeDisplayName)
	{
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setDisableLog(boolean disableLog)
	{
		this.disableLog = disableLog;
	}

	public void setUserOptions(MimbOptions userOptions)
	{
		this.userOptions = userOptions;
	}

	/**
	 * @return the attributes bridgeIdentifier, bridgeDisplayName and disableLog, as MimbRest writes a bridge run configuration
	 */
	String bridgeAttributes()
	{
		return Request.attribute("bridgeIdentifier", bridgeId) + Request.attribute("bridgeDisplayName", bridgeDisplayName)
				+ Request.attribute("disableLog", disableLog);
	}

	/**
	 * @return one BridgeParameter element an option
	 */
	String bridgeParameters()
	{
		StringBuilder sb = new StringBuilder();
		for (MimbOption option : userOptions)
		{
			sb.append("<BridgeParameter").append(Request.attribute("bridgeParameterIdentifier", option.getName()));
			if (option.getClientSpecifiedText() != null && !option.getClientSpecifiedText().isEmpty())
				sb.append(Request.attribute("clientSpecifiedText", option.getClientSpecifiedText()));
			sb.append('>').append(XmlUtil.escapeXml(option.getValue())).append("</BridgeParameter>");
		}
		return sb.toString();
	}

	/**
	 * @return the element of this bridge (Import or Export) with its parameters
	 */
	String toXml(String elementName)
	{
		return "<" + elementName + bridgeAttributes() + ">" + bridgeParameters() + "</" + elementName + ">";
	}
}
