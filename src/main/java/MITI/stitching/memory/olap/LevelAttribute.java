/*
 * Wraps a level attribute for stitching; stitch checks only the linked dimension attributes,
 * because Level.stitch has already chosen the pair. equals and hashCode defer to the wrapped
 * object, so separate wrappers around one attribute compare equal, which Level.stitch needs when
 * it skips default attributes.
 */
package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRLevelAttribute;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

public class LevelAttribute extends MirStitchableObject<MIRLevelAttribute> {

	
	public LevelAttribute(MIRLevelAttribute mirla) {
		super(mirla);
		Synonym.collectSynonyms(this);
	}
	
	
	public DimensionAttribute getDimensionAttribute() {
		return object.getDimensionAttribute() == null ? null : new DimensionAttribute(object.getDimensionAttribute());
	}
	
	
	public StitchingResult stitch(LevelAttribute other, boolean caseSensitive) throws MIRException {
		StitchingResult result = new StitchingResult(this, other);
		
		// dimension attribute
		DimensionAttribute myDim = getDimensionAttribute();
		// With no dimension attribute on this side there is nothing to check and no warning; one
		// missing only on the other side sets the warning flag.
		if(myDim != null) {
			DimensionAttribute hisDim = other.getDimensionAttribute();
			if(hisDim != null) {
				StitchingResult submatch = myDim.stitch(hisDim);
				result.getChildMatches().add(submatch);
			} else {
				// the other attribute has no dimension attribute
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(myDim.getPath(null));
			}
		}
		
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof LevelAttribute) {
			return object.equals(((LevelAttribute) o).object);
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return object.hashCode();
	}
	
	
}
