/*
 * Bean holding stack trace lines as a string array; the setter keeps the given array itself, not a
 * copy.
 */
package MITI.sf.client.axis.gen;

public class MimbAgentFaultStackTraceLines  {
    private String[] stackTraceLine;

    public MimbAgentFaultStackTraceLines() {
    }

    public String[] getStackTraceLine() {
        return stackTraceLine;
    }

    public void setStackTraceLine(String[] stackTraceLine) {
        this.stackTraceLine = stackTraceLine;
    }

}
