package MITI.stitching.base;

import MITI.MIRException;

/**
 * Raised when a connection cannot be stitched.
 */
public class StitchingException extends MIRException {

	private static final long serialVersionUID = 1L;

	public StitchingException(String message) {
		super(message);
	}
}
