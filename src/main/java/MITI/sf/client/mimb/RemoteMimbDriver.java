/*
 * Runs import/export, browse and test jobs through an MIMB service reached via an
 * AbstractMimbClient, and answers bridge metadata queries by forwarding them to the same client.
 * Each job method first builds bridge parameter arrays. When the server is not local, it queues
 * RemoteFileProcessor entries and preprocesses them before the run. It then starts the job, polls
 * its execution status until it ends, and postprocesses the files with the outcome. Every request
 * carries the OEM license token resolved at construction, and where the request type allows it,
 * the user identity and language as well. startImportExport instead starts a job and returns its
 * process id at once, leaving the caller to poll getMimbExecutionStatus.
 */
package MITI.sf.client.mimb;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsRequest;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetMetamodelMappingRequest;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

public class RemoteMimbDriver extends MimbDriver {
  


  /**
   * Optional; when null it is left out of started runs, but it is still passed as-is into bridge
   * information requests.
   */
  private String userIdentity = null;

  private AbstractMimbClient mimbClient;
  /**
   * When true, no RemoteFileProcessor lists are created, so files are never transferred before or
   * after a run.
   */
  private boolean isMimbServerLocal;
  /**
   * Default compression flag used by executeImportExport and the short startImportExport overload;
   * browse and test always pass false instead.
   */
  private boolean compressData = false;
  
  /**
   * Stays null when no license key is given, and is then sent as null with every request.
   */
  private OEMLicenseToken oemLicenseToken = null;

  /**
   * Infers whether the server is local from the URL itself and disables compression; see
   * isLocalUrl for which URLs count as local.
   */
  public RemoteMimbDriver(String mimbUrl, String oemLicenseKey) throws IOException {
    this(mimbUrl, RemoteMimbDriver.isLocalUrl(mimbUrl), false, oemLicenseKey);
  }
  
  /**
   * Same as the two-argument form, but also records a user identity for started runs and bridge
   * information requests.
   */
  public RemoteMimbDriver(String mimbUrl, String oemLicenseKey, String userIdentity) throws IOException {
    this(mimbUrl, RemoteMimbDriver.isLocalUrl(mimbUrl), false, oemLicenseKey, userIdentity);
  }

  public RemoteMimbDriver(String mimbUrl, boolean isMimbServerLocal, boolean compressData, String oemLicenseKey) throws IOException {
    this(mimbUrl, isMimbServerLocal, compressData, oemLicenseKey, null);
  }
  
  /**
   * Wraps the URL in a new MimbClient and then delegates to the constructor that does the actual
   * field setup.
   */
  public RemoteMimbDriver(String mimbUrl, boolean isMimbServerLocal, boolean compressData, String oemLicenseKey, String userIdentity) throws IOException {
    this(new MimbClient(mimbUrl), isMimbServerLocal, compressData, oemLicenseKey, userIdentity);
  }
    
  /**
   * All other constructors end here; the license token is resolved through the supplied client, so
   * that client must already be able to serve requests.
   */
  public RemoteMimbDriver(AbstractMimbClient mimbClient, boolean isMimbServerLocal, boolean compressData, String oemLicenseKey, String userIdentity) throws IOException {
    this.mimbClient = mimbClient;
    if (oemLicenseKey != null) {
      this.oemLicenseToken = MimbUtil.getOemLicenseToken(mimbClient, oemLicenseKey);
    }
    this.isMimbServerLocal = isMimbServerLocal;
    this.compressData = compressData;
    this.userIdentity = userIdentity;
  }
  
  private static boolean isLocalUrl(String url) {
    String lowrCaseUrl = url.toLowerCase();
    return lowrCaseUrl.startsWith("http://localhost:") ||
           lowrCaseUrl.startsWith("https://localhost:") ||
           lowrCaseUrl.startsWith("http://127.0.0.1:") ||
           lowrCaseUrl.startsWith("https://127.0.0.1:");
  }
  
  @Override
  public String toString() {
    return "Remote MIMB at: " + this.mimbClient.getMimbUrl();
  }
  
