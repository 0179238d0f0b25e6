/*
 * Declares the localizable messages of the MIR SDK, each taking one String argument for its {0}
 * placeholder. Each constant is a MessageInstance_String built from an id, a key, an English text
 * and a message type. A static block puts them all in ALL_LITERALS, which listAllTextLiterals
 * returns, and a later static block runs loadLocalizations on a new instance once that list is
 * filled. A message can be rendered as text, as a "[code] text" string, or turned into a LogEvent
 * and sent to a logger.
 */
package MITI.messages.MIR;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

public class MIRSDK extends TextLiteralsCollection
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
	 * Declared above the constants and the static blocks that use it, because static initializers
	 * run in textual order.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "MIRSDK";

	public static class MessageInstance_String extends MessageLiteral
	{
		public MessageInstance_String(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		/**
		 * Puts "MIRSDK_" in front of the code the base literal reports, so the same id in another
		 * collection gives a different code.
		 */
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
		 * Builds the text and the event parameters from the same one argument; the stack trace is
		 * attached only for a non-null throwable, so the overloads without one log a plain event.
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

		/**
		 * Every short overload ends in log(logger, th, p_0), with MIRLogger.getLogger() when no
		 * logger is given and null when no throwable is.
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

		/**
		 * Gives "[", the code from getGlobalCode, "] ", then the parameterized text, so the code
		 * travels inside the string.
		 */
		public final String getMessage(String p_0)
		{
			String msg = "[" + getGlobalCode() + "] " + createParameterizedText(
					new String[] { p_0 });

			return msg;
		}
	}

	public static final MessageInstance_String EXCEPTION = new MessageInstance_String("1", "EXCEPTION", "Exception: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String XML_PARSER_INIT = new MessageInstance_String("2", "XML_PARSER_INIT", "Cannot initialize the XML parser: {0}", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_KEY_WITHOUT_ATTRIBUTES = new MessageInstance_String("3", "ERR_KEY_WITHOUT_ATTRIBUTES", "The key {0} has no attributes.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_FOREIGN_KEY_WITHOUT_CANDIDATE_KEY = new MessageInstance_String("4", "ERR_FOREIGN_KEY_WITHOUT_CANDIDATE_KEY", "The foreign key {0} has no candidate key.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_INDEX_WITHOUT_MEMBERS = new MessageInstance_String("5", "ERR_INDEX_WITHOUT_MEMBERS", "The index {0} has no members.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_GENERALIZATION_WITHOUT_ROLES = new MessageInstance_String("6", "ERR_GENERALIZATION_WITHOUT_ROLES", "The generalization {0} does not have both a super type role and a sub type role.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);
	public static final MessageInstance_String ERR_PRESENTATION_ELEMENT_WITHOUT_OBJECT = new MessageInstance_String("7", "ERR_PRESENTATION_ELEMENT_WITHOUT_OBJECT", "The presentation element {0} has no diagram or no presented object.", new TextLiteralParameter[] { new TextLiteralParameter("0", "String", "") }, "ERROR", null);

	static
	{
		ALL_LITERALS.add(EXCEPTION);
		ALL_LITERALS.add(XML_PARSER_INIT);
		ALL_LITERALS.add(ERR_KEY_WITHOUT_ATTRIBUTES);
		ALL_LITERALS.add(ERR_FOREIGN_KEY_WITHOUT_CANDIDATE_KEY);
		ALL_LITERALS.add(ERR_INDEX_WITHOUT_MEMBERS);
		ALL_LITERALS.add(ERR_GENERALIZATION_WITHOUT_ROLES);
		ALL_LITERALS.add(ERR_PRESENTATION_ELEMENT_WITHOUT_OBJECT);
	}

	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Comes after the block that fills ALL_LITERALS, so by textual initialization order every
	 * literal is in the list when loadLocalizations runs; moving it higher would run it before the
	 * list is complete.
	 */
	static
	{
		new MIRSDK().loadLocalizations();
	}

	protected String getDocumentId()
	{
		return "MIR";
	}
}
