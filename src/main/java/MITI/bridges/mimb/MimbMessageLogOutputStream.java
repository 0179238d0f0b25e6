/*
 * Passes each log event produced by the parent log stream on to the logger given at construction.
 */
package MITI.bridges.mimb;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.log.MimbLogOutputStream;

public class MimbMessageLogOutputStream extends MimbLogOutputStream
{
	private MIRLogger logger;

	public MimbMessageLogOutputStream(MIRLogger messageLogger)
	{
		this.logger = messageLogger;
	}

	protected void processEvent(LogEvent m)
	{
		logger.log(m);

	}
}
