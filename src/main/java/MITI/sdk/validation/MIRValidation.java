package MITI.sdk.validation;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

/**
 * Validates objects and their content before they are kept or written. Every level but NONE rejects (and logs) the
 * objects that cannot be written: keys without attributes, foreign keys without their candidate key, indexes without
 * members, generalizations without a super type and a sub type role, presentation elements without their diagram or object.
 */
public class MIRValidation
{
	private MIRValidation()
	{
	}

	/**
	 * Returns true if the object and all the objects it contains are valid at the level; logs each invalid object.
	 */
	public static boolean validate(MIRObject object, MIRValidationLevel.Enum level, MIRLogger logger)
	{
		boolean valid = true;
		if (level != MIRValidationLevel.NONE)
			for (Object o : new ObjectCollector(new short[] { 0 }).collect(object))
				valid &= isValid((MIRObject) o, logger);
		return valid;
	}

	private static boolean isValid(MIRObject object, MIRLogger logger)
	{
		if (object instanceof MIRKey && ((MIRKey) object).getAttributeCount() == 0)
			MIRSDK.ERR_KEY_WITHOUT_ATTRIBUTES.log(logger, buildValidationName(object));
		else if (object instanceof MIRForeignKey && ((MIRForeignKey) object).getCandidateKey() == null)
			MIRSDK.ERR_FOREIGN_KEY_WITHOUT_CANDIDATE_KEY.log(logger, buildValidationName(object));
		else if (object instanceof MIRIndex && ((MIRIndex) object).getIndexMemberCount() == 0)
			MIRSDK.ERR_INDEX_WITHOUT_MEMBERS.log(logger, buildValidationName(object));
		else if (object instanceof MIRGeneralization && (((MIRGeneralization) object).getSupertypeGeneralizationRoleCount() == 0
				|| ((MIRGeneralization) object).getSubtypeGeneralizationRoleCount() == 0))
			MIRSDK.ERR_GENERALIZATION_WITHOUT_ROLES.log(logger, buildValidationName(object));
		else if (object instanceof MIRPresentationElement
				&& (((MIRPresentationElement) object).getDiagram() == null || ((MIRPresentationElement) object).getModelObject() == null))
			MIRSDK.ERR_PRESENTATION_ELEMENT_WITHOUT_OBJECT.log(logger, buildValidationName(object));
		else
			return true;
		return false;
	}

	/**
	 * Returns the element type name and the path of the object, e.g. ForeignKey "CUSTOMER.FK1".
	 */
	public static String buildValidationName(MIRObject object)
	{
		return MIRElementType.toString(object.getElementType()) + " \"" + object.getPath() + "\"";
	}
}
