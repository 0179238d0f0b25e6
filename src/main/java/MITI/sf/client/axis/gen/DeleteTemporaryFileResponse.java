package MITI.sf.client.axis.gen;

/**
 * Has no fields at all; an instance carries only its type.
 */
public class DeleteTemporaryFileResponse  {
    public DeleteTemporaryFileResponse() {
    }

}
