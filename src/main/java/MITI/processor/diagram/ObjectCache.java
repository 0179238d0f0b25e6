/*
 * Keeps MIR objects in a TreeMap keyed by ObjectIdentifier, filled by put and read back by
 * getMirObject. The map has no comparator, so keys must be Comparable.
 */
package MITI.processor.diagram;

import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.TreeMap;

public class ObjectCache implements MIRObjectCache {
	private TreeMap<ObjectIdentifier, MIRObject> objs = new TreeMap<ObjectIdentifier, MIRObject>();

	/**
	 * A null identifier is skipped, because a naturally ordered TreeMap throws on a null key.
	 */
	public void put(ObjectIdentifier objectIdentifier, MIRObject obj) {
		if (objectIdentifier != null) {
			objs.put(objectIdentifier, obj);
		}
	}	

	public ObjectIdentifier getObjectIdentifier(MIRObject obj) {
		return null;
	}	

	public ObjectDefinition getObjectDefinition(MIRObject obj) {
		return null;
	}	

	/**
	 * Returns null both for a null identifier and for one never stored.
	 */
	public MIRObject getMirObject(ObjectIdentifier objectIdentifier) {
		if (objectIdentifier != null) {
			return objs.get(objectIdentifier);
		}
		return null;
	}
}
