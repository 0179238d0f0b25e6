package MITI.sdk;

/**
 * Names of the association types (link ends) of the MIR metamodel.
 */
public class MIRAssociationType
{
	private MIRAssociationType()
	{
	}

	/**
	 * Returns the source element type name, the role name and the destination element type name, separated by underscores,
	 * e.g. "Classifier_Feature_Feature"; null for an unknown id.
	 */
	public static String toString(short linkId)
	{
		MIRMetaLink link = MIRMetaLink.getByAssociationType(linkId);
		if (link == null)
			return null;
		return MIRElementType.toString(link.getOwner().getID()) + "_" + link.getName() + "_" + MIRElementType.toString(link.getReverse().getOwner().getID());
	}
}
