/*
 * Open modes named by their constants; fromString rejects any other text with
 * IllegalArgumentException.
 */
package MITI.sf.client.axis.gen;

public enum OpenModeType {
    DEFAULT, READ, WRITE, READWRITE;

    public String getValue() { return name(); }

    public static OpenModeType fromString(String v) {
        return valueOf(v);
    }
}
