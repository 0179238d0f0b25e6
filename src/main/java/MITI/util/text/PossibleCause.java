package MITI.util.text;

/**
 * A possible cause documented with a message.
 */
public class PossibleCause extends TextLiteral
{
	public PossibleCause(String id, String text)
	{
		super(id, text);
	}
}
