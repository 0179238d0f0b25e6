package MITI.sf.client.axis.gen;

/**
 * Six levels declared from NONE to DEBUG; fromString needs the exact, case-sensitive name.
 */
public enum MessageLevel {
    NONE, ERROR, WARNING, STATUS, INFO, DEBUG;

    public String getValue() { return name(); }

    public static MessageLevel fromString(String v) {
        return valueOf(v);
    }
}
