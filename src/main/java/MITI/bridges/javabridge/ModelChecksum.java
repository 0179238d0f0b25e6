package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.checksum.MixChecksum;

/**
 * Interface used by the Java classes to compute native checksums.
 * 
 * @see JavaBridge#runImport(String, BridgeOptions)
 */
public interface ModelChecksum
{
	/**
	 * Returns the native checksum of a model.
	 * 
	 * @throws MIRException if an error occurs during the compute
	 */
	MixChecksum compute(MIRModel model) throws MIRException;
}
