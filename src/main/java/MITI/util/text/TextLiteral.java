package MITI.util.text;

/**
 * A text of a literals collection, with its id; the text may be replaced by a localization.
 */
public class TextLiteral
{
	private final String id;
	private String text;

	public TextLiteral(String id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	void setText(String text)
	{
		this.text = text;
	}

	public String toString()
	{
		return getText();
	}
}
