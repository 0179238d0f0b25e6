package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * Interface used by the Java classes to test an existing bridge.
 * 
 * @see JavaBridge#runTest(BridgeOptions)
 */
public interface ModelTest
{
	/**
	 * Tests the bridge.
	 * 
	 * @param options bridge-specific parameters
	 * @return true if test passes otherwise false
	 * @throws MIRException if an error occurs during the test
	 */
	boolean test(BridgeOptions options) throws MIRException;
}
