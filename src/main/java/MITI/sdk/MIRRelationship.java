package MITI.sdk;

/**
 * A relationship between model elements.
 */
public class MIRRelationship extends MIRModelObject
{
	public MIRRelationship()
	{
	}
}
