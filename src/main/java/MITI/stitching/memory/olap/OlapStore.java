/*
 * Top of the stitching tree for a store: each schema of this store is paired with the other
 * store's schemas, using the stitching rule's default schema and schema mappings, and
 * Schema.stitch then compares each pair. Subclasses say where the schemas come from through
 * listChildren.
 */
package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

public abstract class OlapStore<T extends MIRSystemPackage> extends MirStitchableObject<T> {

	protected OlapStore(T mirsp) {
		super(mirsp);
	}

	public abstract Collection<Schema<?>> listChildren() throws MIRException;

	public StitchingResult stitch(OlapStore<?> other, StitchingRule rule, boolean caseSensitive) throws MIRException {
		StitchingResult result = new StitchingResult(this, other);
		
		Collection<Schema<?>> myCWs = listChildren();
		Collection<?> hisCWs = other.listChildren();
		
		String defaultConnection = rule._getDefaultSchema();
		for(Schema<?> my : myCWs) {
			String cwName = my.getName();
			// An unnamed schema takes the rule's default name; for example, a nameless schema with
			// default SALES is then matched against schemas named SALES or mapped to it.
			if((cwName == null || cwName.length() == 0) && defaultConnection != null) {
				cwName = defaultConnection;
			}
			if(cwName == null) {
				cwName = ""; // just for comparing
			}
			boolean hasMatch = false;
			// With no name to compare, the pairing is made directly only when the other side has
			// exactly one schema; with two or more, the loop below runs with the empty name.
			if(cwName.length() == 0 && hisCWs.size() == 1) {
				// an unnamed schema matches the only schema on the other side
				StitchingResult submatch = my.stitch((Schema<?>)hisCWs.iterator().next(), caseSensitive);
				result.getChildMatches().add(submatch);
				hasMatch = true;
			} else {
				for(Object o : hisCWs) {
					Schema<?> his = (Schema<?>)o;
					if(rule._isMappedSchema(cwName, his.getName(), caseSensitive)
							|| his.checkName(cwName, caseSensitive) != null) {
						StitchingResult submatch = my.stitch((Schema<?>)his, caseSensitive);
						result.getChildMatches().add(submatch);
						hasMatch = true;
					}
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
