package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class handles the creation of links of the model lineage so it needs to handle the
 * iterating the tree and calling the other utility classes to calculate the lineage.
 */
public class DirectoryContentLinkIterator extends SimpleLinkIterator
{
	/** Can this iterator start processing yet, i.e. have the stitching results
	 * been set. */
	private boolean canStart = false;
	
	/** Map of connection name to stitching results */
	private TreeMap<String, StitchingResults> stitchingResults = new TreeMap<String, StitchingResults>();
	
	private Set<String> externalConnections;
	
	private ModelSummary modelSummary = null;
	
	
	/**
	 * Constructor
	 * 
	 * @param profiler
	 * @param root
	 * @param objectIds
	 */
	public DirectoryContentLinkIterator(ProfilerImpl profiler, ProfiledObject root, TreeSet<ObjectIdentifier> objectIds,
			Set<String> externalConnections, ModelSummary modelSummary) throws MIRException 
	{
		super(profiler, root, objectIds);
		this.externalConnections = externalConnections;
		this.modelSummary = modelSummary;
	}
	
	public boolean hasNext()
	{
		// Stays false until setStitchingResults is called, even when links were cached.
		if (!canStart)
			return false;

		// summarized models produce no links of their own
		if (modelSummary != null)
			return false;
		
		return super.hasNext();
	}

	/**
	 * Non-null results are copied into this iterator's own map. The caller may drop its map
	 * afterwards, and resetStitchingResults clears only this copy.
	 */
	void setStitchingResults(HashMap<String, StitchingResults> stitchingResults) throws MIRException
	{
		canStart = true;
		
		for (String connectionName: stitchingResults.keySet())
		{
			StitchingResults results = stitchingResults.get(connectionName);
			
			// may be null if connection is to another model directory model 
			// for which no stitching was done
			if (results == null)
				continue;
			
			this.stitchingResults.put(connectionName, results);
			
			// Explicit stitching links are made only for external connections. Other stitched
			// connections are resolved through master objects instead.
			if (externalConnections.contains(connectionName) && modelSummary == null)
				createStitchingLinks(results);
		}
		
		// Built after every result is copied, because buildSummary resolves sources through
		// getMasterProfiledObjects, which reads this.stitchingResults.
		if (modelSummary != null)
			modelSummary.buildSummary(this);
	}
	
	
	private void createStitchingLinks(StitchingResults results) throws MIRException
	{
		// The supplier must already be loaded for its lineage iterator to exist; loadNextIterator
		// checks this before stitching.
		DirectoryContentLinkIterator linkIter = results.getSupplierIterator().getLineageIterator();
		
		for (MIRObject clientObj: results.getClients())
		{
			ProfiledObject childObj = getValidProfileObject(clientObj);
			if (childObj == null)
				continue;
			
			
			ProfiledObject parent = profiler.getParent(childObj);
			
			Iterator<MIRObject> iter = results.getSuppliers(clientObj).iterator();
			while (iter.hasNext())
			{
				MIRObject sourceMirObj = iter.next();
				
				List<ProfiledObjectWithParent> sourceProfElems = linkIter.getLineageProfileObjects(sourceMirObj);
				
				ProfiledObjectWithParent sourceObj = null;
				// A link is made only when the supplier object resolves to exactly one profile
				// object; zero or several matches are skipped.
				if (sourceProfElems.size() == 1)
				{
					sourceObj = sourceProfElems.get(0);
				}
				
				if (sourceObj == null)
					continue;
				
				
				ProfiledObject prevObj = sourceObj.getObject();
				ProfiledObject prevParent = sourceObj.getParent();
				
				if (!isLineageObjectType(childObj))
				{
					continue;
				}
				
				if (!isLineageObjectType(prevObj))
				{
					continue;
				}
				
				
				// Link direction follows the feature maps. As a destination the link runs client
				// to supplier, and as a source it runs supplier to client. A feature that is both
				// gets two links.
				if (clientObj instanceof MIRFeature)
				{
					// handle Feature Maps as both source and destination.
					MIRFeature feat = (MIRFeature)clientObj;
					
					if (feat.getDestinationOfFeatureMap () != null)
					{
						LineageProfileLink lineageLink = new LineageProfileLink (childObj, prevObj,
								ProfileLink.LINK_TYPE.STITCHING);
						
						lineageLink.setSourceParent(parent.getObjectDefinition());
						lineageLink.setDestinationParent(prevParent.getObjectDefinition());	

						linksCache.add (lineageLink);
					}
					
					if (feat.getSourceOfFeatureMapCount() > 0)
					{
						LineageProfileLink lineageLink = new LineageProfileLink (prevObj, childObj, 
								ProfileLink.LINK_TYPE.STITCHING);
						
						lineageLink.setSourceParent(prevParent.getObjectDefinition());
						lineageLink.setDestinationParent(parent.getObjectDefinition());	
						linksCache.add (lineageLink);
					}
				}
				else
				{
					// Non-features always link supplier to client.
					LineageProfileLink lineageLink = new LineageProfileLink (prevObj, childObj, 
							ProfileLink.LINK_TYPE.STITCHING);
					
					lineageLink.setSourceParent(prevParent.getObjectDefinition());
					lineageLink.setDestinationParent(parent.getObjectDefinition());	

					linksCache.add (lineageLink);
				}
			}
		}
	}
	
