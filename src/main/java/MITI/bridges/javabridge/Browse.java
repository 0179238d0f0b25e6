package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

public interface Browse 
{
	/**
	 * Vraća model strukture direktorija za zadani izvor i opcije.
	 * @param source izvor
	 * @param bo opcije mosta
	 * @return model strukture direktorija
	 * @throws MIRException
	 */
	public MIRDirectoryStructureModel browse(String source, BridgeOptions bo) throws MIRException;
	
	
}
