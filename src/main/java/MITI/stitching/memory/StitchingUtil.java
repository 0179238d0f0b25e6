/*
 * Static helpers: a one-shot match through a fresh Stitcher, and the store connection lookup that
 * Stitcher uses.
 */
package MITI.stitching.memory;

import MITI.MIRException;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.stitching.base.StitchingResult;

public class StitchingUtil {
	public static StitchingResult matchModels(MIRContent content, MIRConnection connection, MIRStoreContent storeContent) throws MIRException {
		// A new Stitcher per call starts with empty caches and then discards them, so repeated
		// matches against one store rebuild their wrappers.
		final Stitcher stitcher = new Stitcher();
		return stitcher.matchModels(content, connection, storeContent);
	}

	public static MIRStoreConnection findStoreConnection(MIRModel clientModel, String storeConnectionName) {
		// Stitcher treats a null result as no connection of that name.
		return clientModel.getStoreConnection(storeConnectionName);
	}
}
