package MITI.sf.client.axis.gen;

public interface MIMB extends java.rmi.Remote {

	/**
	 * Get a list of the bridges available to this agent.
	 */
	public GetBridgeListResponse getBridgeList(BridgeListType parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Get the specifications for all bridges available to this agent.
	 */
	public GetBridgeSpecsResponse getBridgeSpecs(GetBridgeSpecsRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Get all available information for the specified bridge.
	 */
	public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest parameters,
			OEMLicenseToken remoteHeader) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Get the metamodel mapping for the specified bridge.
	 */
	public GetMetamodelMappingResponse getMetamodelMapping(GetMetamodelMappingRequest parameters,
			OEMLicenseToken remoteHeader) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Save import or export bridge parameters.
	 */
	public SaveBridgeParametersResponse saveBridgeParameters(SaveBridgeParametersRequestType parameters,
			OEMLicenseToken remoteHeader) throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse browse(BrowseType parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse test(TestType parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Run an IMPORT/EXPORT.
	 */
	public RunMimbResponse runMimb(RunMimbType parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse runMimbExtended(RunMimbExtendedRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	public StartMimbResponse createProcess(CreateProcessRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault;

	/**
	 * Start a test of an IMPORT/EXPORT.
	 */
	public StartMimbResponse startTest(StartTestRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Start the execution of a BROWSE.
	 */
	public StartMimbResponse startBrowse(StartBrowseRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Start the execution of an IMPORT/EXPORT.
	 */
	public StartMimbResponse startMimb(StartMimbRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Start the execution of an extended IMPORT/EXPORT.
	 */
	public StartMimbResponse startMimbExtended(StartMimbExtendedRequest parameters, OEMLicenseToken remoteHeader)
			throws java.rmi.RemoteException, MimbAgentFault, MimbErrorResponse;

	public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest parameters,
			OEMLicenseToken remoteHeader) throws java.rmi.RemoteException, MimbAgentFault;

	public StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest parameters)
			throws java.rmi.RemoteException, MimbAgentFault;
}
