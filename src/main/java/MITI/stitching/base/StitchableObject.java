/*
 * Abstract base for objects that can be matched, giving a name, a type, a path and a bit-flag
 * word; each boolean query tests one or more masks against getFlags().
 */
package MITI.stitching.base;

import MITI.MIRException;
import MITI.server.services.common.SessionHandle;

/**
 * An object which can be stitched.
 */

public abstract class StitchableObject {

	public abstract String getName();

	public abstract short getType();

	public abstract String getPath(SessionHandle session) throws MIRException;

	protected abstract int getFlags();

	/**
	 * True only when every bit of flag is set, so a multi-bit mask needs all its bits: flags 0x41
	 * with mask 0x40 gives true, and with mask 0x42 gives false.
	 */
	protected final boolean hasFlag(int flag) {
		int flags = this.getFlags();
		return (flags & flag) == flag;
	}

	public final boolean isAmbiguous() {
		return hasFlag(1);
	}

	public boolean isByPosition() {
		return hasFlag(512);
	}

	public boolean isQueryCondition() {
		// True when any one of the four masks is fully set.
		return hasFlag(64) || hasFlag(32)
				|| hasFlag(8) || hasFlag(16);
	}

	public boolean isStar() {
		return hasFlag(256);
	}
}
