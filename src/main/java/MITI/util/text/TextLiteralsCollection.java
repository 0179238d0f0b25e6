package MITI.util.text;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

/**
 * A collection of text literals (the message collections of MITI.messages), registered by prefix.
 * Localized texts are read from &lt;localization folder&gt;/&lt;language&gt;/&lt;document id&gt;.properties,
 * one "id=text" line a literal.
 */
public abstract class TextLiteralsCollection
{
	private static final HashMap<String, TextLiteralsCollection> BY_PREFIX = new HashMap<String, TextLiteralsCollection>();
	private static File localizationDirectory;
	private static String language;

	public abstract String getPrefix();

	protected abstract ArrayList<TextLiteral> listAllTextLiterals();

	protected abstract String getDocumentId();

	public static synchronized TextLiteralsCollection getByPrefix(String prefix)
	{
		return BY_PREFIX.get(prefix);
	}

	/**
	 * Sets the folder and language of the localized texts, and applies them to the collections already loaded.
	 */
	public static synchronized void setLocalization(File directory, String lang)
	{
		localizationDirectory = directory;
		language = lang;
		for (TextLiteralsCollection collection : BY_PREFIX.values())
			collection.localize();
	}

	public Collection getAllLiterals()
	{
		return listAllTextLiterals();
	}

	public TextLiteral getLiteral(String id)
	{
		for (TextLiteral literal : listAllTextLiterals())
			if (literal.getId().equals(id))
				return literal;
		return null;
	}

	/**
	 * Registers this collection and applies the current localization to its literals.
	 */
	public void loadLocalizations()
	{
		synchronized (TextLiteralsCollection.class)
		{
			BY_PREFIX.put(getPrefix(), this);
			localize();
		}
	}

	private void localize()
	{
		if (localizationDirectory == null || language == null)
			return;
		File file = new File(new File(localizationDirectory, language), getDocumentId() + ".properties");
		if (!file.isFile())
			return;
		Properties texts = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			texts.load(reader);
		}
		catch (IOException e)
		{
			return;
		}
		for (TextLiteral literal : listAllTextLiterals())
		{
			String text = texts.getProperty(literal.getId());
			if (text != null)
				literal.setText(text);
		}
	}
}
