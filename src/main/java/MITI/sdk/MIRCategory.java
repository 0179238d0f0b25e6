package MITI.sdk;

/**
 * A category of a glossary.
 */
public class MIRCategory extends MIRPackage
{
	public MIRCategory()
	{
	}
}
