package MITI.sf.client.axis.gen;

/**
 * Has no fields, so an instance carries only its type.
 */
public class MIRCubeType  {
    public MIRCubeType() {
    }

}
