/*
 * Defines the cache-handling messages as static instances of nested MessageLiteral subclasses,
 * where each nested type fixes how many String arguments its text takes. Static blocks add every
 * instance to ALL_LITERALS in declaration order. A final static block creates one collection and
 * calls loadLocalizations, so it has to stay last. Callers either get formatted text from toString
 * or getMessage, or build a LogEvent with generateLogEvent, which every log overload passes to a
 * MIRLogger. Each global code produced here starts with the MBCCH prefix, added in getGlobalCode.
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

public class MBCCH extends TextLiteralsCollection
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
		// Delegates to the static prefix(), so the instance form and the static form always return
		// the same PREFIX value.
		return prefix();
	}

	/**
	 * Shared registry that listAllTextLiterals hands out. Java runs static initializers in source
	 * order, so this must be declared before any static block that adds to it; otherwise those
	 * blocks would see null.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	/**
	 * A compile-time constant, so the nested getGlobalCode methods can use it even though other
	 * statics are declared before it.
	 */
	private static final String PREFIX = "MBCCH";

	/**
	 * Message type for texts with no parameters; each of its methods passes an empty argument
	 * array to createParameterizedText.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// Puts the collection prefix and an underscore before the base code, so a base code X
			// becomes MBCCH_X and codes from different collections stay distinct.
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Final override of Object.toString, so printing the literal gives its formatted text
		 * rather than an identity string.
		 */
		public final String toString()
		{
			String text = createParameterizedText(
					new String[] {  });

			return text;
		}

		/**
		 * Unlike the parameterized types, this version never calls setParameters because there are
		 * no arguments. A null throwable leaves the event without a stack trace.
		 */
		public final LogEvent generateLogEvent(Throwable th)
		{
			String text = createParameterizedText(
					new String[] {  });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th)
		{
			logger.log(generateLogEvent(th));
		}

		/**
		 * Every shorthand overload ends in log(MIRLogger, Throwable). It uses
		 * MIRLogger.getLogger() when no logger is given and null when no throwable is given.
		 */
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
			// The result is the bracketed global code, a space, then the text; for example
			// "[MBCCH_X] Clearing the cache." when the base code is X and the declared text is
			// used.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] {  });

			return msg;
		}
	}

	public static final MessageInstance MSG_CLEARING_CACHE = new MessageInstance("1", "MSG_CLEARING_CACHE", "Clearing the cache.", null, "STATUS", null);

	/**
	 * Runs only after MSG_CLEARING_CACHE above has been initialized, because static fields and
	 * blocks execute in source order.
	 */
	static
	{
		ALL_LITERALS.add(MSG_CLEARING_CACHE);
	}

	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Type for messages with one String argument, passed at index 0 to match parameter id "0".
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * This is an overload, not an override, so a plain toString() call still resolves to the
		 * base class version.
		 */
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
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// The event carries the raw arguments as well as the formatted text; it gets its own
			// new array, separate from the one used for formatting.
			event.setParameters(
					new String[] { p_0 });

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
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	/**
	 * Id strings are distinct within this collection (1 to 5 across all three types), and each
	 * message key repeats its field name.
	 */
	public static final MessageInstance_String ERR_CANT_CREATE_FOLDER = new MessageInstance_String("2", "ERR_CANT_CREATE_FOLDER", "Cannot create the cache folder {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_FILE_DELETE = new MessageInstance_String("3", "ERR_FILE_DELETE", "Cannot delete the cache file {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_CANT_CREATE_FOLDER);
		ALL_LITERALS.add(ERR_FILE_DELETE);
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
	 * Arguments are positional: p_0 corresponds to parameter id "0" and p_1 to id "1".
	 */
	public static final MessageInstance_String_String ERR_FILE_RENAME = new MessageInstance_String_String("4", "ERR_FILE_RENAME", "Cannot rename the cache file to {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_GENERATE_FILE_NAME = new MessageInstance_String_String("5", "ERR_GENERATE_FILE_NAME", "Cannot generate a unique file name for {0} in {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_FILE_RENAME);
		ALL_LITERALS.add(ERR_GENERATE_FILE_NAME);
	}

	/**
	 * Must remain the last static block. It runs after every literal has been added to
	 * ALL_LITERALS, so anything that reads listAllTextLiterals during loadLocalizations sees the
	 * full list.
	 */
	static
	{
		new MBCCH().loadLocalizations();
	}

	/**
	 * MBCM returns the same document id, so both collections share "MIRModelBridge".
	 */
	protected String getDocumentId()
	{
		return "MIRModelBridge";
	}
}
