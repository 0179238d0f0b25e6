package MITI.stitching.memory.olap;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRClassifier MIR_Classifier } object with a Connection Dataset in a MIR Connection.
 */
public class ConnectionDataSet extends Classifier<MIRClassifier>
{

	/**
	 * The constructor of the class.
	 * @param classifier The MIR Dataset.
	 */
	public ConnectionDataSet(MIRClassifier classifier) 
	{
		super(classifier);
	}

	/**
	 * Returns a list of the {@link MIRFeature MIR_FEATURES} of a Connection Data Set of FeatureSet type.
	 * @return List of Data Set attributes.
	 */
	@Override
	public List<DimensionAttribute> listAttributes()
	{	
		ArrayList <DimensionAttribute> list = new ArrayList <DimensionAttribute>();
		for (Iterator<?> it = object.getFeatureIterator(); it.hasNext();) 
		{
			MIRFeature  f = (MIRFeature) it.next();
			list.add(new DimensionAttribute(f));
		}	
		return list;
	}

	/**
	 * Null-operation for Connection DataSets.
	 * @return Empty List.
	 */
	@Override
	public List<Hierarchy> listHierarchies()
	{
		return new ArrayList <Hierarchy>();
	}
}
