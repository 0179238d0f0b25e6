/*
 * Holds a note's text, author, importance, status, modification time and position as attributes 88
 * to 93; only the text and the position can also be read back here.
 */
package MITI.sdk;

/**
 * A note on an element.
 */
public class MIRNote extends MIRModelObject
{
	public MIRNote()
	{
	}

	public String getValue()
	{
		return getString(88);
	}

	public void setValue(String value)
	{
		set(88, value);
	}

	public void setAuthor(String value)
	{
		set(89, value);
	}

	public void setImportance(String value)
	{
		set(90, value);
	}

	public void setStatus(String value)
	{
		set(91, value);
	}

	public void setModificationTime(MIRDate value)
	{
		set(92, value);
	}

	public short getPosition()
	{
		return getShort(93);
	}

	public void setPosition(short value)
	{
		set(93, value);
	}
}
