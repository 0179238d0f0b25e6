package MITI.stitching.memory.sapbw;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * SAP BW Model (model/datastore) wrapper class for in-memory representation used as a base for actual
 * objects in stitching.
 *
 * Generic parameter can be frontend or backend package but each of them has its specific structure and
 * so this class is generic.
 *
 */
public abstract class Model<T extends MIRSystemPackage> extends MirStitchableObject<T> {

	protected Model(T object) {
		super(object);
	}

	public abstract Collection<DataSet> listChildren() throws MIRException;

	/**
	 * Stitches the data sets of both models by name; every data set without a
	 * counterpart is reported as a warning.
	 *
	 */
	public StitchingResult stitch(Model<?> other) throws MIRException {

		StitchingResult matchResult = new StitchingResult(this, other);
		Collection<DataSet> ourChildren = this.listChildren();
		Collection<DataSet> otherChildren = other.listChildren();

		for (DataSet ourChild : ourChildren) {
			boolean isChildFound = false;

			for (DataSet otherChild : otherChildren) {
				if (otherChild.getName().equals(ourChild.getName())) {
					StitchingResult result = ourChild.stitch(otherChild);
					matchResult.getChildMatches().add(result);
					isChildFound = true;
				}
			}
			
			if(!isChildFound){
				matchResult.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(ourChild.getPath(null));
			}
		}
		return matchResult;
	}
}
