/*
 * Matches each object under this schema against every object under another schema by name,
 * stitching each pair that passes the name check into the result. Objects with no partner set the
 * warning flag and log their path, unless they report themselves ambiguous.
 */
package MITI.stitching.memory.relational;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRDataPackage;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Abstraction for schema objects in a relation database catalog.
 */
abstract public class Schema<T extends MIRDataPackage> extends MirStitchableObject<T> {
	protected Schema(T target) {
		super(target);
	}

	abstract public Collection<SchemaObject<?>> listChildren() throws MIRException;

	public StitchingResult stitch(Schema<?> that, boolean ignoreCase) throws MIRException {
		StitchingResult result = new StitchingResult(this, that);
		Collection<SchemaObject<?>> thisChildren = this.listChildren();
		Collection<SchemaObject<?>> thatChildren = that.listChildren();
		for (SchemaObject<?> thisChild : thisChildren) {
			String thisChildName = thisChild.getName();
			boolean foundMatch = false;
			for (SchemaObject<?> thatChild : thatChildren) {
				StitchableObject match = thatChild.checkName(thisChildName, ignoreCase);
				if (match != null) {
					StitchingResult subResult = thisChild.stitch(thatChild, ignoreCase);
					result.getChildMatches().add(subResult);
					foundMatch = true;
					// checkName can return an object other than the one it was called on; that
					// object is then recorded as an extra pair beside the stitched one, and its
					// own children are not stitched.
					if (match != thatChild) {
						subResult = new StitchingResult(thisChild, match);
						result.getChildMatches().add(subResult);
					}
				}
			}
			if (!foundMatch && !thisChild.isAmbiguous()) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(thisChild.getPath(null));
			}
		}
		return result;
	}
}
