package MITI.stitching.memory;

import MITI.lineage.links.LineageNodeFlags;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.server.services.common.SessionHandle;
import MITI.stitching.base.StitchableObject;

import java.util.TreeMap;

/**
 * Implementation of StitchableObject for {@link MIRObject}.
 *
 * @param <T>
 *            the type of the object
 */
public abstract class MirStitchableObject<T extends MIRObject> extends StitchableObject implements MemoryStitchableObject {

	/**
	 * The MIRObject.
	 */
	protected T object;

	/**
	 * Flags associated to the object.
	 */
	private int flags;

	private TreeMap<String, Synonym> synonyms = null;

	/**
	 * true if we need to take object name into account when doing stitching --
	 * false otherwise.
	 */
	private boolean objectNameStitchable = true;

	/**
	 * Constructor.
	 *
	 * @param value
	 *            the MIRObject
	 */
	protected MirStitchableObject(T value) {
		this.object = value;
		this.flags = LineageNodeFlags.computeFlags(value);
	}

	@Override
	public String getName() {
		String physicalName = "";
		if (object instanceof MIRModelObject) {
			physicalName = ((MIRModelObject) object).getPhysicalName();
		}
		if (physicalName.isEmpty()) {
			return object.getName();
		}
		return physicalName;
	}

	@Override
	public short getType() {
		return object.getElementType();
	}

	@Override
	public String getPath(SessionHandle session) {
		return object.getPath();
	}

	@Override
	protected int getFlags() {
		return flags;
	}

	public MIRObject getObject() {
		return object;
	}

	public boolean isObjectNameStitchable() {
		return objectNameStitchable;
	}

	public void setObjectNameStitchable(boolean objectNameStitchable) {
		this.objectNameStitchable = objectNameStitchable;
	}

	/**
	 * Add a {@link Synonym}
	 * 
	 * @param synonymEntry
	 *            {@link Synonym} to be added
	 * @param caseSensitive
	 *            <code>true</code> if this object is case sensitive;
	 *            <code>false</code> otherwise.
	 */
	public void addSynonym(Synonym synonymEntry, boolean caseSensitive) {
		if (synonyms == null) {
			synonyms = new TreeMap<String, Synonym>();
		}
		if (caseSensitive) {
			synonyms.put(synonymEntry.getName(), synonymEntry);
		} else {
			synonyms.put(synonymEntry.getName().toUpperCase(), synonymEntry);
		}
	}

	/**
	 * Check if the given name is available or not.
	 * 
	 * @param name
	 *            name to be checked
	 * @param caseSensitive
	 *            <code>true</code> if this object is case sensitive;
	 *            <code>false</code> otherwise.
	 * @return this object or the synonym matching the name, null if the name
	 *         does not correspond to anything
	 */
	public StitchableObject checkName(String name, boolean caseSensitive) {
		if (caseSensitive) {
			if (objectNameStitchable && getName().equals(name)) {
				return this;
			}
			if (synonyms != null) {
				return synonyms.get(name);
			}
		} else {
			if (objectNameStitchable && getName().equalsIgnoreCase(name)) {
				return this;
			}
			if (synonyms != null) {
				return synonyms.get(name.toUpperCase());
			}
		}
		return null;
	}
}
