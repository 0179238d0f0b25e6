package MITI.util.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class FileUtil
{
	public static final String UTF8 = "UTF-8";

	/**
	 * @return the content of the file in the encoding, null if it cannot be read
	 */
	public static String readContent(File file, String encoding)
	{
		try
		{
			return new String(Files.readAllBytes(file.toPath()), Charset.forName(encoding));
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * Writes the text to the file (replacing its content) in the encoding.
	 *
	 * @throws UncheckedIOException if the file cannot be written
	 */
	public static void writeContent(File file, String data, String encoding)
	{
		try
		{
			Files.write(file.toPath(), data.getBytes(Charset.forName(encoding)));
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * @return the canonical path, or the absolute path if it cannot be computed
	 */
	public static String getCanonicalPath(File file)
	{
		try
		{
			return file.getCanonicalPath();
		}
		catch (IOException e)
		{
			return file.getAbsolutePath();
		}
	}

	/**
	 * Copies the source file onto the destination file.
	 *
	 * @return whether it was copied
	 */
	public static boolean copy(File source, File destination)
	{
		try
		{
			Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
