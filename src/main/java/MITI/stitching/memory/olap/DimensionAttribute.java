package MITI.stitching.memory.olap;

import MITI.sdk.MIRFeature;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

/**
 * A wrapper class for stitching {@link MIRHierarchyAttribute MIR_HIERARCHY_ATTRIBUTE} or {@link MIRDimensionAttribute MIR_DIMENSION_ATTRIBUTE } object 
 * with a DimensionAttribute in a MIR Connection.
 */
public class DimensionAttribute extends MirStitchableObject<MIRFeature>
{
	/**
	 * The constructor of this class.
	 * @param feature The MIR feature object.
	 */
	public DimensionAttribute(MIRFeature feature)
	{
		super(feature);
		Synonym.collectSynonyms(this);
	}

	/**
	 * Stitches this Dimension Attribute with another Dimension Attribute.
	 * @param other The second object to stitch.
	 * @return The stitching result object.
	 */
	public StitchingResult stitch(DimensionAttribute other)
	{
		return new StitchingResult(this, other);
	}
}
