package MITI.sf.client.axis.gen;

/**
 * Declares no fields, so an instance carries nothing beyond its type.
 */
public class DeleteLogFileResponse  {
    public DeleteLogFileResponse() {
    }

}
