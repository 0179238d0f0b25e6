package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.sdk.validation.MIRValidationLevel;

/**
 * Browses the values of one parameter of a bridge into a file. Its XML is the BrowseRequest of MimbRest.appendBrowseRequest.
 */
public class BrowseRequest extends Request
{
	private final BridgeRunRequest bridge = new BridgeRunRequest();
	private boolean isExport = false;
	private String browseParameterIdentifier;
	private String browseFile;
	private String logLevel = null;
	private MIRValidationLevel.Enum validationLevel = MIRValidationLevel.BROWSE;

	public void setBridgeId(String bridgeId)
	{
		bridge.setBridgeId(bridgeId);
	}

	public void setBridgeDisplayName(String bridgeDisplayName)
	{
		bridge.setBridgeDisplayName(bridgeDisplayName);
	}

	public void setUserOptions(MimbOptions userOptions)
	{
		bridge.setUserOptions(userOptions);
	}

	public void setIsExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	public void setBowseParameterIdentifier(String browseParameterIdentifier)
	{
		this.browseParameterIdentifier = browseParameterIdentifier;
	}

	public void setBrowseFile(String browseFile)
	{
		this.browseFile = browseFile;
	}

	public void setDisableLog(boolean disableLog)
	{
		bridge.setDisableLog(disableLog);
	}

	public void setLogLevel(String logLevel)
	{
		this.logLevel = logLevel;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel)
	{
		this.validationLevel = validationLevel;
	}

	@Override
	public String toXml()
	{
		return "<BrowseRequest" + commonAttributes() + bridge.bridgeAttributes() + attribute("browseParameterIdentifier", browseParameterIdentifier)
				+ attribute("direction", direction(isExport)) + attribute("file", browseFile) + attribute("logLevel", logLevel)
				+ attribute("validationLevel", validationLevel.getName()) + " xmlns=\"" + NAMESPACE + "\">" + bridge.bridgeParameters()
				+ "</BrowseRequest>";
	}
}
