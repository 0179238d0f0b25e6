/*
 * Defines the DTLIB set of fixed message literals. Each literal is a static constant whose id,
 * key, template text and type name are set when the class loads, and each is registered in the
 * shared ALL_LITERALS list. Three nested literal classes differ only in how many String arguments
 * they take: none, one or two. Each one formats its template through createParameterizedText, puts
 * DTLIB in front of its code, and can turn the result into a LogEvent sent to a MIRLogger. Static
 * initializers run in source order: the list is filled block by block, and the last block calls
 * loadLocalizations once every literal is registered.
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

public class DTLIB extends TextLiteralsCollection
{
	/**
	 * Message code prefix of this collection.
	 *
	 * @return Message code prefix of this collection.
	 */
	public static String prefix()
	{
		// Reads the static constant, so no instance is needed; getPrefix delegates here so that
		// instance callers and static callers get the same value.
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
	 * Shared registry of every literal in this collection, filled by the static blocks below and
	 * returned as is by listAllTextLiterals. It is declared before those blocks so it already
	 * exists when they run. A new constant that is not added in one of the blocks is left out of
	 * the list.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "DTLIB";

	/**
	 * Literal whose template takes no arguments; every formatting method here passes an empty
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
			// Puts this collection's prefix and an underscore in front of the base class code.
			// This keeps DTLIB codes apart from codes of other collections whose base codes match.
			// Both getMessage and generateLogEvent read this override.
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Overrides Object.toString, so printing or concatenating the constant gives the formatted
		 * text without the bracketed code that getMessage adds.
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
			// Unlike the variants that take arguments, this one sets no parameters on the event,
			// because the template has none.
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);

			// A stack trace is attached only when a throwable is given; the log overloads that
			// take none pass null and skip this step.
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
			// Uses the logger from MIRLogger.getLogger() and no throwable. The other short
			// overloads supply whichever of these two is missing in the same way.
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
			// Produces "[" + global code + "] " + formatted text, so a reader sees the
			// DTLIB-prefixed code ahead of the text.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] {  });

			return msg;
		}
	}

	/**
	 * Messages without arguments: params is null because these templates have no placeholders. The
	 * id strings run from 1 to 13 across all three groups and do not restart for each class.
	 */
	public static final MessageInstance ERROR_NO_DATASTORE = new MessageInstance("1", "ERROR_NO_DATASTORE", "No target data store is set: no data type mappings are used.", null, "ERROR", null);
	public static final MessageInstance E_MIMB_HOME_NOT_SET = new MessageInstance("2", "E_MIMB_HOME_NOT_SET", "The MIMB home directory is not set.", null, "ERROR", null);

	static
	{
		// Registration order here and in the later blocks fixes the order of ALL_LITERALS.
		ALL_LITERALS.add(ERROR_NO_DATASTORE);
		ALL_LITERALS.add(E_MIMB_HOME_NOT_SET);
	}

	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		// Returns the shared static list itself, not a copy, so every DTLIB instance sees the same
		// literals.
		return ALL_LITERALS;
	}
	/**
	 * One-argument variant: each method takes the argument as p_0 for placeholder {0}.
	 * toString(String) is an overload, so the no-argument toString is still the inherited one.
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
			// The raw argument is also stored on the event, separate from the text that is already
			// formatted.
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
	 * Each parameter descriptor names index "0", matching the {0} placeholder in its template. The
	 * type names used in this group are ERROR, STATUS and INFO.
	 */
	public static final MessageInstance_String ERROR_READ_XML = new MessageInstance_String("3", "ERROR_READ_XML", "Cannot read the data type mappings: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String E_DATASTORE_MISSING_EXPORT_MIR_TYPES = new MessageInstance_String("4", "E_DATASTORE_MISSING_EXPORT_MIR_TYPES", "The data store {0} does not map every MIR data type for export.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String E_NOT_A_FOLDER = new MessageInstance_String("5", "E_NOT_A_FOLDER", "{0} is not a folder.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String E_NO_DATATYPES_IN_FOLDER = new MessageInstance_String("6", "E_NO_DATATYPES_IN_FOLDER", "No data types found in folder {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String E_NO_XML_FILES = new MessageInstance_String("7", "E_NO_XML_FILES", "No XML files in folder {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String MSG_NO_DATATYPES_IN_FILE = new MessageInstance_String("8", "MSG_NO_DATATYPES_IN_FILE", "No data types in file {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_READING_FILE = new MessageInstance_String("9", "MSG_READING_FILE", "Reading file {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_VALIDATING_DATASTORES = new MessageInstance_String("10", "MSG_VALIDATING_DATASTORES", "Validating the data stores of tool {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String NO_DATASTORE_VERSION = new MessageInstance_String("11", "NO_DATASTORE_VERSION", "Unknown data store version {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String USING_DATATYPE_MAPPINGS = new MessageInstance_String("12", "USING_DATATYPE_MAPPINGS", "Using the data type mappings of {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "INFO", null);

	static
	{
		ALL_LITERALS.add(ERROR_READ_XML);
		ALL_LITERALS.add(E_DATASTORE_MISSING_EXPORT_MIR_TYPES);
		ALL_LITERALS.add(E_NOT_A_FOLDER);
		ALL_LITERALS.add(E_NO_DATATYPES_IN_FOLDER);
		ALL_LITERALS.add(E_NO_XML_FILES);
		ALL_LITERALS.add(MSG_NO_DATATYPES_IN_FILE);
		ALL_LITERALS.add(MSG_READING_FILE);
		ALL_LITERALS.add(MSG_VALIDATING_DATASTORES);
		ALL_LITERALS.add(NO_DATASTORE_VERSION);
		ALL_LITERALS.add(USING_DATATYPE_MAPPINGS);
	}

	/**
	 * Two-argument variant: p_0 and p_1 go into the array in that order, matching descriptors "0"
	 * and "1". For example, ERROR_CREATE_DT_CONVERTER.log(tool, version) passes the tool as p_0
	 * for {0} and the version as p_1 for {1}, so swapping the arguments at a call site swaps them
	 * in the text.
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
	 * Callers must use the overloads that take two Strings; the ids continue the shared numbering
	 * from 13 to 17.
	 */
	public static final MessageInstance_String_String ERROR_CREATE_DT_CONVERTER = new MessageInstance_String_String("13", "ERROR_CREATE_DT_CONVERTER", "Cannot create a data type converter for tool {0} version {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERROR_EXPORT_MAPPING = new MessageInstance_String_String("14", "ERROR_EXPORT_MAPPING", "The data store {0} has no export mapping for the MIR data type {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String E_EXPORT_INVALID_MIR_TYPE = new MessageInstance_String_String("15", "E_EXPORT_INVALID_MIR_TYPE", "Invalid MIR data type {0} in the export mappings of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String E_IMPORT_INVALID_MIR_TYPE = new MessageInstance_String_String("16", "E_IMPORT_INVALID_MIR_TYPE", "Invalid MIR data type {0} in the import mappings of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String E_MISSING_EXPORT_MAPPING = new MessageInstance_String_String("17", "E_MISSING_EXPORT_MAPPING", "The export mapping of MIR data type {0} in {1} has no store data type.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERROR_CREATE_DT_CONVERTER);
		ALL_LITERALS.add(ERROR_EXPORT_MAPPING);
		ALL_LITERALS.add(E_EXPORT_INVALID_MIR_TYPE);
		ALL_LITERALS.add(E_IMPORT_INVALID_MIR_TYPE);
		ALL_LITERALS.add(E_MISSING_EXPORT_MAPPING);
	}

	static
	{
		// Runs after every registration block because static initializers run in source order. If
		// it were placed earlier, ALL_LITERALS would still be partly empty when localizations are
		// loaded. The instance exists only for this call.
		new DTLIB().loadLocalizations();
	}

	protected String getDocumentId()
	{
		// Returns the same document id as JBDG.
		return "MIRModelBridge";
	}
}
