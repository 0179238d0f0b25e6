/*
 * Stitches two schemas by pairing their classifiers through checkName and their filters by name,
 * adding one child result per pair. Subclasses supply both lists. Every unmatched classifier or
 * filter of this schema sets the warning flag and logs a missing-connection message, while
 * unmatched objects of the other schema are not reported.
 */
package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRDataPackage;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

public abstract class Schema<T extends MIRDataPackage> extends MirStitchableObject<T> {

	
	protected Schema(T mirdp) {
		super(mirdp);
	}
	
	public abstract Collection<Classifier<?>> listDimensions() throws MIRException;
	public abstract Collection<Filter> listFilters() throws MIRException;

	public StitchingResult stitch(Schema<?> other, boolean caseSensitive) throws MIRException {
		StitchingResult result = new StitchingResult(this, other);
		
		// synchronize dimensions/cubes
		Collection<Classifier<?>> myCWs = listDimensions();
		Collection<Classifier<?>> hisCWs = other.listDimensions();
		for(Classifier<?> my : myCWs) {
			// find matching Classifier
			// alias classifiers means N matches
			String name = my.getName();
			boolean hasMatch = false;
			for(Classifier<?> his : hisCWs) {
				// checkName returns the object that matched, or null for no match; a result other
				// than his is recorded below as an extra pair with that object.
				StitchableObject hisObj = his.checkName(name, caseSensitive);
				if(hisObj != null) {
					StitchingResult submatch = my.stitch(his, caseSensitive);
					result.getChildMatches().add(submatch);
					hasMatch = true;
					// add aliased stitching object too, if relevant
					if(hisObj != his) {
						submatch = new StitchingResult(my, hisObj);
						result.getChildMatches().add(submatch);
					}
				}
			}
			if(!hasMatch) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(my.getPath(null));
			}
		}
		
		
		// synchronize filters
		Collection<Filter> myFs = listFilters();
		Collection<Filter> hisFs = other.listFilters();
		for(Filter my : myFs) {
			// find matching Filter by name
			String name = my.getName();
			boolean hasMatch = false;
			for(Filter his : hisFs) {
				String hisName = his.getName();
				// && binds tighter than ||, so only the comparison chosen by caseSensitive
				// applies; one filter may match several of the other side's filters.
				if(caseSensitive && name.equals(hisName)
						|| !caseSensitive && name.equalsIgnoreCase(hisName)) {
					StitchingResult submatch = my.stitch(his);
					result.getChildMatches().add(submatch);
					hasMatch = true;
				}
			}
			if(!hasMatch) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(my.getPath(null));
			}
		}
		
		return result;
	}

	
}
