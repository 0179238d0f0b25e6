package MITI.sdk;

/**
 * Settings of the collections of model objects.
 */
public class MIRObjectCollections
{
	private static boolean sdkCaseSensitive = true;

	private MIRObjectCollections()
	{
	}

	/**
	 * Sets whether the lookups of objects by name (e.g. MIRClassifier.getFeature(String)) respect case.
	 */
	public static void __setSdkCaseSensitive(boolean caseSensitive)
	{
		sdkCaseSensitive = caseSensitive;
	}

	static boolean namesEqual(String a, String b)
	{
		return sdkCaseSensitive ? a.equals(b) : a.equalsIgnoreCase(b);
	}
}
