package MITI.sf.client.axis;

import MITI.sf.client.axis.gen.LogType;

/**
 * Receives the log of a MIMB run, chunk by chunk, as the run goes.
 */
public interface Log
{
	void printMimbLog(LogType log);
}
