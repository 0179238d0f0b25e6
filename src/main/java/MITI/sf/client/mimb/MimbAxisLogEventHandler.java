/*
 * Adapts logging-framework events to the MIMB log: log wraps each event in a one-message LogType
 * and hands it to the Log given at construction.
 */
package MITI.sf.client.mimb;

import MITI.server.services.common.LogEvent;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.util.DateUtil;
import MITI.util.log.LogEventHandler;
import MITI.util.text.MessageLiteral;

import java.util.Calendar;

/**
 * Passes each log event of a local MIMB run to a {@link Log}, as a one-message log.
 */
public class MimbAxisLogEventHandler extends LogEventHandler {
	private Log log;

	public MimbAxisLogEventHandler(Log log) {
		this.log = log;
	}

	@Override
	public void log(LogEvent event) {
		LogType logType = new LogType();
		logType.setMessage(new MessageType[] { convertLogEventToAxis(event) });
		this.log.printMimbLog(logType);
	}

	public static MessageType convertLogEventToAxis(LogEvent event) {
		MessageType message = new MessageType();
		// Starts from a UTC calendar and sets the event's millisecond time, so the stamp is
		// rendered in UTC.
		Calendar timestamp = DateUtil.getUtcCalendar();
		timestamp.setTimeInMillis(event.getTimestamp());
		message.setTimestamp(timestamp);
		message.setThreadId(event.getThreadId());
		// Maps the numeric level to its name, then to the MessageLevel of that name.
		message.setType(MessageLevel.fromString(MessageLiteral.getLevelName(event.getLevel())));
		message.setCode(event.getCode());
		message.setStackTrace(event.getStackTrace());
		message.set_value(event.getText());
		return message;
	}
}
