package MITI.sf.client.axis.gen;

/**
 * Defines the subset of design packages and MIR objects.
 */
public enum RunMimbExtendedRequestSubsetType {
    SPECIFIC_PACKAGES_DIAGRAMS,
    SPECIFIC_OBJECTS;

    public String getValue() { return name(); }

    public static RunMimbExtendedRequestSubsetType fromString(String v) {
        return valueOf(v);
    }
}
