package MITI.sf.client.axis.gen;

/**
 * Declares no fields; an instance has nothing to set or read.
 */
public class MIRClass  {
    public MIRClass() {
    }

}
