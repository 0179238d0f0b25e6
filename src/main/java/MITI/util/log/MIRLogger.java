package MITI.util.log;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

/**
 * Dispatches log events at or below its level to its handlers. There is one default logger per
 * process, named ones, one per thread and a null logger that discards everything. The level of a
 * new logger is the global level, read from the MIR_LOG_LEVEL environment variable (INFO if unset).
 */
public class MIRLogger
{
	private static final int GLOBAL_LEVEL = readGlobalLevel();
	private static final MIRLogger DEFAULT = new MIRLogger(GLOBAL_LEVEL);
	private static final MIRLogger NULL = new MIRLogger(-1);
	private static final HashMap<String, MIRLogger> NAMED = new HashMap<String, MIRLogger>();
	private static final ThreadLocal<MIRLogger> THREAD = ThreadLocal.withInitial(() -> new MIRLogger(GLOBAL_LEVEL));

	private final List<LogEventHandler> handlers = new CopyOnWriteArrayList<LogEventHandler>();
	private final int level;

	private MIRLogger(int level)
	{
		this.level = level;
	}

	private static int readGlobalLevel()
	{
		String value = System.getenv("MIR_LOG_LEVEL");
		try
		{
			return value == null ? MessageLiteral.INFO : Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return MessageLiteral.INFO;
		}
	}

	public static MIRLogger getLogger()
	{
		return DEFAULT;
	}

	public static synchronized MIRLogger getLogger(String name)
	{
		return NAMED.computeIfAbsent(name, n -> new MIRLogger(GLOBAL_LEVEL));
	}

	public static MIRLogger getThreadLogger()
	{
		return THREAD.get();
	}

	public static MIRLogger getNullLogger()
	{
		return NULL;
	}

	public static int getGlobalLevel()
	{
		return GLOBAL_LEVEL;
	}

	public int getLevel()
	{
		return level;
	}

	public void log(LogEvent event)
	{
		if (event.getLevel() > level)
			return;
		for (LogEventHandler handler : handlers)
			handler.log(event);
	}

	public void addHandler(LogEventHandler handler)
	{
		handlers.add(handler);
	}

	public void removeHandler(LogEventHandler handler)
	{
		handlers.remove(handler);
	}

	public void removeAllHandlers()
	{
		handlers.clear();
	}
}
