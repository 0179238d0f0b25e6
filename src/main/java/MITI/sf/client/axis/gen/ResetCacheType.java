/*
 * Two cache choices, keep or reset, named by their constant names.
 */
package MITI.sf.client.axis.gen;

public enum ResetCacheType {
    KEEP, RESET;

    public String getValue() { return name(); }

    public static ResetCacheType fromString(String v) {
        return valueOf(v);
    }
}
