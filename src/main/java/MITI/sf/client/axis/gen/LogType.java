package MITI.sf.client.axis.gen;

public class LogType  {
    private MITI.sf.client.axis.gen.MessageType[] message;

    private boolean hasMoreLines;

    public LogType() {
    }

    public LogType(
           MITI.sf.client.axis.gen.MessageType[] message,
           boolean hasMoreLines) {
           this.message = message;
           this.hasMoreLines = hasMoreLines;
    }


    /**
     * Gets the message value for this LogType.
     * 
     * @return message
     */
    public MITI.sf.client.axis.gen.MessageType[] getMessage() {
        return message;
    }


    /**
     * Sets the message value for this LogType.
     * 
     * @param message
     */
    public void setMessage(MITI.sf.client.axis.gen.MessageType[] message) {
        this.message = message;
    }

    public MITI.sf.client.axis.gen.MessageType getMessage(int i) {
        return this.message[i];
    }

    public void setMessage(int i, MITI.sf.client.axis.gen.MessageType _value) {
        this.message[i] = _value;
    }


    /**
     * Gets the hasMoreLines value for this LogType.
     * 
     * @return hasMoreLines
     */
    public boolean isHasMoreLines() {
        return hasMoreLines;
    }


    /**
     * Sets the hasMoreLines value for this LogType.
     * 
     * @param hasMoreLines
     */
    public void setHasMoreLines(boolean hasMoreLines) {
        this.hasMoreLines = hasMoreLines;
    }

}
