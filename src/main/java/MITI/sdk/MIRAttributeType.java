package MITI.sdk;

/**
 * Names of the attribute types of the MIR metamodel.
 */
public class MIRAttributeType
{
	private MIRAttributeType()
	{
	}

	/**
	 * Returns the owner's element type name, an underscore and the attribute name, e.g. "Object_Name"; null for an unknown id.
	 */
	public static String toString(short attributeId)
	{
		MIRMetaAttribute attribute = MIRMetaAttribute.getByAttributeType(attributeId);
		return attribute == null ? null : MIRElementType.toString(attribute.getOwner().getID()) + "_" + attribute.getName();
	}
}
