/*
 * Matches the schemas under one catalog against the schemas under another and gathers each matched
 * pair's sub-result into one result. Each schema pairs with every schema on the other side that
 * the rule maps to it or whose name check accepts its name. A schema that finds no partner sets
 * the warning flag and logs its path.
 */
package MITI.stitching.memory.relational;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Abstraction for catalog objects in a relational database object hierarchy.
 */
abstract public class Catalog<T extends MIRSystemPackage> extends MirStitchableObject<T> {
	protected Catalog(T target) {
		super(target);
	}

	abstract public Collection<Schema<?>> listChildren() throws MIRException;

	public StitchingResult stitch(Catalog<?> that, StitchingRule rule, boolean ignoreCase) throws MIRException {
		StitchingResult result = new StitchingResult(this, that);
		Collection<Schema<?>> thisChildren = this.listChildren();
		Collection<?> thatChildren = that.listChildren();

		String defaultSchemaName = rule._getDefaultSchema();
		for (Schema<?> thisChild : thisChildren) {
			String thisChildName = thisChild.getName();
			// An empty or null name takes the rule's default schema when one is set, and a name
			// still null becomes empty, so the length checks below never see null.
			if ((thisChildName == null || thisChildName.length() == 0) && defaultSchemaName != null)
				thisChildName = defaultSchemaName;
			if (thisChildName == null)
				thisChildName = "";
			boolean foundMatch = false;
			// A nameless schema is paired without any name test only when the other side has
			// exactly one schema; with none or with two or more, it falls through to the name
			// loop.
			if (thisChildName.length() == 0 && thatChildren.size() == 1) { // Par défaut 
				StitchingResult subResult = thisChild.stitch((Schema<?>) thatChildren.iterator().next(), ignoreCase);
				result.getChildMatches().add(subResult);
				foundMatch = true;
			} else {
				for (Object thatChild : thatChildren) {
					String thatChildName = ((Schema<?>) thatChild).getName();
					// Matching continues after a hit, so one schema can pair with several schemas
					// and add one sub-result for each.
					if (rule._isMappedSchema(thisChildName, thatChildName, false) || (((Schema<?>) thatChild).checkName(thisChildName, ignoreCase) != null)) {
						StitchingResult subResult = thisChild.stitch((Schema<?>) thatChild, ignoreCase);
						result.getChildMatches().add(subResult);
						foundMatch = true;
					}
				}
			}
			if (!foundMatch) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(thisChild.getPath(null));
			}
		}
		return result;
	}
}
