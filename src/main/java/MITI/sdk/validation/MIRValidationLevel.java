package MITI.sdk.validation;

/**
 * The levels of model validation, and the default level of the process.
 */
public class MIRValidationLevel
{
	/**
	 * One validation level.
	 */
	public static final class Enum
	{
		private final String name;

		private Enum(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		public String toString()
		{
			return name;
		}
	}

	/** No validation. */
	public static final Enum NONE = new Enum("NONE");
	/** Rejects the objects that cannot be written: keys without attributes, dangling foreign keys, indexes, generalizations and presentation elements. */
	public static final Enum BASIC = new Enum("BASIC");
	/** The basic checks, before a model is written out. */
	public static final Enum ADVANCED = new Enum("ADVANCED");
	/** The validation of a browse result. */
	public static final Enum BROWSE = new Enum("BROWSE");

	private static final Enum[] LEVELS = { NONE, BASIC, ADVANCED, BROWSE };

	private static Enum defaultLevel = BASIC;

	private MIRValidationLevel()
	{
	}

	public static Enum getDefaultLevel()
	{
		return defaultLevel;
	}

	public static void setDefaultLevel(Enum level)
	{
		defaultLevel = level;
	}

	/**
	 * Returns the level of the name (case is ignored), null for an unknown name.
	 */
	public static Enum getByName(String name)
	{
		for (Enum level : LEVELS)
			if (level.getName().equalsIgnoreCase(name.trim()))
				return level;
		return null;
	}
}
