package MITI.stitching.memory.flatfile;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRSystemPackage;
import MITI.server.services.common.mir.StitchingRule;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * Common parent for specialised stitching nodes for {@link MIRSystemPackage} instances, such as
 * {@link StoreConnection} and {@link StoreModel}, that comprises the same code for stitching.
 */
public abstract class Store<T extends MIRSystemPackage> extends MirStitchableObject<T> {
	
	/**
	 * @param value underlying object.
	 */
	protected Store(T value) {
		super(value);
	}

	/** To be implemented by subclasses. */
	public abstract Collection<FileDirectory<?>> listChildren() throws MIRException;
	
	/**
	 * Stitches itself against another {@link Store}, matching {@link FileDirectory} children by name or schema as
	 * per the input {@link StitchingRule}.
	 * @param store2 another store.
	 * @param rule stitching rule.
	 * @return result of the stitching and its child results.
	 */
	public StitchingResult stitch(Store<?> store2, StitchingRule rule) throws MIRException {
		
		// Initialise the result object.
		StitchingResult result = new StitchingResult(this, store2);
		
		// Stitch the children.
		Collection<FileDirectory<?>> children1 = listChildren();
		Collection<FileDirectory<?>> children2 = store2.listChildren();
		String defaultSchema = rule._getDefaultSchema();
		for (FileDirectory<?> child1 : children1) {
			
			// Unnamed directories fall back to the rule's default schema.
			String mappedSchema1 = child1.getName();
			if ((mappedSchema1 == null || mappedSchema1.length() == 0) && defaultSchema != null) {
				mappedSchema1 = defaultSchema;
			}
			if (mappedSchema1 == null)
				mappedSchema1 = "";
			
			// Special case: unnamed directory against a single candidate.
			boolean stitched = false;
			if (mappedSchema1.length() == 0 && children2.size() == 1) {
				StitchingResult childResult = child1.stitch(children2.iterator().next());
				result.getChildMatches().add(childResult);
				stitched = true;
			} else {
			
				// For each schema match,
				for (FileDirectory<?> child2 : children2) {
					// if the user has mapped the schemas, or
					boolean mapped = rule._isMappedSchema(mappedSchema1, child2.getName(), false);
					// if the schemas match based on name,
					if (mapped || child2.checkName(mappedSchema1, false) != null) {
						// stitch the two schemas together.
						StitchingResult childResult = child1.stitch(child2);
						result.getChildMatches().add(childResult);
						stitched = true;
					}
				}
			}
			if (!stitched) {
				result.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(child1.getPath(null));
			}
		}
		
		return result;
	}
}
