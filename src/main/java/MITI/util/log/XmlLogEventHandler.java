package MITI.util.log;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import MITI.server.services.common.LogEvent;
import MITI.util.DateUtil;
import MITI.util.XmlUtil;
import MITI.util.text.MessageLiteral;

/**
 * Writes each event as one line of UTF-8:
 * <code>&lt;Message timestamp=".." threadId=".." type=".." code=".." stackTrace=".."&gt;text&lt;/Message&gt;</code>,
 * line breaks escaped. The timestamp is in the UTC form DateUtil.parseUtcDate reads, the type is the level
 * name; code and stackTrace are left out when the event has none. MimbLogOutputStream reads these lines back.
 */
public class XmlLogEventHandler extends LogEventHandler
{
	private final PrintStream out;

	public XmlLogEventHandler(PrintStream out)
	{
		this.out = out;
	}

	public void log(LogEvent event)
	{
		StringBuilder sb = new StringBuilder("<Message");
		sb.append(" timestamp=\"").append(DateUtil.formatUtcDate(new Date(event.getTimestamp()))).append('"');
		sb.append(" threadId=\"").append(XmlUtil.escapeXml(event.getThreadId())).append('"');
		sb.append(" type=\"").append(MessageLiteral.getLevelName(event.getLevel())).append('"');
		if (event.getCode() != null)
			sb.append(" code=\"").append(XmlUtil.escapeXml(event.getCode())).append('"');
		if (event.getStackTrace() != null)
			sb.append(" stackTrace=\"").append(XmlUtil.escapeXml(event.getStackTrace())).append('"');
		sb.append('>').append(XmlUtil.escapeXml(event.getText())).append("</Message>\n");
		byte[] line = sb.toString().getBytes(StandardCharsets.UTF_8);
		synchronized (out)
		{
			out.write(line, 0, line.length);
			out.flush();
		}
	}
}
