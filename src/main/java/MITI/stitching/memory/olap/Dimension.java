package MITI.stitching.memory.olap;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRHierarchy;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRDimension MIR_DIMENSION } object with a Dimension in a MIR Connection.
 */
public class Dimension extends Classifier<MIRDimension>
{
	/**
	 * The constructor of this class.
	 * @param d The wrapped MIR_DIMENSION.
	 */
	public Dimension(MIRDimension d)
	{
		super(d);
		Synonym.collectSynonyms(this);
	}

	/**
	 * Returns a list of the {@link MIRFeature MIR_FEATURES} of a Dimension.
	 * Type ids: 88 dimension attribute, 97 hierarchy attribute, 215 OLAP package.
	 * @return List of dimension attributes.
	 */
	@Override
	public List<DimensionAttribute> listAttributes()
	{	
		ArrayList<DimensionAttribute> list = new ArrayList<DimensionAttribute>();
		for (Iterator<?> it = object.getFeatureIterator(); it.hasNext();) 
		{
			MIRFeature f = (MIRFeature) it.next();
			if (f.isInstanceOf((short) 88) || 
					f.isInstanceOf((short) 97))
			{
				MIRDataPackage dp = object.getDataPackage();
				if (dp != null)
				{								
					if ( dp.isInstanceOf((short) 215) && 
							f.isInstanceOf((short) 88) )
					{
						MIRDimensionAttribute dimAttr = (MIRDimensionAttribute) f;
						if( dimAttr.getLevelAttributeCount() == 0 )
						{
						DimensionAttribute da = new DimensionAttribute(f);
							list.add(da);
						}
					}
					else
					{
						DimensionAttribute da = new DimensionAttribute(f);
						list.add(da);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Returns a list of the hierarchies of a Dimension.
	 * @return List of hierarchies.
	 */
	@Override
	public List<Hierarchy> listHierarchies()
	{
		ArrayList<Hierarchy> list = new ArrayList<Hierarchy>();
		for (Iterator<?> it = object.getHierarchyIterator(); it.hasNext();) 
		{
			MIRHierarchy h = (MIRHierarchy) it.next();
			list.add(new Hierarchy(h));
		}
		return list;
	}
}
