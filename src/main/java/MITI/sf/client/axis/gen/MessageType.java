/*
 * Holds one message: its text in _value, a Calendar timestamp, a thread id, a MessageLevel, a code
 * and a stack trace as text, all null until set. These parallel LogEvent's fields, but the
 * timestamp is a Calendar rather than epoch milliseconds and the level is an enum rather than an
 * int.
 */
package MITI.sf.client.axis.gen;

public class MessageType  {
    private String _value;

    /**
     * The setter stores the Calendar by reference without copying it.
     */
    private java.util.Calendar timestamp;

    private String threadId;

    /**
     * Because this is an enum reference, an unset level is null rather than any default level.
     */
    private MessageLevel type;

    private String code;

    private String stackTrace;

    public MessageType() {
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String _value) {
        this._value = _value;
    }

    public java.util.Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(java.util.Calendar timestamp) {
        this.timestamp = timestamp;
    }

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public MessageLevel getType() {
        return type;
    }

    public void setType(MessageLevel type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

}
