package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRClassifier;
import MITI.stitching.base.StitchableObject;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;

import java.util.Collection;

/**
 * A wrapper class for all stitchable Classifier objects
 */
public abstract class Classifier<T extends MIRClassifier> extends MirStitchableObject<T>
{
	/**
	 * The constructor of the class.
	 */
	protected Classifier(T classifier)
	{
		super(classifier);
	}
	
	/**
	 * Returns the classifier attributes.
	 * @return The classifier attributes.
	 */
	public abstract Collection<DimensionAttribute> listAttributes() throws MIRException;
	
	/**
	 * Returns the classifier hierarchies.
	 * @return The classifier hierarchies.
	 */
	public abstract Collection<Hierarchy> listHierarchies() throws MIRException;

	/**
	 * Stitches a given Classifier with the this Classifier.
	 * @param other The classifier to be stitched with this Classifier.
	 * @param ignoreCase A boolean value which indicates if case should be ignored.
	 * @throws MIRException.
	 */
	public StitchingResult stitch(Classifier<?> other, boolean ignoreCase) throws MIRException
	{
		StitchingResult mr = new StitchingResult(this, other);
		Collection<DimensionAttribute> attrList = listAttributes();
		Collection<DimensionAttribute> otherAttrList = other.listAttributes();
		for (DimensionAttribute da : attrList)
		{
			String daName = da.getName();
			boolean invoked = false;
			for (DimensionAttribute oda : otherAttrList)
			{
				StitchableObject other_daName = oda.checkName(daName, ignoreCase);
				if (other_daName != null)
				{
					StitchingResult sr = da.stitch(oda);
					mr.getChildMatches().add(sr);
					invoked = true;
					
					if (other_daName != oda)
					{
						StitchingResult sr2 = new StitchingResult(da, other_daName);
						mr.getChildMatches().add(sr2);
					}
				}
			}
			if (!invoked)
			{
				mr.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(da.getPath(null));
			}
		}
		Collection<Hierarchy> hierList = listHierarchies();
		Collection<Hierarchy> otherHierList = other.listHierarchies();
		for (Hierarchy h : hierList)
		{
			String hName = h.getName();
			boolean invoked = false;
			for (Hierarchy oh : otherHierList)
			{
				StitchableObject other_hName = oh.checkName(hName, ignoreCase);
				if (other_hName != null)
				{
					StitchingResult sr = h.stitch(oh, ignoreCase);
					mr.getChildMatches().add(sr);
					invoked = true;
				}
			}
			if (!invoked)
			{
				mr.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(h.getPath(null));
			}
		}
		return mr;
	}
}