  @Override
  public boolean executeImportExport(String importBridgeId, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, boolean isImportFirstOnlyUsage, String exportBridgeId, GetBridgeInformationResponse exportBridgeInformation, Map<String, String> exportParameters, boolean isExportFirstOnlyUsage, ResetCacheType resetCache, ValidationLevelType level, Log log, int logLevel) throws RemoteException, IOException {
    try {
      String importDisplayName = null;
      if (importBridgeInformation != null) {
        importDisplayName = importBridgeInformation.getBridgeDisplayName();
      }
      
      String exportDisplayName = null;
      if (exportBridgeInformation != null) {
        exportDisplayName = exportBridgeInformation.getBridgeDisplayName();
      }
        
      // The list exists only for first-only usage against a non-local server; a null list makes
      // the pre- and postprocessing calls below no-ops.
      ArrayList<RemoteFileProcessor> inputFiles = null;
      if (isImportFirstOnlyUsage && !isMimbServerLocal) {
        inputFiles = new ArrayList<RemoteFileProcessor>();
      }
      BridgeParameterType[] bridgeParameterTypes = prepareBridgeParameters(importBridgeId, DirectionType.IMPORT, importBridgeInformation, importParameters, inputFiles, this.compressData);
         
      ArrayList<RemoteFileProcessor> outputFiles = null;
      if (isExportFirstOnlyUsage && !isMimbServerLocal) {
        outputFiles = new ArrayList<RemoteFileProcessor>();
      }
      BridgeParameterType[] exportBridgeParameterTypes = prepareBridgeParameters(exportBridgeId, DirectionType.EXPORT, exportBridgeInformation, exportParameters, outputFiles, this.compressData);
                
         
      // Preprocessing of both lists must finish before the job starts, since the parameter objects
      // prepared above are sent with the start request.
      preProcessFiles(inputFiles);      
      preProcessFiles(outputFiles);

      // Polls with at most 10 log lines per status request and the environment's wait timeout in
      // seconds.
      boolean isSuccess = executeMimb(mimbClient, level, importBridgeId, importDisplayName, bridgeParameterTypes, exportBridgeId,
          exportDisplayName, exportBridgeParameterTypes, resetCache, log, logLevel, 10, getWaitTimeout(), this.oemLicenseToken);
      
      // Postprocessing runs only when the run returns normally, and it receives the success flag,
      // so files are still handled after a failed or aborted run.
      postProcessFiles(inputFiles, isSuccess);
      postProcessFiles(outputFiles, isSuccess);      
      return isSuccess;
      
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      // Runs only if processRemoteException returns normally; it also gives the compiler a
      // terminating path in a method that must return a value. The same pattern recurs in the
      // other catch blocks.
      throw new IllegalStateException();
    }
  }
  
  @Override
  public boolean browse(String importBridgeId, DirectionType direction, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, String browseParamId, boolean useRemoteFile, String tmpFile, Log log, int logLevel) throws RemoteException, IOException {
    try {
      ArrayList<RemoteFileProcessor> inputFiles = null;
      
      BridgeParameterType fileParam = null;
      if (useRemoteFile && !isMimbServerLocal) {
        inputFiles = new ArrayList<RemoteFileProcessor>();
        fileParam = new BridgeParameterType();
        fileParam.set_value(tmpFile);
        inputFiles.add(new RemoteFileProcessor(OpenModeType.WRITE, TypeType.FILE, fileParam, false));
      }
      BridgeParameterType[] bridgeParameter = prepareBridgeParameters(importBridgeId, direction, importBridgeInformation, importParameters, inputFiles, false);
      preProcessFiles(inputFiles);
      // Re-reads the value after preprocessing because fileParam is handed to the processor, so
      // the browse request uses whatever path the parameter holds at this point rather than the
      // caller's original tmpFile.
      if (fileParam != null) {
        tmpFile = fileParam.get_value();
      }
      boolean isSuccess = browseMimb(mimbClient, importBridgeId, direction, bridgeParameter, browseParamId, tmpFile, log, logLevel, 10, getWaitTimeout(), this.oemLicenseToken);
      
      postProcessFiles(inputFiles, isSuccess);
      return isSuccess;
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
    }

  }
  
  @Override
  public boolean test(String importBridgeId, DirectionType directionType, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, boolean isImportFirstOnlyUsage, Log log, int logLevel) throws RemoteException, IOException {    
    try {
      ArrayList<RemoteFileProcessor> inputFiles = null;
      if (isImportFirstOnlyUsage && !isMimbServerLocal) {
        inputFiles = new ArrayList<RemoteFileProcessor>();
      }

      BridgeParameterType[] bridgeParameters = prepareBridgeParameters(importBridgeId, directionType, importBridgeInformation, importParameters, inputFiles, false);
      preProcessFiles(inputFiles);
      boolean isSuccess = testMimb(mimbClient, importBridgeId, directionType, bridgeParameters, log, logLevel, 10, getWaitTimeout(), this.oemLicenseToken);

      postProcessFiles(inputFiles, isSuccess);
      return isSuccess;
      
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
    }
  }

