package MITI.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
	private static final Pattern PARAMETER = Pattern.compile("\\{(\\d+)\\}");

	private final int level;

	public MessageLiteral(String id, String key, String text, TextLiteralParameter[] params, String msgTypeName, PossibleCause[] causes)
	{
		super(id, text);
		this.level = getLevelByName(msgTypeName);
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

	public int getLevel()
	{
		return level;
	}

	public String getGlobalCode()
	{
		return getId();
	}

	/**
	 * @return the text with each {n} replaced by values[n]; quotes stay as they are
	 */
	public String createParameterizedText(String[] values)
	{
		return PARAMETER.matcher(getText()).replaceAll(m -> {
			int n = Integer.parseInt(m.group(1));
			return Matcher.quoteReplacement(values != null && n < values.length ? String.valueOf(values[n]) : "");
		});
	}
}
