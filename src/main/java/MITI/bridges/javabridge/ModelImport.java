package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;

/**
 * Interface used by the Java classes to import a model from a native (non-MIX) file.
 * 
 * @see JavaBridge#runImport(String, BridgeOptions)
 */
public interface ModelImport
{
	/**
	 * Imports the model from a native (non-MIX) file.
	 * 
	 * @param  options      bridge-specific parameters
	 * @return the model as imported from the native file
	 * @throws MIRException if an error occurs during the import
	 */
	MIRStoreModel run(BridgeOptions options) throws MIRException;
}
