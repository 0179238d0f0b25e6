package MITI.bridges.javabridgeinterface;

/**
 * Marks the main class of a bridge, from whose jar the bridge version is read.
 */
public interface BridgeInterface {
}
