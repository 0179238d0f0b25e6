package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Interface used by the Java classes to import one or more model files into a new model.
 * 
 * @see JavaBridge#runImport(String, BridgeOptions)
 */
public interface MultiModelImport
{
	/**
	 * Imports one or more model files into a new model.
	 * 
	 * @param options       bridge-specific parameters
	 * @param mixManager    utility object to manage the MIX file
	 * @return the model as imported from the native files
	 * @throws MIRException if an error occurs during the import
	 */
	MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
