package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

public class MimbErrorResponse extends RemoteException {

	private static final long serialVersionUID = 1L;

	private LogType log;
	private java.lang.String errorCode;

	public MimbErrorResponse() {
	}

	public MimbErrorResponse(java.lang.String errorCode, LogType log) {
		this.errorCode = errorCode;
		this.log = log;
	}

	/**
	 * Gets the log value for this MimbErrorResponse.
	 * 
	 * @return log
	 */
	public LogType getLog() {
		return log;
	}

	/**
	 * Sets the log value for this MimbErrorResponse.
	 * 
	 * @param log
	 */
	public void setLog(LogType log) {
		this.log = log;
	}

	/**
	 * Gets the errorCode value for this MimbErrorResponse.
	 * 
	 * @return errorCode
	 */
	public java.lang.String getErrorCode() {
		return errorCode;
	}

	/**
	 * Sets the errorCode value for this MimbErrorResponse.
	 * 
	 * @param errorCode
	 */
	public void setErrorCode(java.lang.String errorCode) {
		this.errorCode = errorCode;
	}
}
