/*
 * Defines the PPSDK message collection: debug message literals, each a static instance of a nested
 * MessageLiteral subclass whose typed methods take exactly as many String arguments as the message
 * has parameters. Static blocks run in textual order, so every literal is added to the shared
 * ALL_LITERALS list before the last block creates an instance and calls loadLocalizations. Each
 * nested class adds the PPSDK_ code prefix and turns its arguments into text, LogEvents or logger
 * calls.
 */
package MITI.messages.MIRProfilerPartnerSDK;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

public class PPSDK extends TextLiteralsCollection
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
	 * Shared by all instances and returned by listAllTextLiterals; it must be declared above the
	 * static blocks that fill it, or they would run while it is still null.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "PPSDK";

	/**
	 * Message taking one String argument; each of its formatting methods passes that argument as a
	 * one-element array to createParameterizedText.
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// Prefixes the base code with the collection prefix, so a base code X becomes PPSDK_X;
			// getMessage and the LogEvent both use this prefixed form.
			return PREFIX + "_" + super.getGlobalCode();
		}

		public final String toString(String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });

			return text;
		}

		public final LogEvent generateLogEvent(Throwable th, String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });
			// The event gets the filled text, the literal's level and the prefixed code; the raw
			// argument is stored on it separately as its parameters.
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { p_0 });

			// A null throwable leaves the event without a stack trace, which is what the log
			// overloads without a Throwable rely on.
			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, String p_0)
		{
			logger.log(generateLogEvent(th, p_0));
		}

		public final void log(String p_0)
		{
			// Overloads without a logger use MIRLogger.getLogger(), those without a throwable pass
			// null; all of them end in log(MIRLogger, Throwable, String).
			log(MIRLogger.getLogger(), null, p_0);
		}

		public final void log(MIRLogger logger, String p_0)
		{
			log(logger, null, p_0);
		}

		public final void log(Throwable th, String p_0)
		{
			log(MIRLogger.getLogger(), th, p_0);
		}

		public final String getMessage(String p_0)
		{
			// Example: DBG_LOADING_MODEL.getMessage("m") yields "[" plus the prefixed code plus "]
			// " followed by the text built from "m".
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	public static final MessageInstance_String DBG_FREEING_MODEL = new MessageInstance_String("1", "DBG_FREEING_MODEL", "Freeing model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_FREEING_MODEL_STITCHINGS = new MessageInstance_String("2", "DBG_FREEING_MODEL_STITCHINGS", "Freeing the stitchings of model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_LOADING_MODEL = new MessageInstance_String("3", "DBG_LOADING_MODEL", "Loading model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_STITCHING_MODEL = new MessageInstance_String("4", "DBG_STITCHING_MODEL", "Stitching model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);

	static
	{
		ALL_LITERALS.add(DBG_FREEING_MODEL);
		ALL_LITERALS.add(DBG_FREEING_MODEL_STITCHINGS);
		ALL_LITERALS.add(DBG_LOADING_MODEL);
		ALL_LITERALS.add(DBG_STITCHING_MODEL);
	}

	/**
	 * Returns the shared static list itself, so every instance reports the same five literals.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Same pattern as MessageInstance_String for two arguments; argument order follows parameter
	 * indexes 0 and 1, not their order in the template text.
	 */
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
	 * The template names {1} before {0}: log("M", "C") describes connection C of model M.
	 */
	public static final MessageInstance_String_String DBG_STITCHING_MODEL_CONNECTION = new MessageInstance_String_String("5", "DBG_STITCHING_MODEL_CONNECTION", "Stitching connection {1} of model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);

	static
	{
		ALL_LITERALS.add(DBG_STITCHING_MODEL_CONNECTION);
	}

	static
	{
		// Runs after both registration blocks, so all five literals are already in ALL_LITERALS
		// when loadLocalizations is called.
		new PPSDK().loadLocalizations();
	}

	protected String getDocumentId()
	{
		return "MIRProfilerPartnerSDK";
	}
}
