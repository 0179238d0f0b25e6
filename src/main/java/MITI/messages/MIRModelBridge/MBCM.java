/*
 * Declares the messages and usage texts of the model bridge launcher, grouped by argument
 * signature into nested MessageLiteral subclasses: none, one String, one int, two Strings and four
 * Strings. Each group of constants is followed by a static block that appends those constants to
 * ALL_LITERALS, so the list follows declaration order across all groups. The last static block
 * calls loadLocalizations on a fresh instance once every constant is registered. At runtime a
 * caller picks a constant and calls toString, getMessage, generateLogEvent or a log overload;
 * these format the arguments through createParameterizedText and tag the result with a global code
 * built from the MBCM prefix.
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

/**
 * Ids run from 1 to 33 without repeats across all nested types, so a new literal should take the
 * next free id rather than restart per type.
 */
public class MBCM extends TextLiteralsCollection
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
	 * Holds messages of every arity typed as TextLiteral. It is declared ahead of all static
	 * blocks because they add to it in source order.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	/**
	 * Inlined as a compile-time constant, so its position among the static fields has no effect on
	 * getGlobalCode.
	 */
	private static final String PREFIX = "MBCM";

	/**
	 * Handles texts without placeholders, such as the usage and parameter-description texts below.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// For example, a base code of X yields MBCM_X, so a code alone tells which collection
			// it came from.
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Final override of Object.toString; it formats with an empty argument array.
		 */
		public final String toString()
		{
			String text = createParameterizedText(
					new String[] {  });

			return text;
		}

		/**
		 * No parameters are set on the event here, and the stack trace is only attached when th is
		 * non-null.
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

		/**
		 * Every other log overload ends here; the LogEvent is built first and then handed to the
		 * given logger in one call.
		 */
		public final void log(MIRLogger logger, Throwable th)
		{
			logger.log(generateLogEvent(th));
		}

		/**
		 * Uses MIRLogger.getLogger() with no throwable; logger and throwable defaults are filled
		 * in by the overloads that follow.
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
			// Prefixes the text with the global code in square brackets and a space, e.g.
			// "[MBCM_X] Usage:" for TITLE2 if its base code is X and its declared text is used.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] {  });

			return msg;
		}
	}

	/**
	 * Each constant takes an id string, a key equal to the field name, the text, no parameter
	 * list, a type name such as "ERROR" or "INFO", and no causes.
	 */
	public static final MessageInstance EMPTY_MIMB_RESPONSE = new MessageInstance("1", "EMPTY_MIMB_RESPONSE", "The MIMB process returned an empty response.", null, "ERROR", null);
	public static final MessageInstance ERR_MIMB_SIGTERM = new MessageInstance("2", "ERR_MIMB_SIGTERM", "The MIMB process was terminated.", null, "ERROR", null);
	public static final MessageInstance ERR_VALIDATION_ERROR = new MessageInstance("3", "ERR_VALIDATION_ERROR", "The model did not pass validation.", null, "ERROR", null);
	public static final MessageInstance ERR_WRONG_MIMB_HOME_DIR = new MessageInstance("4", "ERR_WRONG_MIMB_HOME_DIR", "The MIMB home directory is not set or is not a valid MIMB installation.", null, "ERROR", null);
	/**
	 * Declared with type name "WARNING"; unlike its neighbours it is not "ERROR".
	 */
	public static final MessageInstance MODEL_BRIDGE_CONFIGURATION_FILE_INVALID = new MessageInstance("5", "MODEL_BRIDGE_CONFIGURATION_FILE_INVALID", "The model bridge configuration file lists a bridge without an id; it is skipped.", null, "WARNING", null);
	public static final MessageInstance PARAM_DESCR_B = new MessageInstance("6", "PARAM_DESCR_B", "Id of the bridge parameter to browse.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_C = new MessageInstance("7", "PARAM_DESCR_C", "Java class of the bridge.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_F = new MessageInstance("8", "PARAM_DESCR_F", "MIR model file to import or export.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_O = new MessageInstance("9", "PARAM_DESCR_O", "Bridge option as name=value; may be repeated.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_R = new MessageInstance("10", "PARAM_DESCR_R", "Run XML file holding the command, the bridge and its parameters.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_RC = new MessageInstance("11", "PARAM_DESCR_RC", "Cache reset: 1 resets the XMI cache, 2 the native cache, 3 both.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_V = new MessageInstance("12", "PARAM_DESCR_V", "Model validation level.", null, "INFO", null);
	public static final MessageInstance PARAM_DESCR_X = new MessageInstance("13", "PARAM_DESCR_X", "Command to execute: Import, Export, Test or Browse.", null, "INFO", null);
	public static final MessageInstance TITLE1 = new MessageInstance("14", "TITLE1", "Meta Integration Java Bridge", null, "INFO", null);
	public static final MessageInstance TITLE2 = new MessageInstance("15", "TITLE2", "Usage:", null, "INFO", null);

	/**
	 * Registers the fifteen parameterless constants in declaration order; this order is what
	 * listAllTextLiterals returns first.
	 */
	static
	{
		ALL_LITERALS.add(EMPTY_MIMB_RESPONSE);
		ALL_LITERALS.add(ERR_MIMB_SIGTERM);
		ALL_LITERALS.add(ERR_VALIDATION_ERROR);
		ALL_LITERALS.add(ERR_WRONG_MIMB_HOME_DIR);
		ALL_LITERALS.add(MODEL_BRIDGE_CONFIGURATION_FILE_INVALID);
		ALL_LITERALS.add(PARAM_DESCR_B);
		ALL_LITERALS.add(PARAM_DESCR_C);
		ALL_LITERALS.add(PARAM_DESCR_F);
		ALL_LITERALS.add(PARAM_DESCR_O);
		ALL_LITERALS.add(PARAM_DESCR_R);
		ALL_LITERALS.add(PARAM_DESCR_RC);
		ALL_LITERALS.add(PARAM_DESCR_V);
		ALL_LITERALS.add(PARAM_DESCR_X);
		ALL_LITERALS.add(TITLE1);
		ALL_LITERALS.add(TITLE2);
	}

	/**
	 * Returns the live shared list, not a copy, so any caller that changes it changes the
	 * collection for every user.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * One-String messages; p_0 always goes at index 0, matching the single parameter id "0".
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
		 * An overload of toString; the no-argument toString() is not overridden in this type.
		 */
		public final String toString(String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });

			return text;
		}

		/**
		 * Formats the text and builds the event with the level and global code. It then attaches
		 * the argument as a parameter and, for a non-null th, its stack trace, in that order.
		 */
		public final LogEvent generateLogEvent(Throwable th, String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// Uses a new array holding the same value that was used for formatting.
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

		/**
		 * For example, MIMB_COMMAND.log("x") logs through MIRLogger.getLogger() with no throwable
		 * and parameter "x".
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
			// For example, getMessage("Foo") on COULD_NOT_LOAD_JAVA_CLASS starts with "[" plus its
			// global code plus "] " and continues with the formatted text.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	/**
	 * Type names vary within this group: "DEBUG" for the two trace messages and "ERROR" for the
	 * rest.
	 */
	public static final MessageInstance_String COULD_NOT_LOAD_JAVA_CLASS = new MessageInstance_String("16", "COULD_NOT_LOAD_JAVA_CLASS", "Could not load the Java class {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String DBG_LOADING_JAVA_BRIDGE_CLASS = new MessageInstance_String("17", "DBG_LOADING_JAVA_BRIDGE_CLASS", "Loading the Java bridge class {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String EMPTY_MIMB_RESPONSE_WITH_STDOUT = new MessageInstance_String("18", "EMPTY_MIMB_RESPONSE_WITH_STDOUT", "The MIMB process returned no XML response. Its output was: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_BAD_PID = new MessageInstance_String("19", "ERR_BAD_PID", "Cannot read the MIMB process id from the response header: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_MISSING_REQUIRED_PARAMETER = new MessageInstance_String("20", "ERR_MISSING_REQUIRED_PARAMETER", "Missing required parameter: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String INVALID_PARAM_FORMAT = new MessageInstance_String("21", "INVALID_PARAM_FORMAT", "Invalid bridge option '{0}': expected name=value.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String MIMB_COMMAND = new MessageInstance_String("22", "MIMB_COMMAND", "MIMB command: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String MIR_EXCEPTION_IN_JAVA_BRIDGE = new MessageInstance_String("23", "MIR_EXCEPTION_IN_JAVA_BRIDGE", "Java bridge error: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String MISSING_REQUIRED_OPTION = new MessageInstance_String("24", "MISSING_REQUIRED_OPTION", "The required option '{0}' has no value.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	/**
	 * Appends the nine one-String constants after the parameterless ones, keeping declaration
	 * order.
	 */
	static
	{
		ALL_LITERALS.add(COULD_NOT_LOAD_JAVA_CLASS);
		ALL_LITERALS.add(DBG_LOADING_JAVA_BRIDGE_CLASS);
		ALL_LITERALS.add(EMPTY_MIMB_RESPONSE_WITH_STDOUT);
		ALL_LITERALS.add(ERR_BAD_PID);
		ALL_LITERALS.add(ERR_MISSING_REQUIRED_PARAMETER);
		ALL_LITERALS.add(INVALID_PARAM_FORMAT);
		ALL_LITERALS.add(MIMB_COMMAND);
		ALL_LITERALS.add(MIR_EXCEPTION_IN_JAVA_BRIDGE);
		ALL_LITERALS.add(MISSING_REQUIRED_OPTION);
	}

	/**
	 * Takes an int argument and turns it into a String with String.valueOf before formatting, so
	 * callers need not convert.
	 */
	public static class MessageInstance_int extends MessageLiteral
	{
		public MessageInstance_int(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * String.valueOf(int) gives the decimal form, e.g. 1 becomes "1" and -1 becomes "-1".
		 */
		public final String toString(int p_0)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0) });

			return text;
		}

		/**
		 * The same converted String is used for the text and for the event parameters, so both
		 * show the same digits.
		 */
		public final LogEvent generateLogEvent(Throwable th, int p_0)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0) });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { String.valueOf(p_0) });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, int p_0)
		{
			logger.log(generateLogEvent(th, p_0));
		}

		public final void log(int p_0)
		{
			log(MIRLogger.getLogger(), null, p_0);
		}

		public final void log(MIRLogger logger, int p_0)
		{
			log(logger, null, p_0);
		}

		public final void log(Throwable th, int p_0)
		{
			log(MIRLogger.getLogger(), th, p_0);
		}

		public final String getMessage(int p_0)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { String.valueOf(p_0) });

			return msg;
		}
	}

	/**
	 * The only int-argument constant here; its parameter is declared with type name "int",
	 * matching the nested type.
	 */
	public static final MessageInstance_int ERR_MIMB_EXE = new MessageInstance_int("25", "ERR_MIMB_EXE", "The MIMB process ended with the unexpected exit code {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "int", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_MIMB_EXE);
	}

	/**
	 * Two-String messages; p_0 and p_1 fill indexes 0 and 1, matching parameter ids "0" and "1".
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
		 * Keeps the caller's argument order unchanged; swapping p_0 and p_1 at a call site swaps
		 * which parameter id each value fills.
		 */
		public final String toString(String p_0, String p_1)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1 });

			return text;
		}

		/**
		 * Builds two separate arrays from the same pair, one for formatting and one for
		 * setParameters.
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
	 * For example, ENVIRONMENT_VARIABLE with ("PATH", "/bin") passes {"PATH", "/bin"} for
	 * parameter ids 0 and 1.
	 */
	public static final MessageInstance_String_String ENVIRONMENT_VARIABLE = new MessageInstance_String_String("26", "ENVIRONMENT_VARIABLE", "Environment variable {0}={1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "DEBUG", null);
	public static final MessageInstance_String_String ERR_CANNOT_PARSE_CONFIG_FILE = new MessageInstance_String_String("27", "ERR_CANNOT_PARSE_CONFIG_FILE", "Cannot parse the configuration file {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_CANNOT_READ_CONFIG_FILE = new MessageInstance_String_String("28", "ERR_CANNOT_READ_CONFIG_FILE", "Cannot read the configuration file {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String INVALID_BRIDGE_OPTION_ENUM_VALUE = new MessageInstance_String_String("29", "INVALID_BRIDGE_OPTION_ENUM_VALUE", "Invalid value '{0}' for the bridge option {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String MINIMUM_JAVA_VERSION_ERROR = new MessageInstance_String_String("30", "MINIMUM_JAVA_VERSION_ERROR", "Java version {0} is too old: version {1} or later is required.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String UNSUPPORTED_BRIDGE_OPERATION = new MessageInstance_String_String("31", "UNSUPPORTED_BRIDGE_OPERATION", "The bridge {0} does not support the operation {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String UNSUPPORTED_DATE_FORMAT = new MessageInstance_String_String("32", "UNSUPPORTED_DATE_FORMAT", "Unsupported date '{0}': expected the format {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);

	/**
	 * Registers the seven two-String constants after the int one.
	 */
	static
	{
		ALL_LITERALS.add(ENVIRONMENT_VARIABLE);
		ALL_LITERALS.add(ERR_CANNOT_PARSE_CONFIG_FILE);
		ALL_LITERALS.add(ERR_CANNOT_READ_CONFIG_FILE);
		ALL_LITERALS.add(INVALID_BRIDGE_OPTION_ENUM_VALUE);
		ALL_LITERALS.add(MINIMUM_JAVA_VERSION_ERROR);
		ALL_LITERALS.add(UNSUPPORTED_BRIDGE_OPERATION);
		ALL_LITERALS.add(UNSUPPORTED_DATE_FORMAT);
	}

	/**
	 * Four-String messages, used here only by MSG_STARTING_JVM.
	 */
	public static class MessageInstance_String_String_String_String extends MessageLiteral
	{
		public MessageInstance_String_String_String_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * Argument positions are fixed: p_0 to p_3 correspond to parameter ids "0" to "3" in that
		 * order.
		 */
		public final String toString(String p_0, String p_1, String p_2, String p_3)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1, p_2, p_3 });

			return text;
		}

		/**
		 * Formats all four arguments, then attaches them to the event in the same order; with a
		 * null th no stack trace is set.
		 */
		public final LogEvent generateLogEvent(Throwable th, String p_0, String p_1, String p_2, String p_3)
		{
			String text = createParameterizedText(
					new String[] { p_0, p_1, p_2, p_3 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { p_0, p_1, p_2, p_3 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		/**
		 * All four-argument log overloads reach this method, which builds the event and logs it in
		 * one call.
		 */
		public final void log(MIRLogger logger, Throwable th, String p_0, String p_1, String p_2, String p_3)
		{
			logger.log(generateLogEvent(th, p_0, p_1, p_2, p_3));
		}

		/**
		 * Supplies the default logger and a null throwable.
		 */
		public final void log(String p_0, String p_1, String p_2, String p_3)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1, p_2, p_3);
		}

		public final void log(MIRLogger logger, String p_0, String p_1, String p_2, String p_3)
		{
			log(logger, null, p_0, p_1, p_2, p_3);
		}

		public final void log(Throwable th, String p_0, String p_1, String p_2, String p_3)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1, p_2, p_3);
		}

		public final String getMessage(String p_0, String p_1, String p_2, String p_3)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0, p_1, p_2, p_3 });

			return msg;
		}
	}

	/**
	 * Declared with type name "STATUS", unlike the other multi-argument constants in this file.
	 */
	public static final MessageInstance_String_String_String_String MSG_STARTING_JVM = new MessageInstance_String_String_String_String("33", "MSG_STARTING_JVM", "Starting Java {0} from {1} with {2} of memory and the options: {3}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", ""), new TextLiteralParameter("3", "String", "") }, "STATUS", null);

	static
	{
		ALL_LITERALS.add(MSG_STARTING_JVM);
	}

	/**
	 * Placed last so loadLocalizations runs only once all 33 literals are in ALL_LITERALS.
	 */
	static
	{
		new MBCM().loadLocalizations();
	}

	/**
	 * The same document id as MBCCH, so both collections fall under "MIRModelBridge".
	 */
	protected String getDocumentId()
	{
		return "MIRModelBridge";
	}
}