  @Override
  public GetBridgeInformationResponse getBridgeInfo(String bridgeId, DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException {
    
    // Unlike the sibling queries, a RemoteException here goes straight to the caller rather than
    // through processRemoteException.
    return mimbClient.getMimb().getBridgeInformation(
        new GetBridgeInformationRequest(bridgeId, direction, this.userIdentity, getLanguage(), null), this.oemLicenseToken);
  }

  @Override
  public GetBridgeListResponse getBridgeList(DirectionType direction) throws MimbAgentFault, MimbErrorResponse, RemoteException {
    try {
      // Sends the boolean flag as false; the second null field and the language come from this
      // driver.
      return mimbClient.getMimb().getBridgeList(new BridgeListType(direction, (Boolean) false, null, getLanguage()), this.oemLicenseToken);
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
      
    }
  }

  @Override
  public GetBridgeSpecsResponse getBridgeSpecs() throws MimbAgentFault, MimbErrorResponse, RemoteException {
    try {
      // The request has no fields set; only the license token qualifies it.
      return mimbClient.getMimb().getBridgeSpecs(new GetBridgeSpecsRequest(), this.oemLicenseToken);
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
      
    }
  }

  @Override
  public GetMetamodelMappingResponse getMetamodelMapping(String metamodelBridgeIdentifier, String mappingId, MappingTypeType mappingType, boolean fetchMappings) throws MimbAgentFault, MimbErrorResponse, RemoteException {
    try {
      return mimbClient.getMimb().getMetamodelMapping(
          new GetMetamodelMappingRequest(metamodelBridgeIdentifier, mappingId, mappingType, getLanguage(), null, fetchMappings), this.oemLicenseToken);
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
    }      
  }

  @Override
  public void deinit() {
    // Releases the underlying client; the driver should not be used afterwards, since every method
    // goes through it.
    mimbClient.deinit();
  }
  
  /**
   * Null-tolerant so callers can pass lists that were never created; entries are processed in list
   * order.
   */
  private void preProcessFiles(ArrayList<RemoteFileProcessor> files) throws RemoteException, IOException {
    if (files != null) {
      for (RemoteFileProcessor file : files) {
        file.preprocess(mimbClient);
      }   
    }    
  }
  
  /**
   * The success flag is forwarded to every entry, so each processor decides for itself what to do
   * with the outcome.
   */
  private void postProcessFiles(ArrayList<RemoteFileProcessor> files, boolean isSuccess) throws RemoteException, IOException {
    if (files != null) {
      for (RemoteFileProcessor file : files) {
        file.postprocess(mimbClient, isSuccess);
      }   
    }    
  }
    
  /**
   * Uses KEEP for the cache, the driver's default compression and log level 0.
   */
  public String startImportExport(String importBridgeId, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, String exportBridgeId, GetBridgeInformationResponse exportBridgeInformation, Map<String, String> exportParameters, ValidationLevelType level) throws RemoteException, IOException {
    return startImportExport(importBridgeId, importBridgeInformation, importParameters, exportBridgeId, exportBridgeInformation, exportParameters, ResetCacheType.KEEP, this.compressData, level, 0);
  }

  public String startImportExport(String importBridgeId, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, String exportBridgeId, GetBridgeInformationResponse exportBridgeInformation, Map<String, String> exportParameters, ResetCacheType resetCache, boolean compressData, ValidationLevelType level) throws RemoteException, IOException {
    return startImportExport(importBridgeId, importBridgeInformation, importParameters, exportBridgeId, exportBridgeInformation, exportParameters, resetCache, compressData, level, 0);
  }
  
  /**
   * Passes null file lists, so no file is transferred before or after the run; the caller gets
   * only the process id and must poll for the outcome.
   */
  private String startImportExport(String importBridgeId, GetBridgeInformationResponse importBridgeInformation, Map<String, String> importParameters, String exportBridgeId, GetBridgeInformationResponse exportBridgeInformation, Map<String, String> exportParameters, ResetCacheType resetCache, boolean compressData, ValidationLevelType level, int logLevel) throws RemoteException, IOException {
    try {
      String importDisplayName = null;
      if (importBridgeInformation != null) {
        importDisplayName = importBridgeInformation.getBridgeDisplayName();
      }
      
      String exportDisplayName = null;
      if (exportBridgeInformation != null) {
        exportDisplayName = exportBridgeInformation.getBridgeDisplayName();
      }
        
      BridgeParameterType[] bridgeParameterTypes = prepareBridgeParameters(importBridgeId, DirectionType.IMPORT, importBridgeInformation, importParameters, null, compressData);
      BridgeParameterType[] exportBridgeParameterTypes = prepareBridgeParameters(exportBridgeId, DirectionType.EXPORT, exportBridgeInformation, exportParameters, null, compressData);
                
      StartMimbResponse response = startMimb(mimbClient, level, logLevel, importBridgeId, importDisplayName, bridgeParameterTypes, exportBridgeId,
          exportDisplayName, exportBridgeParameterTypes, resetCache, this.oemLicenseToken);
      return response.getMimbProcessId();
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
    }
  }
  
  @Override
  public GetMimbExecutionStatusResponse getMimbExecutionStatus(String mimbProcessId, int maxLines, int timeout) throws RemoteException {
    try {
      // rejects process ids that are not numeric
      Integer.parseInt(mimbProcessId);
      
      GetMimbExecutionStatusRequest mimbExecutionStatusRequest = new GetMimbExecutionStatusRequest();
      mimbExecutionStatusRequest.setMimbProcessId(mimbProcessId);
      // The timeout is sent to the server as the number of seconds to wait if the process is still
      // running, so one call can block for that long.
      mimbExecutionStatusRequest.setWaitForSecondsIfRunning(timeout);
      mimbExecutionStatusRequest.setMaxLogLines(maxLines);

      return mimbClient.getMimb().getMimbExecutionStatus(mimbExecutionStatusRequest, this.oemLicenseToken);
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
      throw new IllegalStateException();
    }
  }

  /**
   * A RemoteException is handed to processRemoteException and, if that returns, nothing else is
   * reported to the caller.
   */
  public void stopMimbExecution(String mimbExecutionId) throws RemoteException {
    try {
      StopMimbExecutionRequest stopRequest = new StopMimbExecutionRequest(mimbExecutionId);
      this.mimbClient.getMimb().stopMimbExecution(stopRequest);
    } catch (RemoteException e) {
      AbstractMimbClient.processRemoteException(e);
    }
  }
  
  /**
   * Starts the run and then blocks in the polling loop; realMaxLinesPerChunk limits the log lines
   * fetched per status request and realTimeout is in seconds.
   */
  private boolean executeMimb(AbstractMimbClient mimbClient, ValidationLevelType level, String importBridgeId,
      String importDisplayName, BridgeParameterType importParameters[], String exportBridgeId, String exportDisplayName,
      BridgeParameterType exportParameters[], ResetCacheType resetCache, Log log, int logLevel, int realMaxLinesPerChunk, int realTimeout, OEMLicenseToken oemLicenseToken)
      throws MimbErrorResponse, RemoteException {

    StartMimbResponse resp = startMimb(mimbClient, level, logLevel, importBridgeId, importDisplayName, importParameters, exportBridgeId,
        exportDisplayName, exportParameters, resetCache, oemLicenseToken);
    
    String mimbProcessId = resp.getMimbProcessId();
    resp.getLogFileHandle();
    return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, realMaxLinesPerChunk, realTimeout, oemLicenseToken);
  }

