package MITI.stitching.memory.olap;

import MITI.sdk.MIRCube;
import MITI.sdk.MIRFeature;
import MITI.stitching.memory.Synonym;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRCube MIR_CUBE } object with a Cube in a MIR Connection.
 */
public class Cube extends Classifier<MIRCube>
{
	/**
	 * The constructor of the class.
	 * @param cube The MIR cube.
	 */
	public Cube(MIRCube cube)
	{
		super(cube);
		Synonym.collectSynonyms(this);
	}

	/**
	 * Returns a list of the {@link MIRFeature MIR_FEATURES} of a Cube.
	 * @return List of dimensions. 
	 */
	@Override
	public List<DimensionAttribute> listAttributes()
	{	
		ArrayList<DimensionAttribute> list = new ArrayList<DimensionAttribute>();
		for (Iterator<?> it = object.getFeatureIterator(); it.hasNext();) 
		{
			MIRFeature  f = (MIRFeature) it.next();
			DimensionAttribute da = new DimensionAttribute(f);
			list.add(da);
		}	
		return list;
	}

	/**
	 * Null-operation for cubes.
	 * @return Empty List.
	 */
	@Override
	public List<Hierarchy> listHierarchies()
	{
		return new ArrayList<Hierarchy>();
	}
}
