package MITI.util.log;

import java.util.ArrayList;
import java.util.List;

import MITI.server.services.common.LogEvent;

/**
 * Keeps the events it receives in memory.
 */
public class BufferedLogEventHandler extends LogEventHandler
{
	private final List<LogEvent> events = new ArrayList<LogEvent>();

	public synchronized void log(LogEvent event)
	{
		events.add(event);
	}

	/**
	 * @return the events received since the last clear, oldest first
	 */
	public synchronized List<LogEvent> getEvents()
	{
		return new ArrayList<LogEvent>(events);
	}

	public synchronized void clear()
	{
		events.clear();
	}
}
