package MITI.util.log;

import MITI.server.services.common.LogEvent;

/**
 * Receives the events a MIRLogger dispatches.
 */
public abstract class LogEventHandler
{
	public abstract void log(LogEvent event);

	/**
	 * Receives a stack trace logged on its own; handlers that keep traces override it.
	 */
	public void logStackTrace(String stackTrace)
	{
	}
}
