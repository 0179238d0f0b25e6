/*
 * Lists the allowed data encodings, each written as its constant name.
 */
package MITI.sf.client.axis.gen;

/**
 * Type for data encoding.
 */
public enum DataEncodingType {
     BASE64, TEXT, ZIP_BASE64; 

    public String getValue() { return name();}
    /**
     * The name must match exactly; an unknown name throws IllegalArgumentException.
     */
    public static DataEncodingType fromString(String v){ return valueOf(v);}
};
