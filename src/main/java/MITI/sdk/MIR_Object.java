package MITI.sdk;

import MITI.MIRException;

/**
 * Root of the MIR metamodel: the element-type tests and the traversal callback.
 */
public abstract class MIR_Object
{
	/**
	 * Callback of {@link MIRObject#depthTraversal(MIRTraversalOperation)}.
	 */
	public interface MIRTraversalOperation
	{
		/**
		 * Returns false when the content of the object is not to be visited.
		 */
		boolean traverse(MIRObject object) throws MIRException;

		/**
		 * Called on each visited object before its content; the flag is what traverse answered for it.
		 */
		void pre_process(MIRObject object, boolean entering) throws MIRException;

		/**
		 * Called on each visited object after its content.
		 */
		void post_process(MIRObject object) throws MIRException;
	}

	/**
	 * Returns true if the element type is the super type or derives from it.
	 */
	public static boolean isInstanceOf(short type, short superType)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
		return metaClass != null && metaClass.isSubClassOf(superType);
	}

	/**
	 * Returns true if both objects have equal values for the attributes that the given element type declares.
	 */
	public static boolean isSimilar(MIRObject a, MIRObject b, short elementType)
	{
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType);
		for (int i = 0; i < metaClass.getAttributeCount(); i++)
		{
			MIRMetaAttribute attribute = metaClass.getAttribute((byte) i);
			if (attribute.getOwner() == metaClass && !attribute.getValue(a).equals(attribute.getValue(b)))
				return false;
		}
		return true;
	}
}
