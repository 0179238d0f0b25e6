package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Interface used by the Java classes to export a model into a native (non-MIX) file.
 * 
 * @see JavaBridge#runExport(String, BridgeOptions)
 */
public interface ModelExport
{
	/**
	 * Exports the model into a native (non-MIX) file.
	 * 
	 * @param model         model to export
	 * @param options       bridge-specific parameters
	 * @param mixManager    utility object to manage the MIX file
	 * @throws MIRException if an error occurs during the export
	 */
	void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
