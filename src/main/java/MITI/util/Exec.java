package MITI.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs external processes and parses the command-line style strings given to them.
 */
public class Exec
{
	/**
	 * Splits a command line into its arguments at white space; double quotes group an
	 * argument holding spaces and are removed.
	 */
	public static List<String> splitCommandLine(String commandLine)
	{
		List<String> arguments = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		boolean inQuotes = false;
		boolean inArgument = false;
		for (char c : commandLine.toCharArray())
		{
			if (c == '"')
			{
				inQuotes = !inQuotes;
				inArgument = true;
			}
			else if (Character.isWhitespace(c) && !inQuotes)
			{
				if (inArgument)
					arguments.add(current.toString());
				current.setLength(0);
				inArgument = false;
			}
			else
			{
				current.append(c);
				inArgument = true;
			}
		}
		if (inArgument)
			arguments.add(current.toString());
		return arguments;
	}

	/**
	 * Tells whether a java executable is a 64-bit program: read from its ELF header, else
	 * (not an ELF file, or not found) taken from the running JVM.
	 */
	public static boolean is64bits(File executable)
	{
		byte[] header = new byte[5];
		try (InputStream in = new FileInputStream(executable))
		{
			if (in.read(header) == 5 && header[0] == 0x7f && header[1] == 'E' && header[2] == 'L' && header[3] == 'F')
				return header[4] == 2;
		}
		catch (IOException e)
		{
			// not readable: use the running JVM
		}
		return System.getProperty("os.arch").contains("64");
	}

	/**
	 * Starts a process in a directory, with the current environment plus the given variables
	 * (a null value removes the variable).
	 */
	public static Process exec(String[] command, Map<String, String> environment, File directory) throws IOException
	{
		ProcessBuilder builder = new ProcessBuilder(command).directory(directory);
		if (environment != null)
		{
			for (Map.Entry<String, String> entry : environment.entrySet())
			{
				if (entry.getValue() == null)
					builder.environment().remove(entry.getKey());
				else
					builder.environment().put(entry.getKey(), entry.getValue());
			}
		}
		return builder.start();
	}

	/**
	 * Runs a process to its end, copying its standard output and error, decoded with the given
	 * encoding, to the given streams.
	 * 
	 * @return the exit code of the process
	 */
	public static int exec(String[] command, Map<String, String> environment, File directory, PrintStream out, PrintStream err, String encoding) throws IOException
	{
		Process process = exec(command, environment, directory);
		InputStreamReader outReader = new InputStreamReader(process.getInputStream(), encoding);
		InputStreamReader errReader = new InputStreamReader(process.getErrorStream(), encoding);
		while (true)
		{
			boolean alive = process.isAlive();
			boolean copied = redirectStream(outReader, out);
			copied |= redirectStream(errReader, err);
			if (!alive && !copied)
				break;
			if (!copied)
			{
				try
				{
					Thread.sleep(1);
				}
				catch (InterruptedException e)
				{
					process.destroy();
					throw new InterruptedIOException();
				}
			}
		}
		out.flush();
		err.flush();
		return process.exitValue();
	}

	/**
	 * Copies the characters that can be read without blocking.
	 * 
	 * @return true if some characters were copied, so that more may follow at once
	 */
	public static boolean redirectStream(InputStreamReader reader, PrintStream out) throws IOException
	{
		boolean copied = false;
		while (reader.ready())
		{
			int c = reader.read();
			if (c < 0)
				break;
			if (out != null)
				out.print((char) c);
			copied = true;
		}
		return copied;
	}

	/**
	 * Parses the miscellaneous option of a bridge: switches (-m, -j, -v, ...) each followed by its
	 * value, a quoted value holding spaces.
	 * 
	 * @return switch to value; a switch given without value maps to ""
	 */
	public Map<String, String> getMiscellaneousArguments(String options)
	{
		Map<String, String> arguments = new HashMap<String, String>();
		List<String> elements = splitCommandLine(options);
		for (int i = 0; i < elements.size(); i++)
		{
			String element = elements.get(i);
			if (!element.startsWith("-"))
				continue;
			String value = "";
			if (i + 1 < elements.size())
				value = elements.get(++i);
			arguments.put(element, value);
		}
		return arguments;
	}

	/**
	 * Parses environment variables given as NAME=VALUE, separated by white space.
	 * 
	 * @return name to value
	 */
	public Map<String, String> getEnvVars(String variables)
	{
		Map<String, String> result = new HashMap<String, String>();
		for (String variable : splitCommandLine(variables))
		{
			int separator = variable.indexOf('=');
			if (separator < 0)
				result.put(variable, "");
			else
				result.put(variable.substring(0, separator), variable.substring(separator + 1));
		}
		return result;
	}
}
