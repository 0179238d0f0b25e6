/*
 * Defines a fixed catalogue of log and status messages, each with an id, key, template text,
 * parameter descriptors and severity name. Every message is a static instance of one of two nested
 * literal types: one takes a single string argument and the other takes none. Both types put
 * PREFIX in front of the base global code, build text with createParameterizedText, and wrap it in
 * a LogEvent for an MIRLogger. Static initializers run in source order: the list is created, the
 * literals are built and added, and localizations are loaded last.
 */
package MITI.messages.MimbAxis;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

/**
 * Concrete collection whose messages are the static fields below; the base class reaches them
 * through listAllTextLiterals and getDocumentId.
 */
public class SFCL extends TextLiteralsCollection
{
	/**
	 * Message code prefix of this collection.
	 *
	 * @return Message code prefix of this collection.
	 */
	public static String prefix()
	{
		// Static so the nested literal classes and other callers can get the prefix without an
		// instance.
		return PREFIX;
	}

	/**
	 * Message code prefix of this collection.
	 *
	 */
	public String getPrefix()
	{
		// Instance form of prefix(), returning the same constant.
		return prefix();
	}

	/**
	 * Shared by every instance and filled only by the static blocks; it is declared before the
	 * literal fields, so it is already non-null when they are added.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "SFCL";

	/**
	 * Literal for templates with exactly one placeholder, {0}; every overload wraps its single
	 * argument in a one-element array.
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// The resulting code joins the collection prefix and the base code with an underscore,
			// so codes from different collections stay apart even when the ids match.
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
			// The formatted text, the level taken from the literal, and the prefixed code all go
			// into the event; the fourth argument is passed as null.
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// The raw argument is also stored apart from the formatted text, so the event carries
			// both.
			event.setParameters(
					new String[] { p_0 });

			// A stack trace is attached only when a throwable is given; the overloads without one
			// pass null here.
			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, String p_0)
		{
			logger.log(generateLogEvent(th, p_0));
		}

		/**
		 * Convenience overload that uses the logger returned by MIRLogger.getLogger() and no
		 * throwable.
		 */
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
			// Same text as toString(p_0) but led by the bracketed global code, for example "[" +
			// code + "] Source directory does not exist: " followed by the argument.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	/**
	 * Each literal passes an id string, a key matching the field name, a template, one String
	 * parameter descriptor for {0}, a severity name and no possible causes.
	 */
	public static final MessageInstance_String SOURCE_PATH_DOESNT_EXIST = new MessageInstance_String("4", "SOURCE_PATH_DOESNT_EXIST", "Source directory does not exist: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String SOURCE_PATH_ISNT_DIR = new MessageInstance_String("5", "SOURCE_PATH_ISNT_DIR", "Source path is not a directory: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String UNSUPPORTED_ENCODING = new MessageInstance_String("6", "UNSUPPORTED_ENCODING", "Unsupported encoding type: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	/**
	 * Registers the first three literals; a literal left out of these blocks would not be in the
	 * list returned by listAllTextLiterals.
	 */
	static
	{
		ALL_LITERALS.add(SOURCE_PATH_DOESNT_EXIST);
		ALL_LITERALS.add(SOURCE_PATH_ISNT_DIR);
		ALL_LITERALS.add(UNSUPPORTED_ENCODING);
	}

	/**
	 * Returns the shared static list itself, not a copy.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Literal for templates without placeholders; every method formats with an empty argument
	 * array.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Overrides Object.toString, so string concatenation of one of these literals yields its
		 * formatted text.
		 */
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
			// Unlike the one-argument variant, no parameters are set on the event because there
			// are none.
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);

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
	 * Literals without placeholders pass null for the parameter descriptors.
	 */
	public static final MessageInstance UPLOADING_COMPLETED = new MessageInstance("20", "UPLOADING_COMPLETED", "Uploading completed.", null, "STATUS", null);
	public static final MessageInstance_String UPLOADING_FILE = new MessageInstance_String("16", "UPLOADING_FILE", "Uploading file \"{0}\" to remote MIMB server...", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String UPLOADING_DIRECTORY = new MessageInstance_String("17", "UPLOADING_DIRECTORY", "Uploading directory \"{0}\" to remote MIMB server...", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String DOWNLOADING_FILE = new MessageInstance_String("18", "DOWNLOADING_FILE", "Downloading file \"{0}\" from remote MIMB server...", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String DOWNLOADING_DIRECTORY = new MessageInstance_String("19", "DOWNLOADING_DIRECTORY", "Downloading directory \"{0}\" from remote MIMB server...", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance DOWNLOADING_COMPLETED = new MessageInstance("21", "DOWNLOADING_COMPLETED", "Downloading completed.", null, "STATUS", null);
	public static final MessageInstance_String DOWNLOADING_FAILED = new MessageInstance_String("22", "DOWNLOADING_FAILED", "Downloading failed: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String DELETING_REMOTE_FILE_FAILED = new MessageInstance_String("23", "DELETING_REMOTE_FILE_FAILED", "Deleting temporary file or folder failed: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance ERR_UNSUPPORTED_MIMB_XML = new MessageInstance("24", "ERR_UNSUPPORTED_MIMB_XML", "Unsupported MIMB XML parameter.", null, "ERROR", null);
	public static final MessageInstance DBG_ABORT_REQUESTED = new MessageInstance("25", "DBG_ABORT_REQUESTED", "MIMB execution abort was requested.", null, "DEBUG", null);
	public static final MessageInstance_String ERR_FAILED_TO_CREATE_TEMP_DIR = new MessageInstance_String("26", "ERR_FAILED_TO_CREATE_TEMP_DIR", "Failed to create temporary directory: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String WRN_FAILED_TO_EXECUTE_REQUEST = new MessageInstance_String("27", "WRN_FAILED_TO_EXECUTE_REQUEST", "Failed to execute request: '{0}'. Will attempt again.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);
	public static final MessageInstance_String MSG_DELETING_REMOTE_FILE = new MessageInstance_String("28", "MSG_DELETING_REMOTE_FILE", "Deleting remote file or directory with handle '{0}'.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String ERR_MIMB_REQUEST = new MessageInstance_String("29", "ERR_MIMB_REQUEST", "MIMB request failed with error {0}'.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	/**
	 * Registers the remaining fourteen literals, so all seventeen declared fields are in
	 * ALL_LITERALS.
	 */
	static
	{
		ALL_LITERALS.add(UPLOADING_FILE);
		ALL_LITERALS.add(UPLOADING_DIRECTORY);
		ALL_LITERALS.add(DOWNLOADING_FILE);
		ALL_LITERALS.add(DOWNLOADING_DIRECTORY);
		ALL_LITERALS.add(UPLOADING_COMPLETED);
		ALL_LITERALS.add(DOWNLOADING_COMPLETED);
		ALL_LITERALS.add(DOWNLOADING_FAILED);
		ALL_LITERALS.add(DELETING_REMOTE_FILE_FAILED);
		ALL_LITERALS.add(ERR_UNSUPPORTED_MIMB_XML);
		ALL_LITERALS.add(DBG_ABORT_REQUESTED);
		ALL_LITERALS.add(ERR_FAILED_TO_CREATE_TEMP_DIR);
		ALL_LITERALS.add(WRN_FAILED_TO_EXECUTE_REQUEST);
		ALL_LITERALS.add(MSG_DELETING_REMOTE_FILE);
		ALL_LITERALS.add(ERR_MIMB_REQUEST);
	}

	/**
	 * Placed after both registration blocks, so every literal is in the list before
	 * loadLocalizations runs on a throwaway instance.
	 */
	static
	{
		new SFCL().loadLocalizations();
	}

	/**
	 * Identifier of this message document, returned to the base collection.
	 */
	protected String getDocumentId()
	{
		return "MimbAxis";
	}
}
