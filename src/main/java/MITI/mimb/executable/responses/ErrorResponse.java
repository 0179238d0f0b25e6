package MITI.mimb.executable.responses;

import MITI.server.services.common.LogEvent;
import MITI.util.text.MessageLiteral;

import java.util.List;

/**
 * A request that failed: the response XML MimbErrorResponse, whose messages went to the log.
 */
public class ErrorResponse extends Response
{
	@Override
	public ReturnCode getReturnCode()
	{
		return ReturnCode.ERROR;
	}

	/**
	 * @return the texts of the error events, one a line; of all events if none is an error
	 */
	public static String getErrorMessage(List<LogEvent> events)
	{
		StringBuilder errors = new StringBuilder();
		StringBuilder all = new StringBuilder();
		for (LogEvent event : events)
		{
			if (event.getLevel() == MessageLiteral.ERROR)
				errors.append(errors.length() > 0 ? "\n" : "").append(event.getText());
			all.append(all.length() > 0 ? "\n" : "").append(event.getText());
		}
		return errors.length() > 0 ? errors.toString() : all.toString();
	}
}
