package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Collects the features and the element maps of a model in one depth traversal.
 */
public class TraverseModel implements MIR_Object.MIRTraversalOperation
{
	private Queue<MIRFeature> features = new LinkedList<MIRFeature>();
	private Queue<MIRElementMap> elementMaps = new LinkedList<MIRElementMap>();

	public Queue<MIRFeature> getFeatures()
	{
		return features;
	}

	public Queue<MIRElementMap> getElementMaps()
	{
		return elementMaps;
	}

	@Override
	public boolean traverse(MIRObject object)
	{
		return true;
	}

	@Override
	public void pre_process(MIRObject object, boolean first)
	{
		if (object instanceof MIRFeature)
			features.add((MIRFeature) object);
		// an element map is not aggregated: it is reached from its client element
		if (object instanceof MIRElement)
			elementMaps.addAll(((MIRElement) object).getClientOfElementMaps());
	}

	@Override
	public void post_process(MIRObject object)
	{
	}
}
