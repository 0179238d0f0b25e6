package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

public interface MultiModelExport
{
	/**
	 * Exports the model into one or more native (non-MIX) files.
	 * 
	 * @param model         model to export
	 * @param options       bridge-specific parameters
	 * @param mixManager    utility object to manage the MIX file
	 * @throws MIRException if an error occurs during the export
	 */
	void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
