package MITI.sdk.util;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;

/**
 * Helpers over element types.
 */
public class MIRSdkUtil
{
	private static final short MODEL = MIRElementType.getByName("Model");

	private MIRSdkUtil()
	{
	}

	/**
	 * Returns true for the element types of the objects at the top of a model: the models.
	 */
	public static boolean isTopLevelModelType(short objectType)
	{
		return MIR_Object.isInstanceOf(objectType, MODEL);
	}
}
