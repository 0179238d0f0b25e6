/*
 * Wraps a classifier as a stitchable data set and matches its columns against another data set's
 * columns by exact name. Each of our columns is stitched with the first same-named column in the
 * other set, and those results are gathered into one result. Every column without a counterpart
 * instead sets the warning flag and logs its path.
 */
package MITI.stitching.memory.sapbw;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * SAP BW DataSet stitchable object for stitching in-memory representation.
 *
 */
public class DataSet extends MirStitchableObject<MIRClassifier> {

	public DataSet(MIRClassifier datasource) {
		super(datasource);
	}

	@Override
	public String getName() {
		return object.getName();
	}

	public List<Column> listChildren() {
		List<Column> list = new ArrayList<Column>();

		// features of type 84 are not treated as columns
		for(Iterator columnIter = object.getFeatureIterator(); columnIter.hasNext();){
			MIRFeature column = (MIRFeature)columnIter.next();
			if (!column.isInstanceOf((short)84))
			list.add(new Column(column));
		}
		return list;
	}

	/**
	 * Matching is one-way, so columns present only in other are never reported. Example: ours {A,
	 * B} and other {A, C} give one child match for A and a warning for B, while C is ignored.
	 */
	public StitchingResult stitch(DataSet other) throws MIRException {

		StitchingResult matchResult = new StitchingResult(this, other);

		Collection<Column> ourChildren = this.listChildren();
		Collection<Column> otherChildren = other.listChildren();

		for(Column ourChild: ourChildren){
			String ourChildName = ourChild.getName();

			boolean isChildFound = false;
			for(Column otherChild: otherChildren){
				if(ourChildName.equals(otherChild.getName())){
					// append children match results.
					matchResult.getChildMatches().add(ourChild.stitch(otherChild));
					isChildFound = true;
					break;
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
