package MITI.sf.client.axis.gen;

import java.rmi.RemoteException;

public class MimbAgentFault extends RemoteException {
	
	private static final long serialVersionUID = 1L;
	private javax.xml.namespace.QName faultCode;
	private String faultString;
	private MimbAgentFaultStackTraceLines stackTraceLines;
	private MimbAgentFault causeException;
	private String errorMessage;

	public MimbAgentFault() {
	}
	
	public MimbAgentFault(String message, MimbAgentFaultStackTraceLines stackTraceLines, MimbAgentFault causeException) {
		super();
		this.errorMessage = message;
		this.stackTraceLines = stackTraceLines;
		this.causeException = causeException;
	}
	
	/**
	 * Gets the faultString value for this MimbAgentFault.
	 * 
	 * @return faultString
	 */
	public String getFaultString() {
		return faultString;
	}


	/**
	 * Sets the faultString value for this MimbAgentFault.
	 * 
	 * @param faultString
	 */
	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}


	/**
	 * Gets the faultCode value for this MimbAgentFault.
	 * 
	 * @return faultCode
	 */
	public javax.xml.namespace.QName getFaultCode() {
		return faultCode;
	}

	/**
	 * Sets the faultCode value for this MimbAgentFault.
	 * 
	 * @param faultCode
	 */
	public void setFaultCode(javax.xml.namespace.QName faultCode) {
		this.faultCode = faultCode;
	}
	
	public void setFaultCodeAsString(String faultCode) {
		this.faultCode = javax.xml.namespace.QName.valueOf(faultCode);
	}

	/**
	 * Gets the stackTraceLines value for this MimbAgentFault.
	 * 
	 * @return stackTraceLines
	 */
	public MimbAgentFaultStackTraceLines getStackTraceLines() {
		return stackTraceLines;
	}

	/**
	 * Sets the stackTraceLines value for this MimbAgentFault.
	 * 
	 * @param stackTraceLines
	 */
	public void setStackTraceLines(MimbAgentFaultStackTraceLines stackTraceLines) {
		this.stackTraceLines = stackTraceLines;
	}

	/**
	 * Gets the causeException value for this MimbAgentFault.
	 * 
	 * @return causeException
	 */
	public MimbAgentFault getCauseException() {
		return causeException;
	}

	/**
	 * Sets the causeException value for this MimbAgentFault.
	 * 
	 * @param causeException
	 */
	public void setCauseException(MimbAgentFault causeException) {
		this.causeException = causeException;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
