/*
 * Declares remote log-file operations. Create and delete return response objects, while
 * getLogLines returns a LogType directly, and every call can throw RemoteException or
 * MimbAgentFault.
 */
package MITI.sf.client.axis.gen;

public interface Log extends java.rmi.Remote {
    public MITI.sf.client.axis.gen.CreateLogFileResponse createLogFile(MITI.sf.client.axis.gen.CreateLogFileRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
    public MITI.sf.client.axis.gen.DeleteLogFileResponse deleteLogFile(MITI.sf.client.axis.gen.DeleteLogFileRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
    public MITI.sf.client.axis.gen.LogType getLogLines(MITI.sf.client.axis.gen.GetLogLinesRequest parameters) throws java.rmi.RemoteException, MITI.sf.client.axis.gen.MimbAgentFault;
}
