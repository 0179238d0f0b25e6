/*
 * Defines the JBDG set of fixed message literals, following the same pattern as DTLIB. Static
 * constants are registered into a shared ALL_LITERALS list by static blocks in source order, and
 * one final loadLocalizations call localizes them. Only two literal shapes are used: a class with
 * no arguments and a class with two. Each shape formats its template with createParameterizedText,
 * puts JBDG in front of its code, and can build a LogEvent for a MIRLogger.
 */
package MITI.messages.MIRModelBridge;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

public class JBDG extends TextLiteralsCollection
{
	/**
	 * Message code prefix of this collection.
	 *
	 * @return Message code prefix of this collection.
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Message code prefix of this collection.
	 *
	 */
	public String getPrefix()
	{
		return prefix();
	}

	/**
	 * Declared before the static blocks that fill it, so it exists when they run; a constant not
	 * added there is missing from listAllTextLiterals.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "JBDG";

	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// Puts "JBDG_" in front of the base class code, so these codes stay apart from DTLIB
			// codes whose base codes match.
			return PREFIX + "_" + super.getGlobalCode();
		}

		public final String toString()
		{
			String text = createParameterizedText(
					new String[] {  });

			return text;
		}

		public final LogEvent generateLogEvent(Throwable th)
		{
			String text = createParameterizedText(
					new String[] {  });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);

			// Attaches a stack trace only when a throwable is given; log() and log(MIRLogger) pass
			// null.
			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th)
		{
			logger.log(generateLogEvent(th));
		}

		public final void log()
		{
			log(MIRLogger.getLogger(), null);
		}

		public final void log(MIRLogger logger)
		{
			log(logger, null);
		}

		public final void log(Throwable th)
		{
			log(MIRLogger.getLogger(), th);
		}

		public final String getMessage()
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] {  });

			return msg;
		}
	}

	/**
	 * Ids run from 1 to 4 across both groups; these three have no placeholders, so params is null.
	 */
	public static final MessageInstance JB_IMPORT_BRIDGE_FAILED = new MessageInstance("1", "JB_IMPORT_BRIDGE_FAILED", "The Java bridge failed.", null, "ERROR", null);
	public static final MessageInstance JB_STARTING_JVM_PROCESS = new MessageInstance("2", "JB_STARTING_JVM_PROCESS", "Starting the Java bridge process.", null, "STATUS", null);
	public static final MessageInstance JB_UNABLE_TO_START_JVM = new MessageInstance("3", "JB_UNABLE_TO_START_JVM", "Unable to start the Java virtual machine.", null, "ERROR", null);

	static
	{
		ALL_LITERALS.add(JB_IMPORT_BRIDGE_FAILED);
		ALL_LITERALS.add(JB_STARTING_JVM_PROCESS);
		ALL_LITERALS.add(JB_UNABLE_TO_START_JVM);
	}

	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		// Returns the static list itself, shared by every JBDG instance.
		return ALL_LITERALS;
	}
	public static class MessageInstance_String_String extends MessageLiteral
	{
		public MessageInstance_String_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		public final String toString(String p_0, String p_1)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1 });

			return text;
		}

		public final LogEvent generateLogEvent(Throwable th, String p_0, String p_1)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// Stores the two raw arguments on the event alongside the formatted text, in the same
			// order as the placeholders.
			event.setParameters(
					new String[] { p_0, p_1 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, String p_0, String p_1)
		{
			logger.log(generateLogEvent(th, p_0, p_1));
		}

		public final void log(String p_0, String p_1)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1);
		}

		public final void log(MIRLogger logger, String p_0, String p_1)
		{
			log(logger, null, p_0, p_1);
		}

		public final void log(Throwable th, String p_0, String p_1)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1);
		}

		public final String getMessage(String p_0, String p_1)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0, p_1 });

			return msg;
		}
	}

	/**
	 * Its two descriptors, "0" and "1", match {0} and {1}, so the first argument fills the slot
	 * before the colon and the second fills the slot after it.
	 */
	public static final MessageInstance_String_String JB_PLATFORM_ERROR = new MessageInstance_String_String("4", "JB_PLATFORM_ERROR", "Platform error {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(JB_PLATFORM_ERROR);
	}

	static
	{
		// Placed after every registration block so that ALL_LITERALS is complete when
		// localizations load.
		new JBDG().loadLocalizations();
	}

	protected String getDocumentId()
	{
		// Returns the same document id as DTLIB.
		return "MIRModelBridge";
	}
}
