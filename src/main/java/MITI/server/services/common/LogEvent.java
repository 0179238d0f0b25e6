/*
 * Holds one log record: a level, an optional code, its text, parameters and an optional stack
 * trace kept as text. The timestamp and thread name are taken when the object is constructed, on
 * the constructing thread, and the setters can override them. The level defaults to
 * MessageLiteral.INFO when the no-argument constructor is used.
 */
package MITI.server.services.common;

import java.io.PrintWriter;
import java.io.StringWriter;

import MITI.util.text.MessageLiteral;

/**
 * One log record: a level, a message code, its text and parameters, an optional stack trace.
 */
public class LogEvent
{
	/**
	 * Milliseconds since the epoch, as returned by System.currentTimeMillis.
	 */
	private long timestamp = System.currentTimeMillis();
	private String threadId = Thread.currentThread().getName();
	private int level = MessageLiteral.INFO;
	private String text;
	private String code;
	private String stackTrace;
	private String[] parameters;

	public LogEvent()
	{
	}

	public LogEvent(String text, int level, String code, String stackTrace)
	{
		this.text = text;
		this.level = level;
		this.code = code;
		this.stackTrace = stackTrace;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getThreadId()
	{
		return threadId;
	}

	public void setThreadId(String threadId)
	{
		this.threadId = threadId;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String getCode()
	{
		return code;
	}

	public String getStackTrace()
	{
		return stackTrace;
	}

	/**
	 * Renders the whole trace of th, including any causes, as printStackTrace writes it, and
	 * replaces a trace given to the constructor.
	 */
	public void setStackTrace(Throwable th)
	{
		StringWriter sw = new StringWriter();
		th.printStackTrace(new PrintWriter(sw));
		this.stackTrace = sw.toString();
	}

	public void setParameters(String[] parameters)
	{
		this.parameters = parameters;
	}

	public String toString()
	{
		// Example: code X1 and text Done give MessageLiteral's name for the level, then " [X1]
		// Done"; a null code drops the bracket part.
		return MessageLiteral.getLevelName(level) + (code == null ? "" : " [" + code + "]") + " " + text;
	}
}