  private StartMimbResponse startMimb(AbstractMimbClient mimbClient, ValidationLevelType level, int logLevel, String importBridgeId, String importDisplayName,
      BridgeParameterType[] importParameters, String exportBridgeId, String exportDisplayName, BridgeParameterType[] exportParameters, ResetCacheType resetCache, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
    // Builds the whole run description. The user identity is set only when present, and the
    // language comes from getLanguage().
    RunMimbType config = new RunMimbType();
    config.setValidationLevel(level);
    if (this.userIdentity != null) {
      config.setUserIdentity(this.userIdentity);
    }
    config.setLogLevel(logLevel);
    config.setLanguage(getLanguage());
    config.setResetCache(resetCache);
    BridgeRunConfigurationType importConfig = new BridgeRunConfigurationType();
    BridgeRunConfigurationType exportConfig = new BridgeRunConfigurationType();
    // The same helper fills both sides; import and export differ only in the id, display name and
    // parameters passed in.
    initBridgeConfig(importConfig, importBridgeId, importDisplayName, importParameters);
    config.set_import(importConfig);
    initBridgeConfig(exportConfig, exportBridgeId, exportDisplayName, exportParameters);
    config.setExport(exportConfig);

    // The second request field is sent as null; the response carries the process id used for later
    // polling.
    return mimbClient.getMimb().startMimb(new StartMimbRequest(config, null), oemLicenseToken);
  }
  
