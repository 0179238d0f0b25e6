package MITI.util.text;

/**
 * A message text of a literals collection: its level, its parameters {0}, {1}... and its code.
 * A lower level is more severe: ERROR &lt; WARNING &lt; STATUS &lt; INFO &lt; DEBUG.
 */
public abstract class MessageLiteral extends TextLiteral
{
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int STATUS = 2;
	public static final int INFO = 3;
	public static final int DEBUG = 4;

	private static final String[] LEVEL_NAMES = { "ERROR", "WARNING", "STATUS", "INFO", "DEBUG" };

	private final String key;
	private final int level;
	private final TextLiteralParameter[] parameters;
	private final PossibleCause[] causes;

	public MessageLiteral(String id, String key, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] causes)
	{
		super(id, text);
		this.key = key;
		this.level = getLevelByName(msgTypeName);
		this.parameters = params;
		this.causes = causes;
	}

	/**
	 * @return the level of a name ERROR, WARNING, STATUS, INFO or DEBUG; INFO for any other
	 */
	public static int getLevelByName(String name)
	{
		for (int i = 0; i < LEVEL_NAMES.length; i++)
			if (LEVEL_NAMES[i].equalsIgnoreCase(name))
				return i;
		return INFO;
	}

	public static String getLevelName(int level)
	{
		return level >= 0 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : "INFO";
	}

	public String getKey()
	{
		return key;
	}

	public int getLevel()
	{
		return level;
	}

	public String getGlobalCode()
	{
		return getId();
	}

	public TextLiteralParameter[] getParameters()
	{
		return parameters;
	}

	public PossibleCause[] getPossibleCauses()
	{
		return causes;
	}

	/**
	 * @return the text with each {n} replaced by values[n]; quotes stay as they are
	 */
	public String createParameterizedText(String[] values)
	{
		String text = getText();
		StringBuilder sb = new StringBuilder(text.length() + 32);
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			int close = c == '{' ? text.indexOf('}', i) : -1;
			if (close > i + 1)
			{
				String index = text.substring(i + 1, close);
				if (index.chars().allMatch(Character::isDigit))
				{
					int n = Integer.parseInt(index);
					sb.append(values != null && n < values.length ? values[n] : "");
					i = close + 1;
					continue;
				}
			}
			sb.append(c);
			i++;
		}
		return sb.toString();
	}
}
