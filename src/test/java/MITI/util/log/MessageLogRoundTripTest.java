/*
 * Sends one logged message through XmlLogEventHandler into a MimbLogOutputStream and checks that
 * its text, code, level, thread, stack trace and timestamp come back. It also checks that a plain
 * printed line becomes an INFO event.
 */
package MITI.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import MITI.messages.MimbAxis.SFCL;
import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

public class MessageLogRoundTripTest
{
	@Test
	public void messageLoggedAsXmlIsReadBack()
	{
		List<LogEvent> received = new ArrayList<LogEvent>();
		// Autoflush makes each println reach the stream at once, so both events exist before the
		// asserts run.
		PrintStream childOutput = new PrintStream(new MimbLogOutputStream()
		{
			protected void processEvent(LogEvent event)
			{
				received.add(event);
			}
		}, true);
		MIRLogger logger = MIRLogger.getLogger(getClass().getName());
		// Other handlers are dropped so that the XML handler is the only one writing for this
		// logger.
		logger.removeAllHandlers();
		logger.addHandler(new XmlLogEventHandler(childOutput));

		// The ampersand, angle brackets, accented letter, newline and quotes must all survive the
		// XML escaping unchanged.
		String path = "/data/a&b <é>\n'x'";
		SFCL.SOURCE_PATH_DOESNT_EXIST.log(logger, new IllegalStateException("cause"), path);
		childOutput.println("plain output of the bridge");

		assertEquals(2, received.size());
		LogEvent event = received.get(0);
		assertEquals("Source directory does not exist: " + path, event.getText());
		assertEquals("SFCL_4", event.getCode());
		assertEquals(MessageLiteral.ERROR, event.getLevel());
		assertEquals(Thread.currentThread().getName(), event.getThreadId());
		assertTrue(event.getStackTrace().startsWith("java.lang.IllegalStateException: cause"));
		// The timestamp only has to fall within the last minute.
		assertTrue(System.currentTimeMillis() - event.getTimestamp() < 60000);

		assertEquals("plain output of the bridge", received.get(1).getText());
		assertEquals(MessageLiteral.INFO, received.get(1).getLevel());
	}
}
