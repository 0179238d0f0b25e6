package MITI.sf.client.mimb;

import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.GetMetamodelMappingRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMetamodelMappingResponse;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MappingTypeType;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteralsCollection;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Implementation of MimbDriver that encapsulates a local MIMB executable as specified in the constructor. 
 */
public class LocalMimbDriver extends MimbDriver {

    /** Response type */
	public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";

	/** OEM partner token */
	private String oemPartnerToken = null;
	
	/** Optional user identity, to be passed to MIMB API */
	private String userIdentity = null;

	/** MIMB executable directory */
	private File mimbHomeDir = null;

	/** Registry of active MIMB threads */
	private HashMap<String, LocalMimbThread> mimbThreads = new HashMap<String, LocalMimbThread> ();
	
	/**
	 * Constructor
	 * @param mimbHome MIMB executable directory
	 * @param oemPartnerToken OEM partner token
	 */
	public LocalMimbDriver (String mimbHome, String oemPartnerToken) {
	    this (mimbHome, oemPartnerToken, null);
	}
    
    /**
     * Constructor
     * @param mimbHome MIMB executable directory
     * @param oemPartnerToken OEM partner token
     * @param userIdentity Optional user identity, to be passed to MIMB API
     */
    public LocalMimbDriver (String mimbHome, String oemPartnerToken, String userIdentity) {
        // save parameters
        this.oemPartnerToken = oemPartnerToken;
        this.userIdentity = userIdentity;

        // store MIMB location
        mimbHomeDir = new File (mimbHome);
        
        // init localization
        TextLiteralsCollection.setLocalization(new File(mimbHomeDir, "conf/MIRI18n"), this.getLanguage());
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#deinit()
     */
    public void deinit () {
        // nothing
    }
    
    public String toString () {
        return "Local MIMB at: " + this.mimbHomeDir.getPath();
    }
    
    
    /**
     * @see MITI.sf.client.mimb.MimbDriver#startImportExport(java.lang.String, GetBridgeInformationResponse, java.util.Map, boolean, java.lang.String, GetBridgeInformationResponse, java.util.Map, boolean, ResetCacheType, ValidationLevelType, Log, int)
     */
    public String startImportExport(String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importOptions, boolean importWS,
            String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportOptions, boolean exportWS, ResetCacheType resetCache, 
            ValidationLevelType validationLevel, Log log, int logLevel) throws java.rmi.RemoteException, IOException, SAXException {
        return this.startMimb(importBridge, importBridgeInfo, importOptions, importWS, exportBridge, exportBridgeInfo, exportOptions, exportWS, resetCache, validationLevel, log, logLevel).getName();
    }


    /**
     * @see MITI.sf.client.mimb.MimbDriver#getMimbExecutionStatus(java.lang.String, int, int)
     */
    public GetMimbExecutionStatusResponse getMimbExecutionStatus (final String executionId, final int firstLog, final int maxLogsN) throws java.rmi.RemoteException {
        
        // retrieve MIMB thread
        LocalMimbThread mimbThread = null;
        synchronized (this.mimbThreads) {
            mimbThread = this.mimbThreads.get(executionId);
        }
        
        // prepare response
        GetMimbExecutionStatusResponse response = new GetMimbExecutionStatusResponse();
        response.setIsRunning(mimbThread != null);
        
        // done
        return response;
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#stopMimbExecution(java.lang.String)
     */
    public void stopMimbExecution (String executionId) {
        
        // retrieve MIMB thread
        LocalMimbThread mimbThread = null;
        synchronized (this.mimbThreads) {
            mimbThread = this.mimbThreads.get(executionId);
        }

        // terminate
        if (mimbThread != null) {
            this.stopMimb(mimbThread);
        }
    }
    
    /**
     * @see MITI.sf.client.mimb.MimbDriver#executeImportExport(java.lang.String, GetBridgeInformationResponse, java.util.Map, boolean, java.lang.String, GetBridgeInformationResponse, java.util.Map, boolean, ResetCacheType, ValidationLevelType, Log, int)
     */
    public boolean executeImportExport (String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importOptions, boolean importWS,
            String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportOptions, boolean exportWS, ResetCacheType resetCacheType, 
            ValidationLevelType validationLevel, Log log, int logLevel) throws java.rmi.RemoteException {
        
        // start MIMB
        LocalMimbThread mimbThread = this.startMimb(importBridge, importBridgeInfo, importOptions, importWS, exportBridge, exportBridgeInfo, exportOptions, exportWS, resetCacheType, validationLevel, log, logLevel);
        
        // wait for response
        Response response = this.waitForMimb(mimbThread, this.getWaitTimeout());
        
        // return error indicator
        if (response instanceof RunMimbResponse)
            return true;
        else
            return false;
    }
    
    /**
     * MIMB execution thread
     */
    private class LocalMimbThread extends Thread {
        /** MIMB request */
        private Request request = null;
        
        /** MIMB response */
        private Response response = null;
        
        /** Thread logger */
        private MIRLogger logger = null;
        
        /** Log element to collect log events */
        private Log log = null;
        
        /**
         * Constructor
         * @param request MIMB request
         * @param log Log element to collect log events
         */
        LocalMimbThread (Request request, Log log) {
            this.request = request;
            this.log = log;
            
            // register thread
            synchronized (mimbThreads) {
                this.setName("MIMB-" + String.valueOf(System.currentTimeMillis() + "-" + mimbThreads.size()));
                mimbThreads.put (this.getName(), this);
            }
        }
        
        /** Get response from MIMB run */
        Response getResponse () {
            return this.response;
        }
        
        /**
         * Implements Thread.run()
         */
        public void run () {
            // prepare logger
            this.logger = MIRLogger.getThreadLogger();
            this.logger.removeAllHandlers();
            
            // prepare handler
            MimbAxisLogEventHandler logEventHandler = new MimbAxisLogEventHandler(this.log);
            this.logger.addHandler(logEventHandler);
            
            // execute
            try {
                this.response = MimbExecutable.executeRequest(this.request, logger, mimbHomeDir, oemPartnerToken);
            } catch (Throwable ex) {
                SFCL.ERR_MIMB_REQUEST.log(this.logger, ex, ex.getClass().getName() + (ex.getMessage() != null ? ": " + ex.getMessage() : ""));
            }
            
            synchronized (mimbThreads) {
                mimbThreads.remove(Thread.currentThread().getName());
            }
            
            // just exit
        }
    }

    
    /** 
     * Run MIMB on given parameters
     * @param importBridge Import bridge 
     * @param importBridgeInfo Import bridge information
     * @param importOptions Import bridge options
     * @param importWS Use import bridge staging area
     * @param exportBridge Export bridge
     * @param exportBridgeInfo Export bridge information
     * @param exportOptions Export bridge options
     * @param exportWS Use export bridge staging area
     * @param resetCache whether the metadata cache has to be reset 
     * @param validationLevel  the requested level of metadata validation for this request (Basic / Advanced / None)
     * @param log Log element for gathering log events
     * @param logLevel MIRLogger log level
     */
    private LocalMimbThread startMimb (String importBridge, GetBridgeInformationResponse importBridgeInfo, Map<String, String> importOptions, boolean importWS,
            String exportBridge, GetBridgeInformationResponse exportBridgeInfo, Map<String, String> exportOptions, boolean exportWS, ResetCacheType resetCache, 
            ValidationLevelType validationLevel, Log log, int logLevel) throws java.rmi.RemoteException {
        
        // prepare import bridge request
        MimbOptions importOpts = this.prepareUserOptions (importBridge, DirectionType.IMPORT, importBridgeInfo, importOptions);
        BridgeRunRequest importRequest = new BridgeRunRequest();
        importRequest.setBridgeId (importBridge);
        if (importBridgeInfo != null && importBridgeInfo.getBridgeDisplayName() !=  null) {
            importRequest.setBridgeDisplayName (importBridgeInfo.getBridgeDisplayName());
            importRequest.setDisableLog("MIMB Intermediate Step".equals(importBridgeInfo.getBridgeDisplayName()));
        } else
            importRequest.setDisableLog (false);
        importRequest.setUserOptions (importOpts);
        
        // prepare export bridge request
        MimbOptions exportOpts = this.prepareUserOptions (exportBridge, DirectionType.EXPORT, exportBridgeInfo, exportOptions);
        BridgeRunRequest exportRequest = new BridgeRunRequest();
        exportRequest.setBridgeId (exportBridge);
        if (exportBridgeInfo != null && exportBridgeInfo.getBridgeDisplayName() !=  null) {
            exportRequest.setBridgeDisplayName (exportBridgeInfo.getBridgeDisplayName());
            exportRequest.setDisableLog("MIMB Intermediate Step".equals(exportBridgeInfo.getBridgeDisplayName()));
        } else
            exportRequest.setDisableLog (false);
        exportRequest.setUserOptions (exportOpts);
        
        // prepare MIMB request
        RunMimbExtendedRequest mimbRequest = new RunMimbExtendedRequest();
        mimbRequest.setImportRequest (importRequest);
        mimbRequest.setExportRequest (exportRequest);
        if (userIdentity != null) {
            mimbRequest.setUserIdentity (userIdentity);
        }
        mimbRequest.setResetCache (resetCache != null ? resetCache.toString() : "");
        mimbRequest.setLanguage (this.getLanguage());
        MIRValidationLevel.Enum advValidation = MIRValidationLevel.BASIC;
        if (validationLevel == ValidationLevelType.ADVANCED)
        	advValidation = MIRValidationLevel.ADVANCED;
        else if (validationLevel == ValidationLevelType.NONE)
        	advValidation = MIRValidationLevel.NONE;
        mimbRequest.setValidationLevel (advValidation);
        mimbRequest.setLogLevel(new Integer(logLevel).toString());
        
        // prepare and start thread
        LocalMimbThread mimbThread = new LocalMimbThread (mimbRequest, log);
        mimbThread.start();
        return mimbThread;
    }

    /** 
     * Wait for MIMB thread to return
     * @param mimbThread MIMB thread
     * @param timeout Maximum duration to wait 
     * @return MIMB response or null on timeout 
     */
    private Response waitForMimb (LocalMimbThread mimbThread, int timeout) {
        long startTime = System.currentTimeMillis();
        
        while (mimbThread.isAlive()) {
            // check whether abort is requested
            if (this.getEnvironment()!=null && this.getEnvironment().isAbortRequested()) {
                // request abort
                this.stopMimb(mimbThread);
                
                // wait for it
                try {Thread.sleep(500);} catch (InterruptedException ex) {}
                
                // log abort
                SFCL.DBG_ABORT_REQUESTED.log(mimbThread.logger);
                return null;
            }
            
            // check whether MIMB still needs to execute
            if (timeout > 0 && System.currentTimeMillis() > (startTime + timeout*1000L)) {
                // request abort
                this.stopMimb(mimbThread);
                return null;
            }
            
            // sleep
            try {Thread.sleep(1000);} catch (InterruptedException ex) {}
        }

        // return response
        return mimbThread.getResponse();
    }

    /** 
     * Stop MIMB
     * @param mimbThread MIMB thread
     */
    private void stopMimb (LocalMimbThread mimbThread) {
        // interrupt, and wait until MIMB and its bridges are killed
        mimbThread.interrupt();
        try {mimbThread.join();} catch (InterruptedException ex) {}
    }
    
    
    /**
     * Prepare MIMB user options
     * @param bridge Bridge id
     * @param direction Operation
     * @param bridgeInfo Bridge information
     * @param options User options provided to this API
     * @throws MimbAgentFault on internal error
     * @throws MimbErrorResponse on MIMB execution error
     * @throws RemoteException on general web service errors
     */
    private MimbOptions prepareUserOptions (String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> options) 
            throws MimbAgentFault, MimbErrorResponse, RemoteException {
        
        // prepare result
        MimbOptions mimbOptions = new MimbOptions();
        
        // retrieve bridge info as necessary
        if (bridgeInfo == null)
            bridgeInfo = this.getBridgeInfo(bridge, direction);
        
        // process bridge parameters
        GetBridgeInformationResponseBridgeParameter[] bridgeParams = bridgeInfo.getBridgeParameter();
        List<GetBridgeInformationResponseBridgeParameter> missingParams = new ArrayList<GetBridgeInformationResponseBridgeParameter>();
        Set<String> processedOptions = new HashSet<String>();
        if (bridgeParams != null) {
            for (GetBridgeInformationResponseBridgeParameter param : bridgeParams) {
                String paramId = param.getBridgeParameterIdentifier();
                String paramValue = options.get(paramId);
                
                // track it
                processedOptions.add(paramId);
                
                // check if the parameter value is present
                if (paramValue != null)
                    // add to user options
                    mimbOptions.addOption(paramId, paramValue, "");
            }
        }

        // process additional parameters
        for (String optId : options.keySet()) {
            if (processedOptions.contains(optId))
                continue;
            else
                mimbOptions.addOption(optId, options.get(optId), "");
        }
        

        // done
        return mimbOptions;
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#browse(java.lang.String, DirectionType, GetBridgeInformationResponse, java.util.Map, java.lang.String, boolean, java.lang.String, Log, int)
     */
    public boolean browse (String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> options, 
            String parameter, boolean writeToValue, String fileName, Log log, int logLevel) throws java.rmi.RemoteException {
        // prepare MIMB user options
        MimbOptions mimbOptions = this.prepareUserOptions (bridge, direction, bridgeInfo, options);
        
        // prepare MIMB request
        BrowseRequest mimbRequest = new BrowseRequest();
        mimbRequest.setBridgeId (bridge);
        mimbRequest.setBridgeDisplayName("");
        mimbRequest.setUserOptions (mimbOptions);
        mimbRequest.setIsExport (DirectionType.EXPORT.equals (direction));
        mimbRequest.setBowseParameterIdentifier(parameter);
        mimbRequest.setBrowseFile(fileName);
        mimbRequest.setDisableLog(false);
        mimbRequest.setLogLevel(new Integer(logLevel).toString());
        mimbRequest.setLanguage (this.getLanguage());
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        mimbRequest.setValidationLevel (MIRValidationLevel.BASIC);
        
        // exceute MIMB request
        Response mimbResponse = this.executeMimbRequest (mimbRequest, new MimbAxisLogEventHandler(log));

        // return operation indicator
        if (mimbResponse instanceof RunMimbResponse) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#test(java.lang.String, DirectionType, GetBridgeInformationResponse, java.util.Map, boolean, Log, int)
     */
    public boolean test (String bridge, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> options, boolean writeToValue, Log log, int logLevel) 
            throws java.rmi.RemoteException {
        // prepare MIMB user options
        MimbOptions mimbOptions = this.prepareUserOptions (bridge, direction, bridgeInfo, options);
        
        // prepare MIMB request
        TestRequest mimbRequest = new TestRequest();
        mimbRequest.setBridgeId (bridge);
        mimbRequest.setBridgeDisplayName("");
        mimbRequest.setUserOptions (mimbOptions);
        mimbRequest.setDisableLog(false);
        mimbRequest.setLogLevel(new Integer(logLevel).toString());
        mimbRequest.setIsExport (DirectionType.EXPORT.equals (direction));
        mimbRequest.setLanguage (this.getLanguage());
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        
        // exceute MIMB request
        Response mimbResponse = this.executeMimbRequest (mimbRequest, new MimbAxisLogEventHandler(log));

        // return operation indicator
        if (mimbResponse instanceof RunMimbResponse) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#setWaitTimeout(int)
     */
    public void setWaitTimeout (int timeout) {
        // nothing
    }
    
    
    /**
     * @see MITI.sf.client.mimb.MimbDriver#getBridgeInfo(java.lang.String, DirectionType)
     */
    public GetBridgeInformationResponse getBridgeInfo (String bridge, DirectionType direction) throws MimbAgentFault, MimbErrorResponse, java.rmi.RemoteException {
        // prepare MIMB request
        GetBridgeInformationRequest mimbRequest = new GetBridgeInformationRequest();
        mimbRequest.setBridgeId (bridge);
        mimbRequest.setIsExport (DirectionType.EXPORT.equals (direction));
        mimbRequest.setLanguage (this.getLanguage());
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        
        // exceute MIMB request. Bridge information requires no log info.
        BufferedLogEventHandler eventHandler = new BufferedLogEventHandler();
        Response mimbResponse = this.executeMimbRequest (mimbRequest, eventHandler);

        // prepare return
        if (mimbResponse instanceof BridgeInformationResponse) {
            return this.convertToAxis ((BridgeInformationResponse) mimbResponse);
        }
        // any other response type is considered an error response
        else {
            // throw exception
            this.handleMimbError (mimbResponse, eventHandler);
            return null;
        }
    }


    /**
     * Convert MIMB bridge information to Axis API 
     * @param mimbResponse MIMB response
     * @return Bridge Information for Axis API
     */
    private GetBridgeInformationResponse convertToAxis (BridgeInformationResponse mimbResponse) {
        GetBridgeInformationResponse axisResponse = new GetBridgeInformationResponse();
        
        // basic response params
        axisResponse.setBridgeDisplayName (mimbResponse.getBridgeDisplayName());
        axisResponse.setBridgeIdentifier (mimbResponse.getBridgeId());
        axisResponse.setDescription (mimbResponse.getBridgeDescription());
        axisResponse.setDirection (mimbResponse.isExport() ? DirectionType.EXPORT : DirectionType.IMPORT);
        axisResponse.setLanguage (mimbResponse.getLanguage());
        
        // process bridge parameters
        Parameters mimbParams = mimbResponse.getParameters();
        GetBridgeInformationResponseBridgeParameter[] axisParams = new GetBridgeInformationResponseBridgeParameter [mimbParams.getCount()];
        int iParam = 0;
        for (Iterator<Parameter> i = mimbParams.iterator(); i.hasNext(); ) {
            Parameter mimbParam = i.next();
            GetBridgeInformationResponseBridgeParameter axisParam = this.convertToAxis (mimbParam);
            axisParams [iParam++] = axisParam;
        }
        axisResponse.setBridgeParameter (axisParams);
        
        // bridge specs
        axisResponse.setSpecification (this.convertToAxis(mimbResponse.getSpecification()));
        
        // done
        return axisResponse;
    }
    
    /** Convert log events */
    private LogType convertToAxis (List<LogEvent> logEvents) {
        // wrap into AXIS log type
        LogType logType = new LogType();
        MessageType[] messages = new MessageType [logEvents.size()];
        int iLog = 0;
        for (LogEvent logEvent : logEvents) {
            MessageType message = MimbAxisLogEventHandler.convertLogEventToAxis(logEvent);
            messages [iLog++] = message;
        }
        logType.setMessage (messages);
        
        // done
        return logType;
    }

    /**
     * Convert single bridge parameter to Axis API
     * @param mimbParam MIMB parameter
     * @return Bridge parameter for Axis API
     */
    private GetBridgeInformationResponseBridgeParameter convertToAxis (Parameter mimbParam) {
        GetBridgeInformationResponseBridgeParameter axisParam = new GetBridgeInformationResponseBridgeParameter();
        
        // basic parameter properties
        axisParam.setBridgeParameterIdentifier (mimbParam.getName());
        axisParam.setDisplayName (mimbParam.getDisplayName());
        axisParam.setDescription (mimbParam.getDescription());
        BridgeParameterValue bridgeParam = new BridgeParameterValue();
        bridgeParam.set_value (mimbParam.getDefaultValue());
        axisParam.setDefaultValue (bridgeParam);
        axisParam.setMandatory (mimbParam.isMandatory());
        
        // file extensions
        String[] fileExtensions = new String [mimbParam.getFileExtensions().size()];
        int iExt = 0;
        for (Iterator<String> i = mimbParam.getFileExtensions().iterator(); i.hasNext(); ) {
            String ext = i.next();
            fileExtensions [iExt++] = ext;
        }
        axisParam.setFileExtension (fileExtensions);
        
        // historical values
        BridgeParameterValue[] histBridgeParams = new BridgeParameterValue [mimbParam.getHistoricalValues().size()];
        int iHist = 0;
        for (Iterator<String> i = mimbParam.getHistoricalValues().iterator(); i.hasNext(); ) {
            String histVal = i.next();
            BridgeParameterValue histBridgeParam = new BridgeParameterValue();
            histBridgeParam.set_value (histVal);
            histBridgeParams [iHist++] = histBridgeParam;
        }
        axisParam.setHistoricalValue (histBridgeParams);
        
        // open mode
        OpenModeType openMode = OpenModeType.DEFAULT;
        if (mimbParam.getOpenMode() == Parameter.OpenMode.READ)
            openMode = OpenModeType.READ;
        else if (mimbParam.getOpenMode() == Parameter.OpenMode.WRITE)
            openMode = OpenModeType.WRITE;
        else if (mimbParam.getOpenMode() == Parameter.OpenMode.READWRITE)
            openMode = OpenModeType.READWRITE;
        axisParam.setOpenMode (openMode);
        
        // saved value
        BridgeParameterValue mimbSavedValue = new BridgeParameterValue();
        mimbSavedValue.set_value (mimbParam.getSavedValue());
        axisParam.setSavedValue (mimbSavedValue);
        
        // possible values
        Map<String, String> possibleValues = mimbParam.getPossibleValues();
        GetBridgeInformationResponseBridgeParameterPossibleValue[] axisPossibleValues = new GetBridgeInformationResponseBridgeParameterPossibleValue [possibleValues.values().size()];
        int iValue = 0;
        for (Iterator<String> i = possibleValues.keySet().iterator(); i.hasNext(); ) {
            String id = i.next();
            GetBridgeInformationResponseBridgeParameterPossibleValue axisPossibleValue = new GetBridgeInformationResponseBridgeParameterPossibleValue();
            axisPossibleValue.setIdentifier (id);
            axisPossibleValue.set_value (possibleValues.get(id));
            axisPossibleValues [iValue++] = axisPossibleValue;
        }
        axisParam.setPossibleValue (axisPossibleValues);
        
        // transferable flag
        axisParam.setTransferable (mimbParam.isTransferable());
        
        // type
        TypeType axisType = TypeType.STRING;
        if (mimbParam.getType() == Parameter.Type.BOOLEAN)
            axisType = TypeType.BOOLEAN;
        else if (mimbParam.getType() == Parameter.Type.DATE)
            axisType = TypeType.DATE;
        else if (mimbParam.getType() == Parameter.Type.DIRECTORY)
            axisType = TypeType.DIRECTORY;
        else if (mimbParam.getType() == Parameter.Type.ENUMERATED)
            axisType = TypeType.ENUMERATED;
        else if (mimbParam.getType() == Parameter.Type.FILE)
            axisType = TypeType.FILE;
        else if (mimbParam.getType() == Parameter.Type.NUMERIC)
            axisType = TypeType.NUMERIC;
        else if (mimbParam.getType() == Parameter.Type.PASSWORD)
            axisType = TypeType.PASSWORD;
        else if (mimbParam.getType() == Parameter.Type.REPOSITORY_MODEL)
            axisType = TypeType.REPOSITORY_MODEL;
        else if (mimbParam.getType() == Parameter.Type.REPOSITORY_SUBSET)
            axisType = TypeType.REPOSITORY_SUBSET;
        axisParam.setType (axisType);
        
        // done
        return axisParam;
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#getBridgeList(DirectionType)
     */
    public GetBridgeListResponse getBridgeList (DirectionType direction) throws MimbErrorResponse {
        // prepare request
        GetBridgeListRequest mimbRequest = new GetBridgeListRequest();
        mimbRequest.setIsExport (DirectionType.EXPORT.equals (direction));
        mimbRequest.setLanguage (this.getLanguage());
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        mimbRequest.setWithSpecification (false);
        
        // exceute MIMB request. Bridge list requires no log info.
        BufferedLogEventHandler eventHandler = new BufferedLogEventHandler();
        Response mimbResponse = this.executeMimbRequest (mimbRequest, eventHandler);

        // prepare return
        if (mimbResponse instanceof BridgeListResponse) {
            return this.convertToAxis ((BridgeListResponse) mimbResponse);
        }
        // any other response type is considered an error response
        else {
            // throw exception
            this.handleMimbError (mimbResponse, eventHandler);
            return null;
        }
    }

    /**
     * Convert from MIMB API to Axis API
     * @param mimbResponse MIMB API response
     * @return Axis API response
     */
    private GetBridgeListResponse convertToAxis (BridgeListResponse mimbResponse) {
        GetBridgeListResponse axisResponse = new GetBridgeListResponse();
        
        // basic response properties
        axisResponse.setDirection (mimbResponse.isExport() ? DirectionType.EXPORT : DirectionType.IMPORT);
        axisResponse.setLanguage (mimbResponse.getLanguage());
        axisResponse.setSpecification (mimbResponse.getWithSpecification());
        axisResponse.setUserIdentity (mimbResponse.getUserIdentity());
        
        // convert bridge list
        BridgeType[] bridges = new BridgeType [mimbResponse.getBridges().size()];
        int iBridge = 0;
        for (BridgeLibrary bridgeLib : (Collection<BridgeLibrary>) (Collection) mimbResponse.getBridges()) {
            // determine whether this is the last used bridge
            boolean lastUsed = mimbResponse.lastBridge().equals(bridgeLib.getDisplayName());
            
            BridgeType mimbBridge = this.convertToAxis(bridgeLib, mimbResponse.getBridgeSpec(bridgeLib), lastUsed, axisResponse.getDirection());
            bridges [iBridge++] = mimbBridge;
        }
        axisResponse.setBridge (bridges);
        
        // done
        return axisResponse;
    }

    /**
     * Convert bridge info from MIMB API to Axis API
     * @param bridgeLib MIMB Bridge information from bridge list
     * @param bridgeSpec MIMB Full bridge information 
     * @param lastUsed Whether this bridge was set as the last used bridge
     * @param direction Bridge direction
     * @return Axis API bridge information
     */
    private BridgeType convertToAxis (BridgeLibrary bridgeLib, BridgeSpecificationLiteral bridgeSpec, boolean lastUsed, DirectionType direction) {
        BridgeType axisBridge = new BridgeType();
        
        // Bridge details
        axisBridge.setBridgeIdentifier (bridgeLib.getBridgeId());
        BridgeTypeDisplayName displayName = new BridgeTypeDisplayName();
        displayName.setBridgeDisplayName (bridgeLib.getDisplayName());
        displayName.setLastUsed (lastUsed);
        axisBridge.setDisplayName (displayName);
        axisBridge.setDirection (direction);

        // Bridge specification
        axisBridge.setSpecification (this.convertToAxis (bridgeSpec));
        
        // done
        return axisBridge;
    }
    
    /**
     * Convert bridge specifications from MIMB API to Axis API. Special handling when no specs are provided. 
     * @param bridgeSpec Bridge specifications from MIMB API (full or just from library)
     * @return Bridge specifications for Axis API 
     */
    private BridgeSpecificationType convertToAxis (BridgeSpecificationLiteral bridgeSpec) {
        BridgeSpecificationType axisBridgeSpec = new BridgeSpecificationType();
        
        // bridge specifications
        if (bridgeSpec != null) {
            axisBridgeSpec.setVersion (bridgeSpec.getTool_Versions());
            axisBridgeSpec.setMethodology (bridgeSpec.getMethodology_Summary());
            axisBridgeSpec.setProductName (bridgeSpec.getTool_Name());
            axisBridgeSpec.setProductVersion (bridgeSpec.getTool_Versions());
            axisBridgeSpec.setProductCompany (bridgeSpec.getVendor_Name());
            axisBridgeSpec.setProductWeb (bridgeSpec.getTool_Web());
            axisBridgeSpec.setIsMultiModel (bridgeSpec.isBridge_IsRepositoryMultiModel());
        }
        else {
            // no specification available: fill in placeholders
            axisBridgeSpec.setVersion ("UNDEFINED");
            axisBridgeSpec.setMethodology ("UNDEFINED");
            axisBridgeSpec.setProductName ("UNDEFINED");
            axisBridgeSpec.setProductVersion ("UNDEFINED");
            axisBridgeSpec.setProductCompany ("UNDEFINED");
            axisBridgeSpec.setProductWeb ("http://UNDEFINED");
            axisBridgeSpec.setIsMultiModel (false);
            
        }
        
        // done
        return axisBridgeSpec;
    }
    
    /**
     * Convert bridge specifications from MIMB API to Axis API. Special handling when no specs are provided.
     * @param bridgeSpec Bridge specifications from MIMB API
     * @return Bridge specifications for Axis API 
     */
    private BridgeSpecificationType convertToAxis (BridgeSpecification bridgeSpec) {
        BridgeSpecificationType axisBridgeSpec = new BridgeSpecificationType();
        
        // bridge specifications
        if (bridgeSpec != null) {
            axisBridgeSpec.setIsMultiModel (bridgeSpec.getMultiModel());
            axisBridgeSpec.setMethodology (bridgeSpec.getProductMethodology());
            axisBridgeSpec.setProductCompany (bridgeSpec.getProductCompany());
            axisBridgeSpec.setProductName (bridgeSpec.getProductName());
            axisBridgeSpec.setProductVersion (bridgeSpec.getProductVersion());
            axisBridgeSpec.setVersion (bridgeSpec.getBridgeVersion());
            axisBridgeSpec.setProductWeb (bridgeSpec.getProductWeb());
        }
        else {
            // no specification available: fill in placeholders
            axisBridgeSpec.setVersion ("UNDEFINED");
            axisBridgeSpec.setMethodology ("UNDEFINED");
            axisBridgeSpec.setProductName ("UNDEFINED");
            axisBridgeSpec.setProductVersion ("UNDEFINED");
            axisBridgeSpec.setProductCompany ("UNDEFINED");
            axisBridgeSpec.setProductWeb ("http://UNDEFINED");
            axisBridgeSpec.setIsMultiModel (false);
            
        }
        
        // done
        return axisBridgeSpec;
    }
    
    /**
     * @see MITI.sf.client.mimb.MimbDriver#getBridgeSpecs()
     */
    public GetBridgeSpecsResponse getBridgeSpecs () throws MimbErrorResponse {
        // prepare request
        GetBridgeSpecsRequest mimbRequest = new GetBridgeSpecsRequest();
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        mimbRequest.setLanguage (this.getLanguage());
        
        // exceute MIMB request. Bridge list requires no log info.
        BufferedLogEventHandler eventHandler = new BufferedLogEventHandler();
        Response mimbResponse = this.executeMimbRequest (mimbRequest, eventHandler);

        // prepare return
        if (mimbResponse instanceof BridgeSpecsResponse) {
            return this.convertToAxis ((BridgeSpecsResponse) mimbResponse);
        }
        // any other response type is considered an error response
        else {
            // throw exception
            this.handleMimbError (mimbResponse, eventHandler);
            return null;
        }
    }

    /**
     * Convert MIMB bridge specifications to Axis API bridge specifications
     * @param mimbResponse Bridge specifications from MIMB API
     * @return Bridge specifications for Axis API 
     */
    private GetBridgeSpecsResponse convertToAxis (BridgeSpecsResponse mimbResponse) {
        GetBridgeSpecsResponse axisResponse = new GetBridgeSpecsResponse();
        
        // retrieve bridge specs
        Map<BridgeSpecificationLiteral, BridgeLibrary> bridgeSpecs = mimbResponse.getSpecs();
        if (bridgeSpecs != null && !bridgeSpecs.keySet().isEmpty()) {
            GetBridgeSpecsResponseModelBridge[] axisBridgeSpecs = new GetBridgeSpecsResponseModelBridge [bridgeSpecs.keySet().size()];
            int iSpec = 0;
            for (BridgeSpecificationLiteral bridgeSpec : bridgeSpecs.keySet()) {
                GetBridgeSpecsResponseModelBridge axisBridgeSpec = this.convertToAxis(bridgeSpec, bridgeSpecs.get(bridgeSpec));
                axisBridgeSpecs [iSpec++] = axisBridgeSpec;
            }
            axisResponse.setModelBridge (axisBridgeSpecs);
        }

        // done
        return axisResponse;
    }

    /**
     * Convert MIMB bridge specifications to Axis API bridge specifications
     * @param bridgeSpec Bridge specifications from MIMB API
     * @param bridgeLib Bridge library to determine whether this bridge is currently enabled
     * @return Bridge specifications for Axis API 
     */
    private GetBridgeSpecsResponseModelBridge convertToAxis (BridgeSpecificationLiteral bridgeSpec, BridgeLibrary bridgeLib) {
        GetBridgeSpecsResponseModelBridge axisSpec = new GetBridgeSpecsResponseModelBridge();
        
        // bridge properties
        GetBridgeSpecsResponseModelBridgeBridge axisBridge = new GetBridgeSpecsResponseModelBridgeBridge();
        axisBridge.setDisplayName (bridgeLib != null ? bridgeLib.getDisplayName() : bridgeSpec.getBridge_DisplayName());
        axisBridge.setDirection (bridgeSpec.getBridge_Direction().equals("Export") ? DirectionType.EXPORT : DirectionType.IMPORT);
        axisBridge.setId (bridgeSpec.getBridge_Id());
        axisBridge.setIsEnabled(bridgeLib != null);
        axisBridge.setIsAlias (bridgeSpec.isBridge_IsAlias());
        axisBridge.setIsWindowsOnly(bridgeSpec.isBridge_IsWindowsOnly());
        axisBridge.setIsToolRequired(bridgeSpec.isBridge_IsToolRequired());
        axisBridge.setIsRepositoryBrowsable(bridgeSpec.isBridge_IsRepositoryBrowsable());
        axisBridge.setIsIncrementallyHarvestable(bridgeSpec.isBridge_IsIncrementallyHarvestable());
        axisBridge.setIsRepositoryMultiModel(bridgeSpec.isBridge_IsRepositoryMultiModel());
        axisBridge.setIsMimbOemEnabled(bridgeSpec.isBridge_IsMimbOemEnabled());
        axisBridge.setPartnershipLevel(bridgeSpec.getBridge_PartnershipLevel());
        axisSpec.setBridge (axisBridge);
        
        // vendor properties
        GetBridgeSpecsResponseModelBridgeVendor axisVendor = new GetBridgeSpecsResponseModelBridgeVendor();
        axisVendor.setName (bridgeSpec.getVendor_Name());
        axisVendor.setId (bridgeSpec.getVendor_Id());
        axisVendor.setWeb (bridgeSpec.getVendor_Web());
        axisSpec.setVendor (axisVendor);
        
        // tool properties
        GetBridgeSpecsResponseModelBridgeTool axisTool = new GetBridgeSpecsResponseModelBridgeTool();
        axisTool.setName (bridgeSpec.getTool_Name());
        axisTool.setPreviousName (bridgeSpec.getTool_PreviousName());
        axisTool.setVersions (bridgeSpec.getTool_Versions());
        axisTool.setWeb (bridgeSpec.getTool_Web());
        axisSpec.setTool (axisTool);
        
        // methodology properties
        GetBridgeSpecsResponseModelBridgeMethodology axisMethodology = new GetBridgeSpecsResponseModelBridgeMethodology();
        axisMethodology.setSummary (bridgeSpec.getMethodology_Summary());
        axisMethodology.setToolCategory (bridgeSpec.getMethodology_ToolCategory());
        
        // under major object
        axisSpec.setMethodology (axisMethodology);
        
        // metadata coverage properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage axisMetadataCoverage = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();
        axisMetadataCoverage.setSummary (bridgeSpec.getMethodology_MetadataCoverage_Summary());
        axisMetadataCoverage.setRepository (bridgeSpec.isMethodology_MetadataCoverage_Repository() ? "1" : "0");
        
        // metadata coverage data store properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore axisDataStore = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore();
        axisDataStore.setRecordModel (bridgeSpec.isMethodology_MetadataCoverage_DataStore_RecordModel() ? "1" : "0");
        axisDataStore.setXmlSchemas (bridgeSpec.isMethodology_MetadataCoverage_DataStore_XmlSchemas() ? "1" : "0");
        axisDataStore.setObjectModel (bridgeSpec.isMethodology_MetadataCoverage_DataStore_ObjectModel() ? "1" : "0");
        axisDataStore.setPhysicalDataModel (bridgeSpec.isMethodology_MetadataCoverage_DataStore_PhysicalDataModel() ? "1" : "0");
        axisDataStore.setLogicalDataModel (bridgeSpec.isMethodology_MetadataCoverage_DataStore_LogicalDataModel() ? "1" : "0");
        axisDataStore.setDimensionalModel (bridgeSpec.isMethodology_MetadataCoverage_DataStore_DimensionalModel() ? "1" : "0");
        axisDataStore.setExpressionParsing (bridgeSpec.isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing() ? "1" : "0");
        axisMetadataCoverage.setDataStore (axisDataStore);

        // metadata coverage data integration properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess axisDataIntegration = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess();
        axisDataIntegration.setType (bridgeSpec.getMethodology_MetadataCoverage_DataIntegrationProcess_Type());
        axisDataIntegration.setSourceTargetDataStore (bridgeSpec.isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore() ? "1" : "0");
        axisDataIntegration.setTransformationLineage (bridgeSpec.isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage() ? "1" : "0");
        axisDataIntegration.setExpressionParsing (bridgeSpec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing() ? "1" : "0");
        axisDataIntegration.setExpressionConversion (bridgeSpec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion() ? "1" : "0");
        // under metadata coverage
        axisMetadataCoverage.setDataIntegrationProcess (axisDataIntegration);
        
        // metadata coverage BI properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess axisBI = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess();
        axisBI.setType(bridgeSpec.getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type());
        axisBI.setModelGraphicalLayout(bridgeSpec.isMethodology_MetadataCoverage_ModelGraphicalLayout() ? "1" : "0");
        
        // metadata coverage BI design properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign axisBIDesign = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign();
        axisBIDesign.setRdbmsSource(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource() ? "1" : "0");
        axisBIDesign.setOlapSource(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource() ? "1" : "0");
        axisBIDesign.setDimensionalTarget(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget() ? "1" : "0");
        axisBIDesign.setTransformationLineage(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage() ? "1" : "0");
        axisBIDesign.setExpressionParsing(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing() ? "1" : "0");
        axisBIDesign.setExpressionConversion(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion() ? "1" : "0");
        // under metadata coverage
        axisBI.setDesign(axisBIDesign);
        
        // metadata coverage BI report properties
        GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport axisBIReport = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport();
        axisBIReport.setRelationalSource(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource() ? "1" : "0");
        axisBIReport.setDimensionalSource(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource() ? "1" : "0");
        axisBIReport.setExpressionParsing(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing() ? "1" : "0");
        axisBIReport.setReportStructure(bridgeSpec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure() ? "1" : "0");
        // under metadata coverage
        axisBI.setReport(axisBIReport);
        
        // under metadata coverage
        axisMetadataCoverage.setBusinessIntelligenceProcess(axisBI);
        
        
        // under methodology
        axisMethodology.setMetadataCoverage (axisMetadataCoverage);
        
        // tool interface properties
        GetBridgeSpecsResponseModelBridgeToolInterface axisToolInterface = new GetBridgeSpecsResponseModelBridgeToolInterface();
        axisToolInterface.setSummary (bridgeSpec.getToolInterface_Summary());
        axisToolInterface.setApi (bridgeSpec.getToolInterface_Api());
        axisToolInterface.setFile (bridgeSpec.getToolInterface_File());
        axisSpec.setToolInterface (axisToolInterface);
        
        // done
        return axisSpec;
    }

    /**
     * @see MITI.sf.client.mimb.MimbDriver#getMetamodelMapping(java.lang.String, java.lang.String, MITI.sf.client.axis.gen.MappingTypeType, boolean)
     */
    public GetMetamodelMappingResponse getMetamodelMapping (String importBridge, String exportBridge, MappingTypeType mappingType, boolean merge) 
            throws MimbAgentFault, MimbErrorResponse, java.rmi.RemoteException {
        // prepare MIMB request
        GetMetamodelMappingRequest mimbRequest = new GetMetamodelMappingRequest();
        mimbRequest.setImportBridgeId (importBridge);
        mimbRequest.setExportBridgeId (exportBridge);
        mimbRequest.setMappingJoinType (mappingType.toString());
        mimbRequest.setLanguage (this.getLanguage());
        mimbRequest.setMergeModels (merge);
        if (this.userIdentity != null) {
            mimbRequest.setUserIdentity (this.userIdentity);
        }
        
        // exceute MIMB request. Metamodel mapping requires no log info.
        BufferedLogEventHandler eventHandler = new BufferedLogEventHandler();
        Response mimbResponse = this.executeMimbRequest (mimbRequest, eventHandler);
        
        // any response type is considered an error response to operation check
        this.handleMimbError (mimbResponse, eventHandler);
        return null;
    }

    /**
     * Execute MIMB request
     * @param request MIMB request
     * @param handler Log event handler attached to the thread logger during execution
     */
    private Response executeMimbRequest (Request request, LogEventHandler handler) {
        // attach to thread logger
        MIRLogger logger = MIRLogger.getThreadLogger();
        logger.addHandler(handler);
        
        try {
            // execute MIMB request
            Response mimbResponse = MimbExecutable.executeRequest(request, logger, mimbHomeDir, oemPartnerToken);
            return mimbResponse;
        } catch (Throwable ex) {
            SFCL.ERR_MIMB_REQUEST.log(logger, ex, ex.getClass().getName() + (ex.getMessage() != null ? ": " + ex.getMessage() : ""));
            return null;
        } finally {
            // remove handler
            logger.removeHandler(handler);
        }
    }

    /**
     * Process MIMB response. Throw exception if response is of type error.
     * @param mimbResponse MIMB response object
     * @param handler Log event handler to retrieve logged errors. Relevant only if response is null
     */ 
    private void handleMimbError (Response mimbResponse, BufferedLogEventHandler handler) throws MimbErrorResponse {
        // retrieve response code and message
        String errorReturnCode = mimbResponse != null ? mimbResponse.getReturnCode().name() : ErrorResponse.getErrorMessage(handler.getEvents());
        
        // retrieve messages
        LogType axisLog = this.convertToAxis (handler.getEvents());
        
        // throw exception
        throw new MimbErrorResponse (
                errorReturnCode,
                axisLog);
    }
}
