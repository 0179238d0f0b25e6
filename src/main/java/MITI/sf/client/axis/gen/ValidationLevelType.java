package MITI.sf.client.axis.gen;

/**
 * The level of import/export model validation.
 -When NONE, no validation occurs.
 -When BASIC, a basic model validation is performed.
 -When ADVANCED, a complex model validation is performed.
 */
public enum ValidationLevelType {
    NONE,
    BASIC,
    ADVANCED;

    public String getValue() { return name(); }

    public static ValidationLevelType fromString(String v) {
        return valueOf(v);
    }
}
