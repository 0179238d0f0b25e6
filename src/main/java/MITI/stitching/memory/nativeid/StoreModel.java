package MITI.stitching.memory.nativeid;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A wrapper class for stitching {@link MIRStoreConnection MIR_STORE_CONNECTION} objects with {@link MIRStoreModel MIR_STORE_MODELS}.
 */
public class StoreModel extends Model<MIRStoreModel> 
{
	private List<Element> elements = null;
	
	/**
	 * The constructor of the class.
	 * @param model The {@link MIRStoreModel MIR_STORE_MODEL} object.
	 */
	public StoreModel(MIRStoreModel model) 
	{
		super(model);
	}

	/**
	 * Returns a list of the store model elements.
	 * The elements are collected once by {@link ObjectCollector ObjectCollector} and kept for later calls.
	 * @return A list of the store model elements.
	 */
	@Override
	public List<Element> listChildren() 
	{
		// Collected on the first call only. Later calls return the same list object, so changes
		// made by a caller show in every later call.
		if (elements == null) 
		{
			elements = new ArrayList<Element>();
			ObjectCollector objectCollector = new ObjectCollector(new short[]{0});
			objectCollector.collect(object);
			Set<MIRElement> set = (Set<MIRElement>) objectCollector.getObjects();
			for (MIRElement e : set)
			{
				elements.add(new Element(e));
			}
		}
		return elements;
	}
}
