package MITI.sf.client.axis.gen;

/**
 * Four constants; fromString accepts exact names only and throws IllegalArgumentException
 * otherwise.
 */
public enum MappingTypeType {
    INNER, LEFT, RIGHT, FULL;

    public String getValue() { return name(); }

    public static MappingTypeType fromString(String v) {
        return valueOf(v);
    }
}
