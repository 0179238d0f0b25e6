/*
 * Declares the profiler's error, warning and status messages, grouped by argument signature: one
 * String, two Strings, three Strings, two ints with one String, and two ints with two Strings.
 * After each group a static block appends that group's constants to ALL_LITERALS, and a final
 * static block calls loadLocalizations once all 26 are registered. Every nested type formats its
 * arguments in parameter-id order through createParameterizedText and builds codes with the PRFLR
 * prefix. Int arguments are turned into Strings with String.valueOf before formatting and before
 * being attached to log events.
 */
package MITI.messages.MIRProfiler;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

/**
 * There is no parameterless message type in this collection; the smallest signature takes one
 * String.
 */
public class PRFLR extends TextLiteralsCollection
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
	 * Filled by the static blocks below in source order, so it must be declared before them.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	/**
	 * A compile-time constant, inlined into each getGlobalCode.
	 */
	private static final String PREFIX = "PRFLR";

	/**
	 * One-String messages; p_0 goes at index 0, matching parameter id "0".
	 */
	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// For example, a base code of X becomes PRFLR_X.
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * An overload, so the plain toString() still comes from the base class.
		 */
		public final String toString(String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });

			return text;
		}

		/**
		 * Builds the event from the formatted text, the level and the global code, then attaches
		 * the raw argument. Only a non-null th adds a stack trace.
		 */
		public final LogEvent generateLogEvent(Throwable th, String p_0)
		{
			String text = createParameterizedText(
					new String[] { p_0 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// Holds the same value as the formatting array but in a new array.
			event.setParameters(
					new String[] { p_0 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		/**
		 * All one-String log overloads end here.
		 */
		public final void log(MIRLogger logger, Throwable th, String p_0)
		{
			logger.log(generateLogEvent(th, p_0));
		}

		/**
		 * Uses MIRLogger.getLogger() and no throwable.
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
			// For example, PROFILE_NOT_FOUND.getMessage("p") returns "[" + its global code + "] "
			// followed by the formatted text.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	/**
	 * Type names in this group are "ERROR" except the loading, info and iteration messages, which
	 * are "STATUS".
	 */
	public static final MessageInstance_String ERR_MODEL_NOT_IN_PROFILE = new MessageInstance_String("1", "ERR_MODEL_NOT_IN_PROFILE", "The model {0} is not in the profile.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_STORE_CONTENT_NOT_IN_PROFILE = new MessageInstance_String("2", "ERR_STORE_CONTENT_NOT_IN_PROFILE", "The content {0} is not in the profile.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String INPUT_FILE_NOT_FOUND = new MessageInstance_String("3", "INPUT_FILE_NOT_FOUND", "Input file not found: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String LOADING_PROFILE = new MessageInstance_String("4", "LOADING_PROFILE", "Loading profile {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	/**
	 * The template is only the placeholder, so the logged text is whatever the caller passes as
	 * p_0.
	 */
	public static final MessageInstance_String MSG_ENV_INFO = new MessageInstance_String("5", "MSG_ENV_INFO", "{0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_ITERATORS_ORDER = new MessageInstance_String("6", "MSG_ITERATORS_ORDER", "Model iteration order: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String MSG_LOADING_ROOT_MODEL = new MessageInstance_String("7", "MSG_LOADING_ROOT_MODEL", "Loading the root model {0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "STATUS", null);
	public static final MessageInstance_String PROFILE_NOT_FOUND = new MessageInstance_String("8", "PROFILE_NOT_FOUND", "Profile not found: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ROOT_ENTITY_DOES_NOT_EXIST = new MessageInstance_String("9", "ROOT_ENTITY_DOES_NOT_EXIST", "The root entity {0} does not exist in the profile.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	/**
	 * Registers the nine one-String constants first, in declaration order.
	 */
	static
	{
		ALL_LITERALS.add(ERR_MODEL_NOT_IN_PROFILE);
		ALL_LITERALS.add(ERR_STORE_CONTENT_NOT_IN_PROFILE);
		ALL_LITERALS.add(INPUT_FILE_NOT_FOUND);
		ALL_LITERALS.add(LOADING_PROFILE);
		ALL_LITERALS.add(MSG_ENV_INFO);
		ALL_LITERALS.add(MSG_ITERATORS_ORDER);
		ALL_LITERALS.add(MSG_LOADING_ROOT_MODEL);
		ALL_LITERALS.add(PROFILE_NOT_FOUND);
		ALL_LITERALS.add(ROOT_ENTITY_DOES_NOT_EXIST);
	}

	/**
	 * Returns the live shared list, not a copy.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Two-String messages; p_0 corresponds to parameter id "0" and p_1 to id "1", whatever order
	 * the placeholders appear in within the text.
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

		/**
		 * Formats with one array and attaches a second array with the same two values, so text and
		 * parameters always agree.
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
			// Prefixes the bracketed global code and a space to the formatted text.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0, p_1 });

			return msg;
		}
	}

	/**
	 * Here {1} appears before {0} in the text, but callers still pass the property as p_0 and the
	 * entity as p_1, because positions follow parameter ids rather than text order.
	 */
	public static final MessageInstance_String_String ENTITY_NO_NAME_ATTRIBUTE = new MessageInstance_String_String("10", "ENTITY_NO_NAME_ATTRIBUTE", "Entity {1} has no '{0}' property.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_DUPLICATE_ATTR = new MessageInstance_String_String("11", "ERR_DUPLICATE_ATTR", "Duplicate property '{0}' on entity {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_INVALID_ATTRIBUTE_ON_ENTITY = new MessageInstance_String_String("12", "ERR_INVALID_ATTRIBUTE_ON_ENTITY", "Invalid or missing attribute '{0}' on entity '{1}'.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE = new MessageInstance_String_String("13", "ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE", "Invalid attribute '{0}' on entity {1}: another entity has the same name.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_INVALID_GROUP = new MessageInstance_String_String("14", "ERR_INVALID_GROUP", "Duplicate group {0} on entity {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_INVALID_LINK = new MessageInstance_String_String("15", "ERR_INVALID_LINK", "Invalid link {0} on entity {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_INVALID_PATH_ON_ATTRIBUTE = new MessageInstance_String_String("16", "ERR_INVALID_PATH_ON_ATTRIBUTE", "Invalid path on property '{0}' of entity {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_IN_PROFILE = new MessageInstance_String_String("17", "ERR_IN_PROFILE", "Error in profile {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_MISSING_ATTR = new MessageInstance_String_String("18", "ERR_MISSING_ATTR", "Entity {1} has no property{0}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String ERR_STITCHING_ERROR = new MessageInstance_String_String("19", "ERR_STITCHING_ERROR", "Stitching error in {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	/**
	 * For example, (a, b) passes a for {0}, the entity being matched, and b for {1}.
	 */
	public static final MessageInstance_String_String MORE_THAN_ONE_ENTITY_MATCHES = new MessageInstance_String_String("20", "MORE_THAN_ONE_ENTITY_MATCHES", "More than one profile entity matches {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "ERROR", null);
	public static final MessageInstance_String_String USING_PROFILE = new MessageInstance_String_String("21", "USING_PROFILE", "Using profile {0} for model {1}.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "STATUS", null);
	/**
	 * Declared with type name "WARNING" rather than "ERROR".
	 */
	public static final MessageInstance_String_String WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION = new MessageInstance_String_String("22", "WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION", "Entity {0} has the same class and condition as entity {1}; it is ignored.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);
	public static final MessageInstance_String_String WARN_IN_PROFILE = new MessageInstance_String_String("23", "WARN_IN_PROFILE", "Warning in profile {0}: {1}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", "") }, "WARNING", null);

	/**
	 * Appends the fourteen two-String constants after the one-String group.
	 */
	static
	{
		ALL_LITERALS.add(ENTITY_NO_NAME_ATTRIBUTE);
		ALL_LITERALS.add(ERR_DUPLICATE_ATTR);
		ALL_LITERALS.add(ERR_INVALID_ATTRIBUTE_ON_ENTITY);
		ALL_LITERALS.add(ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE);
		ALL_LITERALS.add(ERR_INVALID_GROUP);
		ALL_LITERALS.add(ERR_INVALID_LINK);
		ALL_LITERALS.add(ERR_INVALID_PATH_ON_ATTRIBUTE);
		ALL_LITERALS.add(ERR_IN_PROFILE);
		ALL_LITERALS.add(ERR_MISSING_ATTR);
		ALL_LITERALS.add(ERR_STITCHING_ERROR);
		ALL_LITERALS.add(MORE_THAN_ONE_ENTITY_MATCHES);
		ALL_LITERALS.add(USING_PROFILE);
		ALL_LITERALS.add(WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION);
		ALL_LITERALS.add(WARN_IN_PROFILE);
	}

	/**
	 * Three-String messages; used here only by ERR_MULTIPLE_LINKS_POSSIBLE.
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

		/**
		 * p_0 to p_2 fill indexes 0 to 2 in order.
		 */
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
	 * Id 24 continues the sequence after the two-String group.
	 */
	public static final MessageInstance_String_String_String ERR_MULTIPLE_LINKS_POSSIBLE = new MessageInstance_String_String_String("24", "ERR_MULTIPLE_LINKS_POSSIBLE", "Entity {0} has several possible links to {1}: {2}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", ""), new TextLiteralParameter("1", "String", ""), new TextLiteralParameter("2", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_MULTIPLE_LINKS_POSSIBLE);
	}

	/**
	 * Takes two ints and a String; the ints are converted with String.valueOf before anything else
	 * uses them.
	 */
	public static class MessageInstance_int_int_String extends MessageLiteral
	{
		public MessageInstance_int_int_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * For example, toString(12, 5, "x") formats with {"12", "5", "x"}.
		 */
		public final String toString(int p_0, int p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2 });

			return text;
		}

		/**
		 * Converts both ints once for the text and again for the parameters, so the event
		 * parameters are all Strings.
		 */
		public final LogEvent generateLogEvent(Throwable th, int p_0, int p_1, String p_2)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			// Parameter order matches the text array: two converted ints, then p_2.
			event.setParameters(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, int p_0, int p_1, String p_2)
		{
			logger.log(generateLogEvent(th, p_0, p_1, p_2));
		}

		public final void log(int p_0, int p_1, String p_2)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1, p_2);
		}

		public final void log(MIRLogger logger, int p_0, int p_1, String p_2)
		{
			log(logger, null, p_0, p_1, p_2);
		}

		public final void log(Throwable th, int p_0, int p_1, String p_2)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1, p_2);
		}

		/**
		 * For example, getMessage(3, 7, "y") on ERR_SAX_PARSER formats with {"3", "7", "y"} after
		 * the bracketed code.
		 */
		public final String getMessage(int p_0, int p_1, String p_2)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2 });

			return msg;
		}
	}

	/**
	 * The first two parameters are declared with type name "int", matching the two int arguments
	 * of the nested type.
	 */
	public static final MessageInstance_int_int_String ERR_SAX_PARSER = new MessageInstance_int_int_String("25", "ERR_SAX_PARSER", "Profile parse error at line {0}, column {1}: {2}", new TextLiteralParameter[] { new TextLiteralParameter("0", "int", ""), new TextLiteralParameter("1", "int", ""), new TextLiteralParameter("2", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_SAX_PARSER);
	}

	/**
	 * Same as the previous type with a fourth String argument at index 3.
	 */
	public static class MessageInstance_int_int_String_String extends MessageLiteral
	{
		public MessageInstance_int_int_String_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			return PREFIX + "_" + super.getGlobalCode();
		}

		/**
		 * For example, toString(1, 2, "a", "b") formats with {"1", "2", "a", "b"}.
		 */
		public final String toString(int p_0, int p_1, String p_2, String p_3)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2, p_3 });

			return text;
		}

		public final LogEvent generateLogEvent(Throwable th, int p_0, int p_1, String p_2, String p_3)
		{
			String text = createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2, p_3 });
			LogEvent event = new LogEvent(text, this.getLevel(), getGlobalCode(), null);
			event.setParameters(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2, p_3 });

			if (th != null)
				event.setStackTrace(th);

			return event;
		}

		public final void log(MIRLogger logger, Throwable th, int p_0, int p_1, String p_2, String p_3)
		{
			logger.log(generateLogEvent(th, p_0, p_1, p_2, p_3));
		}

		public final void log(int p_0, int p_1, String p_2, String p_3)
		{
			log(MIRLogger.getLogger(), null, p_0, p_1, p_2, p_3);
		}

		public final void log(MIRLogger logger, int p_0, int p_1, String p_2, String p_3)
		{
			log(logger, null, p_0, p_1, p_2, p_3);
		}

		public final void log(Throwable th, int p_0, int p_1, String p_2, String p_3)
		{
			log(MIRLogger.getLogger(), th, p_0, p_1, p_2, p_3);
		}

		public final String getMessage(int p_0, int p_1, String p_2, String p_3)
		{
			// Converts the two ints, keeps both Strings, and puts the bracketed global code first.
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { String.valueOf(p_0), String.valueOf(p_1), p_2, p_3 });

			return msg;
		}
	}

	/**
	 * Id 26 is the last id in this collection.
	 */
	public static final MessageInstance_int_int_String_String ERR_SAX_PARSER_FILE = new MessageInstance_int_int_String_String("26", "ERR_SAX_PARSER_FILE", "Profile parse error at line {0}, column {1}: {2} in {3}", new TextLiteralParameter[] { new TextLiteralParameter("0", "int", ""), new TextLiteralParameter("1", "int", ""), new TextLiteralParameter("2", "String", ""), new TextLiteralParameter("3", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(ERR_SAX_PARSER_FILE);
	}

	/**
	 * Last static block, so loadLocalizations runs with all 26 literals already in ALL_LITERALS.
	 */
	static
	{
		new PRFLR().loadLocalizations();
	}

	/**
	 * A separate document id from the bridge and processor collections.
	 */
	protected String getDocumentId()
	{
		return "MIRProfiler";
	}
}
