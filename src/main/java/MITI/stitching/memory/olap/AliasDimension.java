package MITI.stitching.memory.olap;

import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRAliasClassifier MIR_ALIAS_CLASSIFIER}  object with Alias dimensions in a MIR Connection.
 */
public class AliasDimension extends Classifier<MIRAliasClassifier>
{
	/**
	 * The constructor of the class.
	 * @param alias The MIR Alias Dimension
	 */
	public AliasDimension(MIRAliasClassifier alias)
	{
		super(alias);
	}

	/**
	 * Returns a list of the {@link MIRFeature MIR_FEATURES} of a Alias Dimension.
	 * @return List of Alias attributes.
	 */
	@Override
	public List<DimensionAttribute> listAttributes()
	{	
		ArrayList<DimensionAttribute> list = new ArrayList<DimensionAttribute>();
		for (Iterator<?> it = object.getFeatureIterator(); it.hasNext();) 
		{
			MIRFeature f= (MIRFeature) it.next();
			list.add(new DimensionAttribute(f));
		}	
		return list;
	}

	/**
	 * Null-operation for Alias dimensions.
	 * @return Empty List.
	 */
	@Override
	public List<Hierarchy> listHierarchies()
	{
		return new ArrayList<Hierarchy>();
	}
}
