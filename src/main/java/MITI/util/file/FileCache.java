package MITI.util.file;

import java.io.File;
import java.util.HashMap;

/**
 * Keeps one object per file, e.g. what was read from it.
 */
public class FileCache<T>
{
	private final HashMap<File, T> entries = new HashMap<File, T>();

	/**
	 * @return the object kept for the file, null if none
	 */
	public synchronized T get(File file)
	{
		return entries.get(file.getAbsoluteFile());
	}

	public synchronized void add(File file, T value)
	{
		entries.put(file.getAbsoluteFile(), value);
	}
}
