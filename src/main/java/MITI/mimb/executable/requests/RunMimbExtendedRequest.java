/*
 * Gathers the settings of a two-bridge run through setters and renders them in toXml as a single
 * RunMimbRequest element: the common, log-level, cache and validation attributes, then the import
 * bridge's XML followed by the export bridge's.
 */
package MITI.mimb.executable.requests;

import MITI.sdk.validation.MIRValidationLevel;

/**
 * Runs an import bridge and then an export bridge on the imported model. Its XML is the RunMimbRequest that
 * MimbRest.appendRunMimbRequest writes.
 */
public class RunMimbExtendedRequest extends Request
{
	/**
	 * Both bridge requests must be set before toXml. It calls toXml on each of them and throws
	 * NullPointerException if either is null.
	 */
	private BridgeRunRequest importRequest;
	private BridgeRunRequest exportRequest;
	private String resetCache = null;
	/**
	 * Defaults to BASIC. toXml calls getName on it, so it must not be set to null.
	 */
	private MIRValidationLevel.Enum validationLevel = MIRValidationLevel.BASIC;
	private String logLevel = null;

	public void setImportRequest(BridgeRunRequest importRequest)
	{
		this.importRequest = importRequest;
	}

	public void setExportRequest(BridgeRunRequest exportRequest)
	{
		this.exportRequest = exportRequest;
	}

	public void setResetCache(String resetCache)
	{
		this.resetCache = resetCache;
	}

	public void setValidationLevel(MIRValidationLevel.Enum validationLevel)
	{
		this.validationLevel = validationLevel;
	}

	public void setLogLevel(String logLevel)
	{
		this.logLevel = logLevel;
	}

	@Override
	public String toXml()
	{
		return "<RunMimbRequest" + commonAttributes() + attribute("logLevel", logLevel)
				+ attribute("resetCache", resetCache)
				+ attribute("validationLevel", validationLevel.getName()) + " xmlns=\"" + NAMESPACE + "\">" + importRequest.toXml("Import")
				+ exportRequest.toXml("Export") + "</RunMimbRequest>";
	}
}
