package MITI.sf.client.axis.gen;

/**
 * Has no fields; an instance carries nothing beyond its type.
 */
public class MIRDiagramType  {
    public MIRDiagramType() {
    }

}
