package MITI.util.cmd;

/**
 * The option -h (--help, -?) asking for the usage text; when it is given, mandatory options may be missing.
 */
public class HelpOption extends CommandLineOption
{
	public HelpOption()
	{
		super(new String[] { "-h", "--help", "-?" }, "Displays this help");
	}

	protected boolean hasValue()
	{
		return false;
	}
}
