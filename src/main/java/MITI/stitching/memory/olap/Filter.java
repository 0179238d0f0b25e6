package MITI.stitching.memory.olap;

import MITI.MIRException;
import MITI.messages.MIRStitchingUtil.STCHU;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFilter;
import MITI.stitching.base.StitchingResult;
import MITI.stitching.memory.MirStitchableObject;
import MITI.stitching.memory.Synonym;

import java.util.Iterator;

/**
 * A wrapper class for stitching {@link MIRFilter MIR_FILTER}  object with Filters in a MIR Connection.
 */
public class Filter extends MirStitchableObject<MIRFilter>
{
	/**
	 * The constructor of the class.
	 * @param mirf The new {@link MIRFilter MIR_FILTER}.
	 */
	public Filter(MIRFilter mirf)
	{
		super(mirf);
		Synonym.collectSynonyms(this);
	}
	
	/**
	 * Returns the Filter's Condition.
	 * @return The Filter's Condition.
	 */
	public Condition getCondition() throws MIRException
	{
		Condition ret = null;
		for (Iterator<?> it = object.getFeatureIterator(); it.hasNext();) 
		{
			MIRFeature f = (MIRFeature) it.next();
			// 84: condition
			if (f.isInstanceOf((short) 84))
			{
				ret = new Condition(f);
				break;
			}
		}
		return ret;
	}
	
	/**
	 * Stitches the filter with other filter.
	 * @param other The second filter for stitching.
	 */
	public StitchingResult stitch(Filter other) throws MIRException
	{
		StitchingResult mr = new StitchingResult(this, other);
		Condition mc = getCondition();
		Condition ccn = other.getCondition();
		if (mc != null)
		{
			if (ccn != null)
			{
				StitchingResult sr = mc.stitch(ccn);
				mr.getChildMatches().add(sr);
			}
			else
			{
				mr.setWarnings(true);
				STCHU.WRN_MISSING_CONNECTION_OBJECT.log(mc.getPath(null));
			}
		}
		return mr;
	}	
}