  /**
   * Despite its parameter names it configures either bridge. A null display name leaves that field
   * unset.
   */
  private void initBridgeConfig(BridgeRunConfigurationType config, String importBridgeId, String importDisplayName, BridgeParameterType[] importParameters) {
    config.setBridgeIdentifier(importBridgeId);
    if (importDisplayName != null) {
      config.setBridgeDisplayName(importDisplayName);
    }
    // Matches that exact display name only; such a step runs with its log disabled, while every
    // other bridge keeps the default.
    if ("MIMB Intermediate Step".equals(importDisplayName)) {
      config.setDisableLog(true);
    }
    config.setBridgeParameter(importParameters);
  }
  
  private boolean browseMimb(AbstractMimbClient mimbClient, String importBridgeId, DirectionType directionType, BridgeParameterType[] parameters, String browseParamId, String tmpFile, Log log, int logLevel, int maxLogLines, int timeout, 
      OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
    // Logging stays enabled, and the file is sent even when it is the caller's untouched tmpFile.
    BrowseType browse = new BrowseType();
    browse.setLogLevel(logLevel);
    browse.setBridgeIdentifier(importBridgeId);
    browse.setDirection(directionType);
    browse.setBridgeParameter(parameters);
    browse.setBrowseParameterIdentifier(browseParamId);
    browse.setDisableLog(false);
    browse.setFile(tmpFile);
    browse.setLogLevel(logLevel);
    StartMimbResponse startBrowseResult = mimbClient.getMimb().startBrowse(new StartBrowseRequest(browse, null), oemLicenseToken);
    String mimbProcessId = startBrowseResult.getMimbProcessId();
    startBrowseResult.getLogFileHandle();
    return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, maxLogLines, timeout, oemLicenseToken);
  }

  /**
   * Polls in a do-while, so at least one status request is made even with an already expired
   * timeout. The loop returns the server's success flag only once the process has stopped and all
   * of its log lines have been read.
   */
  private boolean waitForMimbProcessCompletion(AbstractMimbClient mimbClient, String mimbProcessId, Log log, int maxLines, int timeout, OEMLicenseToken oemLicenseToken) throws MimbErrorResponse, RemoteException {
    GetMimbExecutionStatusResponse execRes;
    int loopCount = 0;
    long stTime = System.currentTimeMillis();
    do {
      execRes = mimbClient.getMimb().getMimbExecutionStatus(
          new GetMimbExecutionStatusRequest(mimbProcessId, new Integer(1000), new Integer(maxLines)), oemLicenseToken);
      boolean isRunning = execRes.isIsRunning();
      boolean hasMoreLines = execRes.getLog().isHasMoreLines();
      boolean isSuccess = execRes.isIsSuccessful();
      log.printMimbLog(execRes.getLog());
      // Requires both conditions, so a finished process whose log is not fully read is polled
      // again until it is.
      if ( !isRunning && !hasMoreLines) {
        return isSuccess;
      }
      
      // Checked only after a poll and its log output, so an abort takes effect within one polling
      // round; the server process is stopped and the job counts as failed.
      if (getEnvironment() != null && getEnvironment().isAbortRequested()) {
        // abort action
        SFCL.DBG_ABORT_REQUESTED.log();
        mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
        return false;
      }      
      
    } while (timeout <= 0 || (System.currentTimeMillis() - stTime) <= timeout * 1000L);
    
    // timeout
    mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
    // Reached only when the time limit is exceeded while the process is still running or still has
    // log lines; the process is stopped first.
    return false;
  }

  /**
   * Test jobs always run with logging enabled; the logLevel argument is not placed in the request.
   */
  private boolean testMimb(AbstractMimbClient mimbClient, String importBridgeId, DirectionType directionType, BridgeParameterType[] bridgeParameters, Log log, int logLevel, int maxLogLines, int timeout,  OEMLicenseToken oemLicenseToken)
        throws MimbErrorResponse, RemoteException {
    TestType testParam = new TestType();
    testParam.setBridgeIdentifier(importBridgeId);
    testParam.setDirection(directionType);
    testParam.setBridgeParameter(bridgeParameters);
    testParam.setDisableLog(Boolean.FALSE);

    // The second request field is sent as null. Completion is then handled by the same polling
    // loop used for runs and browses.
    StartMimbResponse startTestResult = mimbClient.getMimb().startTest(new StartTestRequest(testParam, null), oemLicenseToken);
    String mimbProcessId = startTestResult.getMimbProcessId();
    startTestResult.getLogFileHandle();
    return waitForMimbProcessCompletion(mimbClient, mimbProcessId, log, maxLogLines, timeout, oemLicenseToken);
  }

}