	// only objects of object types 77 and 317 take part in stitching links
	private boolean isLineageObjectType(ProfiledObject profObj)
	{
		if (profObj.getObjectDefinition ().isInstanceOf((short) 77) ||
				profObj.getObjectDefinition ().isInstanceOf((short) 317))
		{
			return true;
		}

		return false;
	}
	
	@Override
	protected ProfiledObject getValidProfileObject(MIRObject child) throws MIRException 
	{
		// stitched objects are represented by their master objects
		if (isStitchingObject(child))
			return null;
		
		return super.getValidProfileObject(child);
	}

	@Override
	protected List<ProfiledObjectWithParent> getLineageProfileObjects (MIRObject mirObject) throws MIRException
	{
		// summarized models take their sources from the model summary
		if (modelSummary != null)
		{
			List<ProfiledObjectWithParent> objs = new ArrayList<ProfiledObjectWithParent>();
			// May be null for objects the summary never covered; an empty list is returned
			// instead.
			Set<ProfiledObjectWithParent> result = modelSummary.getSources(mirObject);
			
			if (result != null && !result.isEmpty())
			{
				objs.addAll(result);
			}
			
			return objs;
		}
		
		// Stitched objects are replaced by the supplier model's objects, which may themselves be
		// resolved through that model's stitchings.
		if (isStitchingObject(mirObject))
			return getMasterProfiledObjects(mirObject);
		else
			return super.getLineageProfileObjects(mirObject);
	}
	
	private boolean isStitchingObject(MIRObject mirObj)
	{
		MIRStoreConnection conn = Util.getStoreConnection(mirObj);
		
		if (conn == null)
		{
			// this object is not part of a source model
			return false;
		}
		
		
		String conName = Util.getStoreConnectionName(conn);
		
		// Checked before the stitching results, because external connections also have results but
		// their objects must stay as they are.
		if (externalConnections.contains(conName))
		{
			// objects of external connections are kept as they are
			return false;
		}

		
		// Returns false for every object once resetStitchingResults has cleared the map.
		if (stitchingResults.containsKey(conName))
		{
			// we have stitching results for the connection the object is
			// in so this is a stitching object and we need to return the
			// aggregated object
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns an empty list, never null, when the connection has no stitching results or the
	 * object has no suppliers.
	 */
	public List<ProfiledObjectWithParent> getMasterProfiledObjects(MIRObject mirObject) throws MIRException
	{
		List<ProfiledObjectWithParent> list = new ArrayList<ProfiledObjectWithParent>();
		
		MIRStoreConnection conn = Util.getStoreConnection(mirObject);
		
		String connName = Util.getStoreConnectionName(conn);
		
		StitchingResults results = stitchingResults.get(connName);

		if (results != null)
		{
			DirectoryContentLinkIterator linkIter = results.getSupplierIterator().getLineageIterator();
			
			List<MIRObject> masterObjs = results.getSuppliers(mirObject); 
			
			if (masterObjs != null)
			{
				for (MIRObject elem: masterObjs)
				{
					// Each supplier object is resolved by the supplier's own link iterator, so
					// stitching can chain across several models.
					List<ProfiledObjectWithParent> profObjs = linkIter.getLineageProfileObjects(elem);
					
					
					if (profObjs != null)
						list.addAll(profObjs);
				}
			}
		}
		return list;
	}
	
	/**
	 * Free the allocated stitching results.
	 */
	public void resetStitchingResults()
	{
		stitchingResults.clear();
	}
}
