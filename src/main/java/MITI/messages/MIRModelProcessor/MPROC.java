/*
 * Declares the model processor texts: three parameterless status messages and three
 * BridgeOptionLiteral option definitions, all kept in one TextLiteral list. Static blocks add the
 * messages first and the options second, and a final static block runs loadLocalizations once both
 * groups are registered. Message methods format through createParameterizedText and prefix codes
 * with MPROC.
 */
package MITI.messages.MIRModelProcessor;

import MITI.server.services.common.LogEvent;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.PossibleCause;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralParameter;
import MITI.util.text.TextLiteralsCollection;

import java.util.ArrayList;

public class MPROC extends TextLiteralsCollection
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
	 * Typed as TextLiteral so it can hold both MessageInstance and BridgeOptionLiteral entries.
	 */
	private static final ArrayList<TextLiteral> ALL_LITERALS = new ArrayList<TextLiteral>();
	private static final String PREFIX = "MPROC";

	/**
	 * The only message type in this collection; its texts take no arguments.
	 */
	public static class MessageInstance extends MessageLiteral
	{
		public MessageInstance(String idStr, String messageKey, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] msgCauses)
		{
			super(idStr, messageKey, text, params, msgTypeName, msgCauses);
		}

		public String getGlobalCode()
		{
			// For a base code X this returns MPROC_X.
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
	 * All three are declared with type name "STATUS" and no parameters.
	 */
	public static final MessageInstance STS_DELETING_OBJECTS = new MessageInstance("1", "STS_DELETING_OBJECTS", "Deleting objects outside the subset.", null, "STATUS", null);
	public static final MessageInstance STS_SUBSETTING_COMPLETED = new MessageInstance("2", "STS_SUBSETTING_COMPLETED", "Subsetting completed.", null, "STATUS", null);
	public static final MessageInstance STS_SUBSETTING_MODEL = new MessageInstance("3", "STS_SUBSETTING_MODEL", "Subsetting the model.", null, "STATUS", null);

	static
	{
		ALL_LITERALS.add(STS_DELETING_OBJECTS);
		ALL_LITERALS.add(STS_SUBSETTING_COMPLETED);
		ALL_LITERALS.add(STS_SUBSETTING_MODEL);
	}

	/**
	 * Returns the shared list itself; after class initialization it holds the three messages
	 * followed by the three options.
	 */
	protected ArrayList<TextLiteral> listAllTextLiterals()
	{
		return ALL_LITERALS;
	}
	/**
	 * Option literals continue the id sequence after the messages (4 to 6), so ids stay distinct
	 * across both kinds in this collection.
	 */
	public static final BridgeOptionLiteral BP_ANNOTATION_FILE = new BridgeOptionLiteral("4", "Annotation file", "AnnotationFile", "CSV file of the annotations to add to the model.", "FILE", null, null);
	public static final BridgeOptionLiteral BP_DIAGRAMS_DIR = new BridgeOptionLiteral("5", "Diagrams directory", "DiagramsDirectory", "Directory of the diagram files to add to the model.", "DIRECTORY", null, null);
	public static final BridgeOptionLiteral BP_SUBSET_FILE = new BridgeOptionLiteral("6", "Subset file", "SubsetFile", "MIR XML (MIX) fragment holding the model subset to keep.", "FILE", null, null);

	/**
	 * Runs after the message block, so options come after messages in ALL_LITERALS.
	 */
	static
	{
		ALL_LITERALS.add(BP_ANNOTATION_FILE);
		ALL_LITERALS.add(BP_DIAGRAMS_DIR);
		ALL_LITERALS.add(BP_SUBSET_FILE);
	}

	/**
	 * Last static block, so loadLocalizations sees all six literals.
	 */
	static
	{
		new MPROC().loadLocalizations();
	}

	/**
	 * A separate document id from the bridge collections.
	 */
	protected String getDocumentId()
	{
		return "MIRModelProcessor";
	}
}
