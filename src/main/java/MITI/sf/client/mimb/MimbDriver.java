/*
 * Drives bridge runs through an agent. Subclasses supply the remote calls: bridge list, bridge
 * information, execution, status, browse and test. This class funnels the convenience overloads
 * into one abstract executeImportExport and builds the parameter arrays those calls send. The
 * static execute methods take either a RunMimbRequest XML element or explicit identifiers, merge
 * the parameters, and run import and export on one driver in a single step or, across two drivers,
 * in two steps joined by a temporary file or directory. Intermediate-step bridge descriptions are
 * fetched lazily and cached per instance, and a wait timeout set on a driver before a run stays
 * set for later calls.
 */
package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public abstract class MimbDriver {
	/**
	 * Shared by all drivers. It starts as "en", the static block replaces it with MIR_I18N_LANG
	 * when that variable is set and non-empty, and setLanguage later overrides both.
	 */
	private static String language = "en";
	static {
		String lang = System.getenv("MIR_I18N_LANG");
		if (lang != null && lang.length() > 0) {
			language = lang;
		}
	}
	private InterruptibleEnvironment environment = null;

	public InterruptibleEnvironment getEnvironment() {
		return environment;
	}

	public void setEnvironment(InterruptibleEnvironment environment) {
		this.environment = environment;
	}

	public static String getLanguage() {
		return language;
	}

	public static void setLanguage(String language) {
		MimbDriver.language = language;
	}
	
	public abstract GetBridgeListResponse getBridgeList(DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetBridgeInformationResponse getBridgeInfo(String bridgeIdentifier, DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException;
	public abstract GetMetamodelMappingResponse getMetamodelMapping(String bridgeNameAndVersion, String metamodelFilter, MappingTypeType mappingType, boolean importBridge) throws MimbAgentFault, MimbErrorResponse, RemoteException;

	public boolean executeImportExport(String importBridge, Map<String, String> importParameters, String exportBridge, Map<String, String> exportParameters, Log log)
			throws RemoteException, IOException {
		// Mirrors the process-wide default validation level onto the request enum; any level other
		// than ADVANCED or NONE falls back to BASIC.
		ValidationLevelType level = ValidationLevelType.BASIC;
		if (MIRValidationLevel.ADVANCED == MIRValidationLevel.getDefaultLevel()) {
			level = ValidationLevelType.ADVANCED;
		} else if (MIRValidationLevel.NONE == MIRValidationLevel.getDefaultLevel()) {
			level = ValidationLevelType.NONE;
		}
		// Binds and commits both sides, keeps the cache, passes no bridge descriptions and uses a
		// final argument of 0.
		return executeImportExport(importBridge, null, importParameters, true, exportBridge, null, exportParameters, true, ResetCacheType.KEEP, level, log, 0);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
				String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ValidationLevelType validationLevel, Log log)
			throws RemoteException, IOException {
		return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, ResetCacheType.KEEP, validationLevel, log, 0);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log)
			throws RemoteException, IOException {
		return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, resetCache, validationLevel, log, 0);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ValidationLevelType validationLevel, Log log, int getstatusTimeout)
			throws RemoteException, IOException {
		// The timeout is stored on the driver rather than passed down. The overload called next
		// then forwards a log level of 0 or DEBUG, depending on the current logger level.
		setWaitTimeout(getstatusTimeout);
		return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, validationLevel, log);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters,
			String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int getstatusTimeout)
			throws RemoteException, IOException {
		// Stored the same way; the resetCache overload called next forwards a final argument of 0.
		setWaitTimeout(getstatusTimeout);
		return executeImportExport(importBridge, importBridgeInfo, importParameters, true, exportBridge, exportBridgeInfo, exportParameters, true, resetCache, validationLevel, log);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean isBind,
				String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean isCommit, ValidationLevelType validationLevel, Log log)
			throws RemoteException, IOException {
		// The final argument fills the abstract method's logLevel slot: MessageLiteral.DEBUG when
		// the global logger is at DEBUG, otherwise 0.
		return executeImportExport(importBridge, importBridgeInfo, importParameters, isBind, exportBridge, exportBridgeInfo, exportParameters, isCommit, ResetCacheType.KEEP, validationLevel, log, MIRLogger.getLogger().getLevel() == MessageLiteral.DEBUG ? MessageLiteral.DEBUG : 0);
	}
	
	public boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean isBind,
			String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean isCommit, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log)
	throws RemoteException, IOException {
			return executeImportExport(importBridge, importBridgeInfo, importParameters, isBind, exportBridge, exportBridgeInfo, exportParameters, isCommit, resetCache, validationLevel, log, 0);
	}
	
	/**
	 * Every executeImportExport overload above ends here, so implementations receive the defaults
	 * those overloads chose for bind, commit, cache and log level.
	 */
	public abstract boolean executeImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importParameters, boolean isBind,
			String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportParameters, boolean isCommit, ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int logLevel)
			throws RemoteException, IOException;
	public abstract GetMimbExecutionStatusResponse getMimbExecutionStatus(String processIdentifier,  int startLine, int maxLines) throws RemoteException;
	public abstract boolean browse(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, String tab, boolean includeNamespaces, String filename, Log log, int getstatusTimeout)
			throws RemoteException, IOException;
	public boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, Log log)
			throws RemoteException, IOException {
		// Defaults isCommit to true; the next overload then passes a status timeout of 0.
		return test(bridgeIdentifier, direction, bridgeInfo, parameters, true, log);
	}
	public boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean isCommit, Log log)
			throws RemoteException, IOException {
		return test(bridgeIdentifier, direction, bridgeInfo, parameters, isCommit, log, 0);
	}
	public abstract boolean test(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> parameters, boolean isCommit, Log log, int getstatusTimeout)
			throws RemoteException, IOException;
	public abstract void deinit();
	
	/**
	 * Builds the request parameter array: declared parameters that have a value come first, in the
	 * bridge's declared order, followed by undeclared keys in map iteration order. For example, if
	 * the bridge declares A and B and the parameters are {A=x, C=1}, the result is A=x then C=1,
	 * and B is left out.
	 */
	protected BridgeParameterType[] prepareBridgeParameters(String bridgeIdentifier, DirectionType direction, GetBridgeInformationResponse bridgeInfo,
			Map<String, String> parameters, Collection<RemoteFileProcessor> remoteFiles, boolean isBind) throws RemoteException {
		// Fetches the bridge description only when the caller has none, which costs a remote call.
		if (bridgeInfo == null) {
			bridgeInfo = getBridgeInfo(bridgeIdentifier, direction);
		}
		ArrayList<BridgeParameterType> bindBridgeParameters = new ArrayList<>();
		// Records every declared identifier, including those with no value, so the second loop
		// appends only keys the bridge does not declare.
		Set<String> processedParameters = new HashSet<>();
		for (int i = 0; i < bridgeInfo.getBridgeParameter().length; i++) {
			GetBridgeInformationResponseBridgeParameter bridgeParameter = bridgeInfo.getBridgeParameter()[i];
			String value = parameters.get(bridgeParameter.getBridgeParameterIdentifier());
			processedParameters.add(bridgeParameter.getBridgeParameterIdentifier());
			if (null != value) {
				BridgeParameterType param = new BridgeParameterType();
				param.setBridgeParameterIdentifier(bridgeParameter.getBridgeParameterIdentifier());
				param.set_value(value);
				bindBridgeParameters.add(param);
				// Queues a parameter for transfer only when the caller supplied a collection and
				// the parameter is a transferable file or directory with a non-empty value.
				if (remoteFiles != null && (TypeType.FILE.equals(bridgeParameter.getType()) || TypeType.DIRECTORY.equals(bridgeParameter.getType())) &&
						bridgeParameter.isTransferable() && !value.isEmpty()) {
					OpenModeType openMode = bridgeParameter.getOpenMode();
					// A DEFAULT open mode is resolved from the direction: READ for an import,
					// WRITE for anything else.
					if (OpenModeType.DEFAULT.equals(openMode)) {
						if (DirectionType.IMPORT.equals(direction)) {
							openMode = OpenModeType.READ;
						} else {
							openMode = OpenModeType.WRITE;
						}
					}
					// The processor holds the same parameter object that goes into the returned
					// array.
					remoteFiles.add(new RemoteFileProcessor(openMode, bridgeParameter.getType(), param, isBind));
				}
			}
		}
		for (String key : parameters.keySet()) {
			if (!processedParameters.contains(key)) {
				String value = parameters.get(key);
				BridgeParameterType param = new BridgeParameterType();
				param.setBridgeParameterIdentifier(key);
				param.set_value(value);
				bindBridgeParameters.add(param);
			}
		}
		return bindBridgeParameters.toArray(new BridgeParameterType[bindBridgeParameters.size()]);
	}
	
	/**
	 * Parses a RunMimbRequest element and runs it. Caller-supplied values take precedence, and
	 * non-null maps passed in are modified in place.
	 */
	public static boolean execute(Element runMimbElement,
		boolean isImportRemote, Map<String, String> importParameters,
		boolean isExportRemote, Map<String, String> exportParameters,
		MimbDriver importDriver, GetBridgeInformationResponse importBridgeInfoFromCommand,
		MimbDriver exportDriver, GetBridgeInformationResponse exportBridgeInfoFromCommand, Log log, int getstatusTimeout)
		throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException {
		if (importParameters == null) {
			importParameters = new HashMap<>();
		}
		if (exportParameters == null) {
			exportParameters = new HashMap<>();
		}
		// The root must be named RunMimbRequest and must have both an Import and an Export child;
		// otherwise an IllegalArgumentException is raised.
		if (!"RunMimbRequest".equals(runMimbElement.getNodeName())) {
			throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());
		}
		RunMimbType runMimbRequest = new RunMimbType();
		runMimbRequest.setValidationLevel(ValidationLevelType.fromString(runMimbElement.getAttribute("validationLevel")));
		runMimbRequest.set_import(readBridgeRunConfiguration(XmlUtil.getFirstElement(runMimbElement, "Import")));
		runMimbRequest.setExport(readBridgeRunConfiguration(XmlUtil.getFirstElement(runMimbElement, "Export")));
		if (runMimbRequest.get_import() == null || runMimbRequest.getExport() == null) {
			throw new IllegalArgumentException(SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage());
		}
		String importIdentifier = runMimbRequest.get_import().getBridgeIdentifier();
		String exportIdentifier = runMimbRequest.getExport().getBridgeIdentifier();
		BridgeParameterType[] importRequestParameters = runMimbRequest.get_import().getBridgeParameter();
		// An XML value is copied only for a non-empty name whose map entry is missing or null. For
		// example, importParameters {p=a} with XML p=b and q=c gives {p=a, q=c}.
		for (int i = 0; importRequestParameters != null && i < importRequestParameters.length; i++) {
			String name = importRequestParameters[i].getBridgeParameterIdentifier();
			if (name == null || name.length() <= 0) {
				continue;
			}
			if (importParameters.get(name) == null) {
				importParameters.put(name, importRequestParameters[i].get_value());
			}
		}
		BridgeParameterType[] exportRequestParameters = runMimbRequest.getExport().getBridgeParameter();
		for (int i = 0; exportRequestParameters != null && i < exportRequestParameters.length; i++) {
			String name = exportRequestParameters[i].getBridgeParameterIdentifier();
			if (name == null || name.length() <= 0) {
				continue;
			}
			if (exportParameters.get(name) == null) {
				exportParameters.put(name, exportRequestParameters[i].get_value());
			}
		}
		return MimbDriver.execute(
			importDriver, importIdentifier, importBridgeInfoFromCommand, isImportRemote , importParameters,
			exportDriver, exportIdentifier, exportBridgeInfoFromCommand, isExportRemote, exportParameters, runMimbRequest.getValidationLevel(), log, getstatusTimeout
				);
	}
	
	/** Reads an Import or Export element of a RunMimbRequest, the inverse of MimbRest.appendRunMimbRequest. */
	private static BridgeRunConfigurationType readBridgeRunConfiguration(Element element) {
		// A missing element yields null, which execute turns into an IllegalArgumentException.
		if (element == null) {
			return null;
		}
		BridgeRunConfigurationType config = new BridgeRunConfigurationType();
		config.setBridgeIdentifier(element.getAttribute("bridgeIdentifier"));
		ArrayList<BridgeParameterType> parameters = new ArrayList<>();
		for (Element parameterElement : XmlUtil.getChildElements(element, "BridgeParameter")) {
			BridgeParameterType parameter = new BridgeParameterType();
			parameter.setBridgeParameterIdentifier(parameterElement.getAttribute("bridgeParameterIdentifier"));
			parameter.set_value(XmlUtil.getNonNullElementValue(parameterElement));
			parameters.add(parameter);
		}
		config.setBridgeParameter(parameters.toArray(new BridgeParameterType[parameters.size()]));
		return config;
	}

	/**
	 * Runs an import bridge into an export bridge and returns true only when every step it ran
	 * returned true.
	 */
	public static boolean execute(MimbDriver importMimbDriver, String importIdentifier, GetBridgeInformationResponse importBridgeInfoFromCommand,
			boolean isImportRemote, Map<String, String> importParameters,
			MimbDriver exportMimbDriver, String exportIdentifier, GetBridgeInformationResponse exportBridgeInfoFromCommand,
			boolean isExportRemote, Map<String, String> exportParameters, ValidationLevelType validationLevel, Log log, int getstatusTimeout)
			throws MimbAgentFault, MimbErrorResponse, RemoteException, IOException {
		if (importMimbDriver == exportMimbDriver) {
			// same driver: run the import and export in one step
			importMimbDriver.setWaitTimeout(getstatusTimeout);
			// isImportRemote and isExportRemote are passed in the isBind and isCommit positions.
			return importMimbDriver.executeImportExport(
					importIdentifier, importBridgeInfoFromCommand, importParameters, isImportRemote,
					exportIdentifier, exportBridgeInfoFromCommand, exportParameters, isExportRemote, validationLevel, log);
		} else {
			File interMediateMirFile = null;
			GetBridgeInformationResponse importBridgeInfo = null;
			// The import description is needed before any run, because its multi-model flag picks
			// the intermediate format.
			if (importBridgeInfoFromCommand == null) {
				importBridgeInfo = importMimbDriver.getBridgeInfo(importIdentifier, DirectionType.IMPORT);
			} else {
				importBridgeInfo = importBridgeInfoFromCommand;
			}
			String bridgeIdentifier;
			GetBridgeInformationResponse intermediateStepImportMimbBridgeInfo;
			GetBridgeInformationResponse intermediateStepExportMimbBridgeInfo;
			if (importBridgeInfo.getSpecification().isIsMultiModel()) {
				bridgeIdentifier = "Directory";
				// createTempFile reserves a unique name, and deleting it then calling mkdir reuses
				// that name for the directory handed to the multi-model intermediate bridges.
				interMediateMirFile = File.createTempFile("mimb", ".mir");
				interMediateMirFile.delete();
				if (!interMediateMirFile.mkdir()) {
					throw new IOException(SFCL.ERR_FAILED_TO_CREATE_TEMP_DIR.getMessage(interMediateMirFile.getAbsolutePath()));
				}
				intermediateStepImportMimbBridgeInfo = importMimbDriver.getIntermediateStepMmXmiImportBridgeInfo();
				intermediateStepExportMimbBridgeInfo = exportMimbDriver.getIntermediateStepMmXmiExportBridgeInfo();
			} else {
				bridgeIdentifier = "File";
				interMediateMirFile = File.createTempFile("mimb", ".xml");
				// deleteOnExit is only a fallback for the single file; deleteFile below removes it
				// once both steps return.
				interMediateMirFile.deleteOnExit();
	
				intermediateStepImportMimbBridgeInfo = importMimbDriver.getIntermediateStepXmiImportBridgeInfo();
				intermediateStepExportMimbBridgeInfo = exportMimbDriver.getIntermediateStepXmiExportBridgeInfo();
			}
			final Map<String, String> interMediateParameters = new HashMap<>();
			// The single key, "Directory" or "File", is the parameter identifier given to both
			// intermediate bridges, so the first run's output path and the second run's input path
			// are the same.
			interMediateParameters.put(bridgeIdentifier, interMediateMirFile.getAbsolutePath());
			importMimbDriver.setWaitTimeout(getstatusTimeout);
			// First run: the real import bridge on the import driver feeds the intermediate export
			// bridge, with commit set to true.
			boolean imported = importMimbDriver.executeImportExport(
					importIdentifier, importBridgeInfo, importParameters, isImportRemote,
					intermediateStepExportMimbBridgeInfo.getBridgeIdentifier(), intermediateStepExportMimbBridgeInfo,
					interMediateParameters,
					true, validationLevel, log);
			boolean exportStatus = imported;
			// The export step runs only after a successful import; otherwise false is returned.
			if (imported) {
				exportMimbDriver.setWaitTimeout(getstatusTimeout);
				// Second run: the intermediate import bridge on the export driver, with bind set
				// to true, feeds the real export bridge. The export description from the command
				// may be null here.
				boolean exported = exportMimbDriver.executeImportExport(
						intermediateStepImportMimbBridgeInfo.getBridgeIdentifier(), intermediateStepImportMimbBridgeInfo,
						interMediateParameters,
						true, exportIdentifier, exportBridgeInfoFromCommand, exportParameters, isExportRemote, validationLevel, log);
				// exportStatus is true at this point, so the result equals exported.
				exportStatus = exportStatus && exported;
			}
			// Removes the file or the whole directory tree whether the steps returned true or
			// false.
			deleteFile(interMediateMirFile);
			return exportStatus;
		}
	}

	
	/**
	 * Deletes depth first, children before their directory, because a directory can only be
	 * deleted once it is empty. If listFiles returns null, only the final delete is attempted, and
	 * the results of delete are not checked.
	 */
	public static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/**
	 * Replaces the display name of each cached intermediate bridge description.
	 */
	public static final String XMI_INTERMEDIATE_STEP_DISPLAY_NAME = "MIMB Intermediate Step";
	
	private GetBridgeInformationResponse importXmiBridgeInfo = null;
	private GetBridgeInformationResponse importMmXmiBridgeInfo = null;
	private GetBridgeInformationResponse exportXmiBridgeInfo = null;
	private GetBridgeInformationResponse exportMmXmiBridgeInfo = null;

	/* implicitly cache */
	public synchronized GetBridgeInformationResponse getIntermediateStepXmiImportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException {
		if (importXmiBridgeInfo == null) {
			importXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.IMPORT);
			importXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return importXmiBridgeInfo;
	}
	/* implicitly cache */
	public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiImportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException {
		if (importMmXmiBridgeInfo == null) {
			importMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.IMPORT);
			importMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return importMmXmiBridgeInfo;
	}
	/* implicitly cache */
	public synchronized GetBridgeInformationResponse getIntermediateStepXmiExportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException {
		if (exportXmiBridgeInfo == null) {
			exportXmiBridgeInfo = getBridgeInfo("MetaIntegrationXml", DirectionType.EXPORT);
			exportXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return exportXmiBridgeInfo;
	}
	/* implicitly cache */
	public synchronized GetBridgeInformationResponse getIntermediateStepMmXmiExportBridgeInfo() throws MimbAgentFault, MimbErrorResponse, RemoteException {
		if (exportMmXmiBridgeInfo == null) {
			exportMmXmiBridgeInfo = getBridgeInfo("MetaIntegrationMultiModelXml", DirectionType.EXPORT);
			exportMmXmiBridgeInfo.setBridgeDisplayName(XMI_INTERMEDIATE_STEP_DISPLAY_NAME);
		}
		return exportMmXmiBridgeInfo;
	}
	/**
	 * State of the driver, not of a call. It starts at 0, is changed only through setWaitTimeout,
	 * and stays in place for any later run on the same driver.
	 */
	private int waitTimeout = 0;
	public int getWaitTimeout() {
		return waitTimeout;
	}
	public void setWaitTimeout(int waitTimeout) {
		this.waitTimeout = waitTimeout;
	}
}
