package MITI.sf.client.axis.gen;

/**
 * Type of direction (import or export).
 */
public enum DirectionType {
     IMPORT, EXPORT; 

    public String getValue() { return name();}
    public static DirectionType fromString(String v){ return valueOf(v);}
};
