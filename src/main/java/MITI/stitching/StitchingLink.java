package MITI.stitching;

import MITI.stitching.base.StitchableObject;

/**
 * A client object stitched to a supplier object.
 */
public interface StitchingLink {

	StitchableObject getClientObject();

	StitchableObject getSupplierObject();
}
