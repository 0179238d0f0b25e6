package MITI.util.text;

/**
 * A possible cause documented with a message.
 */
public class PossibleCause
{
}
