package MITI.sf.client.axis.gen;

/**
 * Declares no fields; an instance has no values to hold.
 */
public class MIRDimensionType  {
    public MIRDimensionType() {
    }

}
