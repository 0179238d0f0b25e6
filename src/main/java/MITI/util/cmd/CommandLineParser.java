package MITI.util.cmd;

import java.io.PrintStream;

/**
 * Reads a command line into its options.
 */
public class CommandLineParser
{
	/**
	 * Sets the options from the arguments, starting at the given one. Each option name is followed by
	 * its value, if it has one.
	 *
	 * @throws IllegalArgumentException on an unknown argument, a missing or wrong value, or a missing
	 *                                  mandatory option (unless help is asked for)
	 */
	public static void process(String[] args, int start, CommandLineOption[] options)
	{
		for (CommandLineOption option : options)
			option.reset();
		for (int i = start; i < args.length; i++)
		{
			CommandLineOption option = find(args[i], options);
			if (option == null)
				throw new IllegalArgumentException("Unknown option: " + args[i]);
			if (!option.hasValue())
				option.setValue(null);
			else if (i + 1 < args.length)
				option.setValue(args[++i]);
			else
				throw new IllegalArgumentException("Option " + args[i] + " needs a value");
		}
		for (CommandLineOption option : options)
			if (option instanceof HelpOption && option.isSet())
				return;
		for (CommandLineOption option : options)
			if (option instanceof MandatoryOption && !option.isSet())
				throw new IllegalArgumentException("Missing mandatory option: " + String.join(", ", option.getNames()));
	}

	private static CommandLineOption find(String name, CommandLineOption[] options)
	{
		for (CommandLineOption option : options)
			for (String optionName : option.getNames())
				if (optionName.equals(name))
					return option;
		return null;
	}

	/**
	 * Prints one line per option: its names, its value and its description.
	 */
	public static void printUsage(CommandLineOption[] options, PrintStream out)
	{
		for (CommandLineOption option : options)
		{
			String names = String.join(", ", option.getNames()) + (option.hasValue() ? " <" + option.getValueName() + ">" : "");
			out.println("  " + names + (option instanceof MandatoryOption ? "  (mandatory)" : ""));
			out.println("        " + option.getDescription());
		}
	}
}
