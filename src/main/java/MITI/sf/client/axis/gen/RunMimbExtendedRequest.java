/*
 * Request bean with no fields, only a no-argument constructor.
 */
package MITI.sf.client.axis.gen;

public class RunMimbExtendedRequest  {
    public RunMimbExtendedRequest() {
    }

}
