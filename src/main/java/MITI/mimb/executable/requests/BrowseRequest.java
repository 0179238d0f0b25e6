/*
 * Builds a self-closing-free BrowseRequest element for one bridge, naming the parameter to browse,
 * the direction and the output file, with the bridge's options written as BridgeParameter
 * children.
 */
package MITI.mimb.executable.requests;

import MITI.sdk.validation.MIRValidationLevel;

/**
 * Browses the values of one parameter of a bridge into a file. Its XML is the BrowseRequest of MimbRest.appendBrowseRequest.
 */
public class BrowseRequest extends SingleBridgeRequest
{
	private String browseParameterIdentifier;
	private String browseFile;
	private MIRValidationLevel.Enum validationLevel = MIRValidationLevel.BROWSE;

	public void setBowseParameterIdentifier(String browseParameterIdentifier)
	{
		this.browseParameterIdentifier = browseParameterIdentifier;
	}

	public void setBrowseFile(String browseFile)
	{
		this.browseFile = browseFile;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel)
	{
		this.validationLevel = validationLevel;
	}

	@Override
	public String toXml()
	{
		// Null fields such as an unset browse file are dropped by attribute(); validationLevel is
		// written whenever set, BROWSE by default, and bridge, isExport and logLevel are
		// inherited.
		return "<BrowseRequest" + commonAttributes() + bridge.bridgeAttributes() + attribute("browseParameterIdentifier", browseParameterIdentifier)
				+ attribute("direction", direction(isExport)) + attribute("file", browseFile) + attribute("logLevel", logLevel)
				+ attribute("validationLevel", validationLevel.getName()) + " xmlns=\"" + NAMESPACE + "\">" + bridge.bridgeParameters()
				+ "</BrowseRequest>";
	}
}
