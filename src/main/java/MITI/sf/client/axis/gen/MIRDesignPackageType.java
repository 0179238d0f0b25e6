package MITI.sf.client.axis.gen;

/**
 * Declares no fields, so there is nothing to set or read.
 */
public class MIRDesignPackageType  {
    public MIRDesignPackageType() {
    }

}
