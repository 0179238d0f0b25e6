/*
 * Enumerates the formats a parameter can take, mapping each constant to and from its exact name.
 */
package MITI.sf.client.axis.gen;

/**
 * The preferred format of the parameter.
 */
public enum TypeType {
    STRING,
    PASSWORD,
    ENUMERATED,
    NUMERIC,
    BOOLEAN,
    FILE,
    DIRECTORY,
    REPOSITORY_MODEL,
    REPOSITORY_SUBSET,
    DATE;

    public String getValue() { return name(); }

    /**
     * Matching is case-sensitive; an unknown name throws IllegalArgumentException and null throws
     * NullPointerException.
     */
    public static TypeType fromString(String v) {
        return valueOf(v);
    }
}
