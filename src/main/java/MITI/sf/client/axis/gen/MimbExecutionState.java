/*
 * Execution states whose text form is the constant name, parsed back by valueOf.
 */
package MITI.sf.client.axis.gen;

public enum MimbExecutionState {
    RUNNING, STOPPED, COMPLETED;

    public String getValue() { return name(); }

    public static MimbExecutionState fromString(String v) {
        return valueOf(v);
    }
}
