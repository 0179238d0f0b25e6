package MITI.util.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.text.MessageLiteral;

/**
 * Receives the UTF-8 output of a child process (a Java bridge), cuts it into lines and turns each line
 * into a LogEvent: a <code>&lt;Message ...&gt;</code> line written by XmlLogEventHandler gives back its
 * event, any other non-empty line becomes an INFO event with the line as its text.
 */
public abstract class MimbLogOutputStream extends OutputStream
{
	private final ByteArrayOutputStream line = new ByteArrayOutputStream();

	protected abstract void processEvent(LogEvent event);

	public synchronized void write(int b) throws IOException
	{
		if (b == '\n')
			processLine();
		else
			line.write(b);
	}

	public synchronized void close() throws IOException
	{
		processLine();
	}

	private void processLine()
	{
		String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
		line.reset();
		if (text.endsWith("\r"))
			text = text.substring(0, text.length() - 1);
		if (text.trim().isEmpty())
			return;
		LogEvent event = text.startsWith("<Message") ? parseMessage(text) : null;
		if (event == null)
			event = new LogEvent(text, MessageLiteral.INFO, null, null);
		processEvent(event);
	}

	/**
	 * @return the event of a Message line, null if the line is not well-formed
	 */
	private static LogEvent parseMessage(String text)
	{
		try
		{
			Element message = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(text))).getDocumentElement();
			LogEvent event = new LogEvent(message.getTextContent(), MessageLiteral.getLevelByName(message.getAttribute("type")),
					message.hasAttribute("code") ? message.getAttribute("code") : null,
					message.hasAttribute("stackTrace") ? message.getAttribute("stackTrace") : null);
			event.setTimestamp(DateUtil.parseUtcDate(message.getAttribute("timestamp")).getTime());
			event.setThreadId(message.getAttribute("threadId"));
			return event;
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
