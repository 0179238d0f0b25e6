package MITI.sdk.mix;

import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Maps the objects of loaded models to their identifiers and back.
 */
public interface MIRObjectCache
{
	/**
	 * Returns the identifier of the object, null if the object is not known.
	 */
	ObjectIdentifier getObjectIdentifier(MIRObject object);

	/**
	 * Returns the identifier of the object with its element type and name, null if the object is not known.
	 */
	ObjectDefinition getObjectDefinition(MIRObject object);

	/**
	 * Returns the object of the identifier, null if it is not known.
	 */
	MIRObject getMirObject(ObjectIdentifier objectIdentifier);
}
