/*
 * Builds, for one store model, a map from each feature in the model to the profiled objects its
 * data ultimately comes from. buildSummary first collects every feature through a depth traversal,
 * then follows feature maps and element maps backwards to input-less objects inside a store
 * connection, and converts those through the link iterator's stitching results. getSources answers
 * lookups afterwards; before buildSummary runs it returns null for every object.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIR_Object;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class ModelSummary
{

	private MIRStoreModel model;
	/**
	 * Filled only by buildSummary; as a TreeMap it orders and matches keys by comparison rather
	 * than by hashCode.
	 */
	private Map<MIRObject, Set<ProfiledObjectWithParent>> map = new TreeMap<MIRObject, Set<ProfiledObjectWithParent>>();
	
	private class ModelTraversal implements MIR_Object.MIRTraversalOperation
	{
		
		private List<MIRFeature> features = new ArrayList<MIRFeature>();
		
		public ModelTraversal()
		{
			
		}

		public List<MIRFeature> getFeatures()
		{
			return features;
		}
		
		@Override
		public boolean traverse(MIRObject mirObject) throws MIRException 
		{
			// element types whose content is not traversed
			switch (mirObject.getElementType ())
			{
				case 11:
				case 76:
				case 78:
				case 90:
				case 92:
				case 108:
				case 112:
					return false;
			}

			return true;
		}

		@Override
		public void pre_process(MIRObject mirObject, boolean result)
				throws MIRException 
		{
			// Features are only recorded here, in visit order, so buildSummary can summarize them
			// after the traversal ends.
			if (mirObject instanceof MIRFeature)
			{
				MIRFeature feat = (MIRFeature)mirObject;
				
				features.add(feat);
			}
		}

		@Override
		public void post_process(MIRObject mirObject) throws MIRException {}
	}

	public ModelSummary(MIRStoreModel model) throws MIRException
	{
		this.model = model;
	}
	
	public Set<ProfiledObjectWithParent> getSources(MIRObject object)
	{
		return map.get(object);
	}
	
	
	private static Set<MIRObject> getDirectSources(MIRObject mirObj) 
	{
		Set<MIRObject> result = new HashSet<MIRObject>();
		
		Object theObj = mirObj;

		// A level attribute is replaced by its dimension attribute, so it reports that attribute's
		// sources.
		if (theObj instanceof MIRLevelAttribute)
		{
			MIRLevelAttribute levelAttr = (MIRLevelAttribute)theObj;
			
			theObj = levelAttr.getDimensionAttribute();
		}
				
		
		if (theObj instanceof MIRFeature)
		{
			MIRFeature feat = (MIRFeature)theObj;
			
			// Both source and control features of each incoming feature map count as direct
			// sources; an object that is also an element adds its element-map suppliers too.
			for (MIRFeatureMap fm: (SortedSet<MIRFeatureMap>) (SortedSet) feat.getDestinationOfFeatureMaps())
			{
				result.addAll(fm.getSourceFeatures());
				result.addAll(fm.getControlFeatures());
			}
		}
		
		if (theObj instanceof MIRElement)
		{
			MIRElement elem = (MIRElement) theObj;
			
			for (Iterator iter = elem.getClientOfElementMaps().iterator(); iter.hasNext();)
			{
				MIRElementMap em = (MIRElementMap)iter.next();
				result.addAll(em.getSupplierElements());
			}
		}
		
		return result;
	}
	
	private static void getUltimateSources(Set<MIRObject> sources, Set<MIRObject> ultimateSources, 
			Set<MIRObject> seen)
	{
		for (MIRObject source: sources)
		{
			// The seen set stops cycles: for A fed by B fed by A, A is marked, B is followed, and
			// B's source A is skipped.
			if (seen.contains(source))
				continue;
			
			Set<MIRObject> set = getDirectSources(source);
			
			// An object with no inputs is a leaf; it is kept only if it lies in a store
			// connection. Leaves are not marked seen, but the result set holds each once.
			if (set.isEmpty())
			{
				MIRStoreConnection conn = Util.getStoreConnection(source);
				
				if (conn != null)
					ultimateSources.add(source);
				
				
				continue;
			}				
			
			seen.add(source);
			getUltimateSources(set,  ultimateSources, seen);
		}
	}

	private static Set<MIRObject> getUltimateSources(MIRObject mirObj) 
	{
		Set<MIRObject> ultimateSources = new TreeSet<MIRObject>();
		
		Set<MIRObject> sources = new TreeSet<MIRObject>();
		sources.add(mirObj);
		
		Set<MIRObject> seen = new TreeSet<MIRObject>();
		
		getUltimateSources(sources, ultimateSources, seen);
		
		return ultimateSources;
	}
	
	public void buildSummary (DirectoryContentLinkIterator linkIter) throws MIRException
	{
		ModelTraversal modelTraversal = new ModelTraversal();
		model.depthTraversal(modelTraversal);
		
		for (MIRFeature feature: modelTraversal.getFeatures())
		{
			Set<MIRObject> sources =  getUltimateSources(feature);
			
			Set<ProfiledObjectWithParent> profiledSources = new TreeSet<ProfiledObjectWithParent>();
			
			for (MIRObject source: sources)
			{
				// Sources whose connection has no stitching result come back as an empty list.
				List<ProfiledObjectWithParent> profObjs = linkIter.getMasterProfiledObjects(source);
				
				if (profObjs != null)
				{
					profiledSources.addAll(profObjs);
				}
			}
			
			// A feature with no sources still gets an empty set, so getSources returns empty
			// rather than null for it.
			map.put(feature, profiledSources);
			
			// add sources for condition for the filter as well
			if (feature instanceof MIRCondition && feature.getClassifier() instanceof MIRFilter)
				map.put(feature.getClassifier(), profiledSources);
		}
	}
}
