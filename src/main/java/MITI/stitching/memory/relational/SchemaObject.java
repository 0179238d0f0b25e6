/*
 * Matches the features of this object with those of another and collects the feature pairs in a
 * result. A feature flagged by position pairs with the first feature at the same position; others
 * pair by name, or with every feature when they report being a star. An unmatched feature that is
 * not ambiguous sets the warning flag and logs its path.
 */
package MITI.stitching.memory.relational;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRObject;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Abstraction for schema objects in a relation database catalog.
 */
abstract public class SchemaObject<T extends MIRObject> extends MirStitchableObject<T> {
	protected SchemaObject(T target) {
		super(target);
	}

	abstract public Collection<Feature> listChildren() throws MIRException;

	public StitchingResult stitch(SchemaObject<?> that, boolean ignoreCase) throws MIRException {
		StitchingResult result = new StitchingResult(this, that);
		Collection<Feature> thisChildren = this.listChildren();
		Collection<Feature> thatChildren = that.listChildren();
		for (Feature thisChild : thisChildren) {
			String thisChildName = thisChild.getName();
			boolean foundMatch = false;
			// Default data mapping by position
			if (thisChild.isByPosition()) {
				for (Feature thatChild : thatChildren) {
					// Names are ignored here, so a feature at position 2 pairs with the other
					// side's position-2 feature whatever either is called.
					if (thisChild.getPosition() == thatChild.getPosition()) {
						StitchingResult subResult = thisChild.stitch(thatChild, ignoreCase);
						result.getChildMatches().add(subResult);
						foundMatch = true;
						// Only the first feature with an equal position is used, even if several
						// share it.
						break;
					}
				}
			} else {
				for (Feature thatChild : thatChildren) {
					StitchableObject match = thatChild.checkName(thisChildName, ignoreCase);
					// A star feature pairs with each feature on the other side, so a star facing
					// three features adds three sub-results.
					if (thisChild.isStar() || match != null) {
						StitchingResult subResult = thisChild.stitch(thatChild, ignoreCase);
						result.getChildMatches().add(subResult);
						foundMatch = true;
						// match is null when a star pairing failed the name check, so the extra
						// pair is added only for a real name match that returned a different
						// object.
						if (match != null && match != thatChild) {
							subResult = new StitchingResult(thisChild, match);
							result.getChildMatches().add(subResult);
						}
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
