/*
 * Declares the localizable messages of the model bridge library, grouped by argument list: none,
 * one String, two Strings, three Strings, and String, int, String. Each group has its own nested
 * MessageLiteral subclass whose methods take exactly those arguments, followed by its constants
 * and a static block adding them to ALL_LITERALS. listAllTextLiterals returns that list, and the
 * last static block calls loadLocalizations once every group is in. Callers pick a constant and
 * call log, getMessage or toString; ClassPath, for one, logs WRN_FILE_NOT_FOUND with the path of a
 * missing file.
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

public class BLIB extends TextLiteralsCollection
{
	/**
	 * Message code prefix of this collection.
	 *
	 * @return Message code prefix of this collection.
	 */
	public static String prefix()
	{
		// Returns "BLIB", the same value every nested class's getGlobalCode puts in front of the
		// base code.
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
	 * Filled by five static blocks, one after each group of constants; it is declared above them
	 * all because static initializers run top to bottom.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "BLIB";

	/**
	 * Messages of this group take no arguments, so each method passes an empty array to
	 * createParameterizedText.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		/**
		 * Passes its arguments straight to MessageLiteral; params is null for every constant of
		 * this group.
		 */
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		/**
		 * Every group class repeats this override, so each code is the base literal's code behind
		 * "BLIB_", whatever the number of arguments.
		 */
		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Overrides Object.toString, so printing or concatenating one of these constants yields
		 * its parameterized text rather than a default object name.
		 */
		public final String toString()
		{
			String text = createParameterizedText(
					new String[] {  });

			return text;
		}

		/**
		 * Unlike the groups with arguments, no parameters are set on the event, as there are none
		 * to record.
		 */
		public final LogEvent generateLogEvent(Throwable th)
		{
			String text = createParameterizedText(
					new String[] {  });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);

			// The null check lets the overloads without a throwable pass null and still log a
			// plain event.
			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		/**
		 * Each of the four log overloads ends here, where the event is built once and handed to
		 * logger.log; the others only supply MIRLogger.getLogger() or a null throwable.
		 */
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

		/**
		 * For SOME_JARS_NOT_FOUND this gives its code from getGlobalCode in brackets, a space,
		 * then its text.
		 */
		public final String getMessage()
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] {  });

			return msg;
		}
	}

	/**
	 * Each key equals its field name and the type string such as "WARNING" or "STATUS" goes to the
	 * base literal; the ids run on from here to 41 across all the groups below in declaration
	 * order.
	 */
	public static final MessageInstance SOME_JARS_NOT_FOUND = new MessageInstance("1", "SOME_JARS_NOT_FOUND", "Some jar files of the class path were not found.", null, "WARNING", null);
	public static final MessageInstance STS_PARSING_PROCEDURES = new MessageInstance("2", "STS_PARSING_PROCEDURES", "Parsing stored procedures.", null, "STATUS", null);
	public static final MessageInstance STS_PARSING_VIEWS = new MessageInstance("3", "STS_PARSING_VIEWS", "Parsing views.", null, "STATUS", null);

	/**
	 * Registers this group's constants; a constant left out of these blocks is not in the list
	 * listAllTextLiterals returns.
	 */
	static
	{
		ALL_LITERALS.add(SOME_JARS_NOT_FOUND);
		ALL_LITERALS.add(STS_PARSING_PROCEDURES);
		ALL_LITERALS.add(STS_PARSING_VIEWS);
	}

	/**
	 * Returns the shared static list itself, not a copy, so a change made to it through one
	 * instance is seen through every instance.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * One-argument messages: p_0 goes with placeholder {0} of the text.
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

		/**
		 * The event keeps the raw argument in its parameters as well as inside the rendered text,
		 * so p_0 is available apart from the sentence.
		 */
		public final LogEvent generateLogEvent(Throwable th, String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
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

		/**
		 * Same bracketed-code form as the group without arguments, with p_0 passed for {0}.
		 */
		public final String getMessage(String p_0)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	/**
	 * The text is only {0}, so the whole message is whatever the caller passes, logged with type
	 * DEBUG.
	 */
	public static final MessageInstance_String DBG_DEBUG = new MessageInstance_String("4", "DBG_DEBUG", "{0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_ERROR_FILE_IS_DIR = new MessageInstance_String("5", "DBG_ERROR_FILE_IS_DIR", "{0} is a directory, not a file.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_EXTRA_PLUGIN_MAYBE_NEEDED = new MessageInstance_String("6", "DBG_EXTRA_PLUGIN_MAYBE_NEEDED", "The extra plugin {0} may be needed.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_EXTRA_PLUGIN_NOT_FOUND = new MessageInstance_String("7", "DBG_EXTRA_PLUGIN_NOT_FOUND", "The extra plugin {0} was not found.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_PARSING_PROCEDURE = new MessageInstance_String("8", "DBG_PARSING_PROCEDURE", "Parsing procedure {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String DBG_PROCESSING_REPORT_FIELDS = new MessageInstance_String("9", "DBG_PROCESSING_REPORT_FIELDS", "Processing the report fields of {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String ERR_CANNOT_PARSE_EXPRESSION = new MessageInstance_String("10", "ERR_CANNOT_PARSE_EXPRESSION", "Cannot parse the expression: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_CANT_OPEN_PARAMETERS_FILE = new MessageInstance_String("11", "ERR_CANT_OPEN_PARAMETERS_FILE", "Cannot open the parameters file {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	/**
	 * This key takes one argument, while MITI_COMPONENT_BUILD_VERSION takes two, so the two sit in
	 * different groups despite the shared key stem.
	 */
	public static final MessageInstance_String MITI_COMPONENT_EMPTY_BUILD_VERSION = new MessageInstance_String("12", "MITI_COMPONENT_EMPTY_BUILD_VERSION", "Unknown build version: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "INFO", null);
	public static final MessageInstance_String MSG_LOADING_VARS = new MessageInstance_String("13", "MSG_LOADING_VARS", "Loading variables from {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_PLUGIN_FOUND = new MessageInstance_String("14", "MSG_PLUGIN_FOUND", "Plugin {0} found.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_PLUGIN_NOT_FOUND = new MessageInstance_String("15", "MSG_PLUGIN_NOT_FOUND", "Plugin {0} not found.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String WRN_DIMENSION_WITHOUT_SQL = new MessageInstance_String("16", "WRN_DIMENSION_WITHOUT_SQL", "Dimension {0} has no SQL.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);
	/**
	 * ClassPath.appendRelativeFilePath logs this with the path of a file that does not exist,
	 * whether or not it still appends that path.
	 */
	public static final MessageInstance_String WRN_FILE_NOT_FOUND = new MessageInstance_String("17", "WRN_FILE_NOT_FOUND", "File not found: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);
	public static final MessageInstance_String WRN_FILE_NOT_OPENED = new MessageInstance_String("18", "WRN_FILE_NOT_OPENED", "Cannot open file: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);
	public static final MessageInstance_String WRN_REMOVING_INVALID_OBJECT = new MessageInstance_String("19", "WRN_REMOVING_INVALID_OBJECT", "Removing the invalid object {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);
	public static final MessageInstance_String WRN_VIEW_WITHOUT_ASSOCIATION_OR_SQL = new MessageInstance_String("20", "WRN_VIEW_WITHOUT_ASSOCIATION_OR_SQL", "View {0} has neither associations nor SQL.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "WARNING", null);

	/**
	 * A new one-argument constant is declared above this block with an add line inside it, keeping
	 * the list complete before the last block runs.
	 */
	static
	{
		ALL_LITERALS.add(DBG_DEBUG);
		ALL_LITERALS.add(DBG_ERROR_FILE_IS_DIR);
		ALL_LITERALS.add(DBG_EXTRA_PLUGIN_MAYBE_NEEDED);
		ALL_LITERALS.add(DBG_EXTRA_PLUGIN_NOT_FOUND);
		ALL_LITERALS.add(DBG_PARSING_PROCEDURE);
		ALL_LITERALS.add(DBG_PROCESSING_REPORT_FIELDS);
		ALL_LITERALS.add(ERR_CANNOT_PARSE_EXPRESSION);
		ALL_LITERALS.add(ERR_CANT_OPEN_PARAMETERS_FILE);
		ALL_LITERALS.add(MITI_COMPONENT_EMPTY_BUILD_VERSION);
		ALL_LITERALS.add(MSG_LOADING_VARS);
		ALL_LITERALS.add(MSG_PLUGIN_FOUND);
		ALL_LITERALS.add(MSG_PLUGIN_NOT_FOUND);
		ALL_LITERALS.add(WRN_DIMENSION_WITHOUT_SQL);
		ALL_LITERALS.add(WRN_FILE_NOT_FOUND);
		ALL_LITERALS.add(WRN_FILE_NOT_OPENED);
		ALL_LITERALS.add(WRN_REMOVING_INVALID_OBJECT);
		ALL_LITERALS.add(WRN_VIEW_WITHOUT_ASSOCIATION_OR_SQL);
	}

	/**
	 * Two-argument messages: p_0 and p_1 go with {0} and {1} of the text by index, not by where
	 * they appear in the sentence.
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

		/**
		 * Renders without the code; getMessage gives the bracketed form.
		 */
		public final String toString(String p_0, String p_1)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1 });

			return text;
		}

		/**
		 * Builds the argument array twice, once for the text and once for the event parameters, so
		 * each gets its own array.
		 */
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
	 * p_0 names the procedure whose result column lacks a name; {1} closes the sentence.
	 */
	public static final MessageInstance_String_String DBG_ATTRIBUTE_NO_NAME_OP = new MessageInstance_String_String("21", "DBG_ATTRIBUTE_NO_NAME_OP", "A result column of procedure {0} has no name: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String DBG_ATTRIBUTE_NO_NAME_VIEW = new MessageInstance_String_String("22", "DBG_ATTRIBUTE_NO_NAME_VIEW", "A column of view {0} has no name: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String DBG_ERROR_COPYING_FILE = new MessageInstance_String_String("23", "DBG_ERROR_COPYING_FILE", "Error copying file {0} to {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String DBG_ERROR_DOWNLOADING_FROM_URL = new MessageInstance_String_String("24", "DBG_ERROR_DOWNLOADING_FROM_URL", "Error downloading from {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String DBG_ERROR_REMOVE_INVALID_CHARS = new MessageInstance_String_String("25", "DBG_ERROR_REMOVE_INVALID_CHARS", "Error removing invalid characters from {0} into {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String ERROR_PARSING_MANIFEST = new MessageInstance_String_String("26", "ERROR_PARSING_MANIFEST", "Error parsing the {0} of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_CANNOT_CREATE_TEMP_DIR = new MessageInstance_String_String("27", "ERR_CANNOT_CREATE_TEMP_DIR", "Cannot create the temporary directory {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String MITI_COMPONENT_BUILD_VERSION = new MessageInstance_String_String("28", "MITI_COMPONENT_BUILD_VERSION", "Build version {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "INFO", null);
	/**
	 * This and the next STATUS message share an argument order: the created object first, then the
	 * object whose SQL it was found in.
	 */
	public static final MessageInstance_String_String MSG_NEW_CLASSIFIER_CREATED_FROM_SQL = new MessageInstance_String_String("29", "MSG_NEW_CLASSIFIER_CREATED_FROM_SQL", "Created table {0} found in the SQL of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "STATUS", null);
	public static final MessageInstance_String_String MSG_NEW_SCHEMA_CREATED_FROM_SQL = new MessageInstance_String_String("30", "MSG_NEW_SCHEMA_CREATED_FROM_SQL", "Created schema {0} found in the SQL of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "STATUS", null);
	public static final MessageInstance_String_String NO_MANIFEST = new MessageInstance_String_String("31", "NO_MANIFEST", "No {0} found in {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW = new MessageInstance_String_String("32", "WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW", "Cannot find schema {0} used by {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String WRN_CANNOT_FIND_VIEWFEATURE_BY_POSITION = new MessageInstance_String_String("33", "WRN_CANNOT_FIND_VIEWFEATURE_BY_POSITION", "Cannot find column {0} of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String WRN_DUPLICATE_COLUMN_NAME = new MessageInstance_String_String("34", "WRN_DUPLICATE_COLUMN_NAME", "Table {0} has more than one column named {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED = new MessageInstance_String_String("35", "WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED", "Table {0} found in SQL was created under the name {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	/**
	 * The text uses {1} before {0}: callers still pass the table as p_0 and the column as p_1, the
	 * same order as WRN_DUPLICATE_COLUMN_NAME above.
	 */
	public static final MessageInstance_String_String WRN_RENAMING_DUPLICATE_COLUMN_NAME = new MessageInstance_String_String("36", "WRN_RENAMING_DUPLICATE_COLUMN_NAME", "Renaming the duplicate column {1} of table {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);

	static
	{
		ALL_LITERALS.add(DBG_ATTRIBUTE_NO_NAME_OP);
		ALL_LITERALS.add(DBG_ATTRIBUTE_NO_NAME_VIEW);
		ALL_LITERALS.add(DBG_ERROR_COPYING_FILE);
		ALL_LITERALS.add(DBG_ERROR_DOWNLOADING_FROM_URL);
		ALL_LITERALS.add(DBG_ERROR_REMOVE_INVALID_CHARS);
		ALL_LITERALS.add(ERROR_PARSING_MANIFEST);
		ALL_LITERALS.add(ERR_CANNOT_CREATE_TEMP_DIR);
		ALL_LITERALS.add(MITI_COMPONENT_BUILD_VERSION);
		ALL_LITERALS.add(MSG_NEW_CLASSIFIER_CREATED_FROM_SQL);
		ALL_LITERALS.add(MSG_NEW_SCHEMA_CREATED_FROM_SQL);
		ALL_LITERALS.add(NO_MANIFEST);
		ALL_LITERALS.add(WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW);
		ALL_LITERALS.add(WRN_CANNOT_FIND_VIEWFEATURE_BY_POSITION);
		ALL_LITERALS.add(WRN_DUPLICATE_COLUMN_NAME);
		ALL_LITERALS.add(WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED);
		ALL_LITERALS.add(WRN_RENAMING_DUPLICATE_COLUMN_NAME);
	}

	/**
	 * Three-argument messages, built like the two-argument group with a third String for {2}.
	 */
	public static class MessageInstance_String_String_String extends MessageLiteral
	{
		public MessageInstance_String_String_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		public final String toString(String p_0, String p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1, p_2 });

			return text;
		}

		public final LogEvent generateLogEvent(Throwable th, String p_0, String p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1, p_2 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { p_0, p_1, p_2 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		/**
		 * Every three-argument log overload ends here, with the arguments in the same order after
		 * the optional logger and throwable.
		 */
		public final void log(MIRLogger logger, Throwable th, String p_0, String p_1, String p_2)
		{
			logger.log(generateLogEvent(th, p_0, p_1, p_2));
		}

		public final void log(String p_0, String p_1, String p_2)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1, p_2);
		}

		public final void log(MIRLogger logger, String p_0, String p_1, String p_2)
		{
			log(logger, null, p_0, p_1, p_2);
		}

		public final void log(Throwable th, String p_0, String p_1, String p_2)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1, p_2);
		}

		public final String getMessage(String p_0, String p_1, String p_2)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0, p_1, p_2 });

			return msg;
		}
	}

	/**
	 * {2} is the name of the property that the {0} of {1} lacks.
	 */
	public static final MessageInstance_String_String_String MANIFEST_IS_MISSING_PROPERTY = new MessageInstance_String_String_String("37", "MANIFEST_IS_MISSING_PROPERTY", "The {0} of {1} has no {2} property.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String_String WRN_CANNOT_FIND_FEATURE_BY_POSITION = new MessageInstance_String_String_String("38", "WRN_CANNOT_FIND_FEATURE_BY_POSITION", "Cannot find column {0} of {1} used by procedure {2}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", "") }, "WARNING", null);
	/**
	 * The sentence puts {2} before {1}: p_0 is the data type, p_1 what the column belongs to and
	 * p_2 the column.
	 */
	public static final MessageInstance_String_String_String WRN_FAILED_TO_APPLY_DATATYPE = new MessageInstance_String_String_String("39", "WRN_FAILED_TO_APPLY_DATATYPE", "Cannot apply data type {0} to column {2} of {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String_String WRN_VIEW_CANNOT_FIND_SOURCE = new MessageInstance_String_String_String("40", "WRN_VIEW_CANNOT_FIND_SOURCE", "Cannot find source {0} in {1} for view {2}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", "") }, "WARNING", null);

	static
	{
		ALL_LITERALS.add(MANIFEST_IS_MISSING_PROPERTY);
		ALL_LITERALS.add(WRN_CANNOT_FIND_FEATURE_BY_POSITION);
		ALL_LITERALS.add(WRN_FAILED_TO_APPLY_DATATYPE);
		ALL_LITERALS.add(WRN_VIEW_CANNOT_FIND_SOURCE);
	}

	/**
	 * The one group with a non-String argument: p_1 is an int turned into a String with
	 * String.valueOf before it reaches the text or the event, so 3 becomes "3".
	 */
	public static class MessageInstance_String_int_String extends MessageLiteral
	{
		public MessageInstance_String_int_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		public final String toString(String p_0, int p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { p_0, String.valueOf(p_1), p_2 });

			return text;
		}

		/**
		 * The event parameters hold the converted string, not the int, so the parameter array
		 * stays all Strings like the other groups.
		 */
		public final LogEvent generateLogEvent(Throwable th, String p_0, int p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { p_0, String.valueOf(p_1), p_2 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { p_0, String.valueOf(p_1), p_2 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, String p_0, int p_1, String p_2)
		{
			logger.log(generateLogEvent(th, p_0, p_1, p_2));
		}

		public final void log(String p_0, int p_1, String p_2)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1, p_2);
		}

		public final void log(MIRLogger logger, String p_0, int p_1, String p_2)
		{
			log(logger, null, p_0, p_1, p_2);
		}

		public final void log(Throwable th, String p_0, int p_1, String p_2)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1, p_2);
		}

		/**
		 * Same bracketed form; the int is converted here too, since each method builds its own
		 * array.
		 */
		public final String getMessage(String p_0, int p_1, String p_2)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0, String.valueOf(p_1), p_2 });

			return msg;
		}
	}

	/**
	 * The descriptor declares type "int" for index 1 to match the int argument of its class; p_0
	 * is the column, p_1 its position and p_2 the view.
	 */
	public static final MessageInstance_String_int_String WRN_RENAMED_VIEW_ATTRIBUTE = new MessageInstance_String_int_String("41", "WRN_RENAMED_VIEW_ATTRIBUTE", "Column {0} at position {1} of view {2} was renamed to keep names unique.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "int", ""), new TextLiteralParameter("2", "String", "") }, "WARNING", null);

	/**
	 * Holds a single add, since this group has only WRN_RENAMED_VIEW_ATTRIBUTE.
	 */
	static
	{
		ALL_LITERALS.add(WRN_RENAMED_VIEW_ATTRIBUTE);
	}

	/**
	 * Last static block: every group has been added to ALL_LITERALS above it, so loadLocalizations
	 * runs on a new instance once the list is complete.
	 */
	static
	{
		new BLIB().loadLocalizations();
	}

	/**
	 * As in the other collections here, the id is the last part of the package name.
	 */
	protected String getDocumentId()
	{
		return "MIRModelBridge";
	}
}
