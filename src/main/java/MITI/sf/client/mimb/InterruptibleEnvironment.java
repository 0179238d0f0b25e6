package MITI.sf.client.mimb;

/**
 * The environment of a MIMB run, polled while the run goes to learn whether it must be aborted.
 */
public interface InterruptibleEnvironment {
	boolean isAbortRequested();
}
