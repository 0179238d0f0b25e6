package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.Stitching;
import MITI.stitching.base.StitchingException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Iterator over a model directory content that also keeps track of when
 * the model can be unloaded.
 */
public class DirectoryContentIterator extends QueuedIterators
{
	@Override
	public String toString()
	{
		return "DirectoryContentIterator [" + dirContent.getName() + "]";
	}

	boolean isVisited = false;
	/** The model directory content this iterator represents */
	private MIRContent dirContent;
	
	/** Root profile object this iterator represents */
	private ProfiledObject root;
	
	/** Has the model for this iterator been loaded? */
	boolean isLoaded;

	/** Connection models remaining count */
	private int numConnectionModelsRemaining = 0;
	
	/** Map of connection name to connection profile stitching results */
	private HashMap<String, StitchingResults> stitchingResults = new HashMap<String, StitchingResults>();
	
	/** Directory content link iterator */
	private DirectoryContentLinkIterator linkIterator = null;
	
	/** Has this model's lineage been processed by linking this model to
	 * other models based on stitching.
	 */
	private boolean isLineageProcessed = false;
	
	/** Multiple model iterator */
	private MultiModelIterator multiModelIterator;
	
	/** Names of connections whose supplier content is the connection of a
	 * directory structure model.
	 */
	private TreeSet<String> externalConnections = new TreeSet<String>();
	
	/** Model summary */
	private ModelSummary modelSummary = null;
	
	private boolean doNotMergeExternalConnections = false;
	
	/**
	 * Constructor
	 * 
	 * @param dirContent
	 *            directory content
	 */
	public DirectoryContentIterator(MIRContent dirContent, ProfiledObject parent,
									ProfiledObject root, MultiModelIterator multiModelIterator,
									boolean doNotMergeExternalConnections)
	{
		this.dirContent = dirContent;
		setRoot(root);
		this.multiModelIterator = multiModelIterator;
		this.doNotMergeExternalConnections = doNotMergeExternalConnections;
	}
	
	public MIRContent getDirContent()
	{
		return dirContent;
	}
	
	public void setNumRefModelsRemaining(int numRefModels)
	{
        this.numConnectionModelsRemaining = numRefModels;
	}
	
	/**
	 * The content argument is not used; each call counts as one supplier no longer needing this
	 * model. The model unloads once the count reaches zero.
	 */
	public void referenceUnloaded(MIRContent content) throws MIRException
	{
		this.numConnectionModelsRemaining--;
    	
		unload();
	}
	
	/**
	 * Unload is called by reference counting when a subordinate model is no
	 * longer needed. When a model reference count has dropped to zero then we
	 * can unload the model and free the resources.
	 * 
	 * @throws MIRException
	 */
	public void unload() throws MIRException
	{
		// Uses <= so calls beyond the count set by setNumRefModelsRemaining still unload. A model
		// that was never loaded is left alone.
		if (isLoaded && this.numConnectionModelsRemaining <= 0)
        {
			PPSDK.DBG_FREEING_MODEL.log(dirContent.getName());

			// Both are dropped here, so a later load() rebuilds them from scratch rather than
			// reusing stale stitchings.
			stitchingResults = null;
            linkIterator = null;
            // Cleared before the stitcher and profiler are told, so a reload during those calls
            // goes through the full load path.
            isLoaded = false;

			// tell stitcher to free any cached info about this model's elements
			this.multiModelIterator.getStitcher().unload (dirContent);

			// unload the model from profile cache as well
			this.multiModelIterator.getProfiler().unload(this.dirContent);
		}
	}
	
	
	
	/**
	 * Load the model for this iterator into the profile cache.
	 * 
	 * @throws MIRException
	 */
	public void load() throws MIRException
	{
		// Only the link iterator is queued again on reload; the tree iterator is not re-added.
		if (isLoaded)
		{
			// reset the profiler iterator if model is already loaded
			if (linkIterator != null)
			{
				super.addIterator(linkIterator);
			}
			return;
		}
		
		PPSDK.DBG_LOADING_MODEL.log(dirContent.getName());
		
		// Try to load the model into the profiler
		isLoaded = multiModelIterator.getProfiler().load(dirContent);
		
		// If we got false something went wrong cause this model couldn't be profiled.
		// Leave the iterator for this model empty
		if (!isLoaded)
			return;
		
		// A new map is needed on each load because unload() and iteratorComplete() set it to null.
		stitchingResults = new HashMap<String, StitchingResults>();
		Iterator iter = dirContent.getClientOfConnectionIterator();
		
		// for each connection this model is the client of
		while (iter.hasNext())
		{
			MIRConnection conn = (MIRConnection)iter.next();
			// Every client connection gets a key with a null value. The key set is what the tree
			// iterator sees; null means not yet stitched.
			stitchingResults.put(conn.getName(), null);
			
			// Without this flag the external set stays empty, so every client connection is
			// treated as stitched rather than linked.
			if (doNotMergeExternalConnections)
			{
				if ((conn.getSupplierStoreContent().getConnectionOfDirectoryStructureModel() != null))
					externalConnections.add(conn.getName());
			}
			
		}
		
		ProfiledObject modelObj = multiModelIterator.getProfiler().getObject(dirContent.getModel());
		
		// The profiler reported success, so a missing model object is an error, not an empty
		// model.
		if (modelObj == null)
		{
			throw new MIRException(PRFLR.ERR_MODEL_NOT_IN_PROFILE.getMessage(root.toString()));
		}
		
		// add a tree iterator for the model
		DirectoryContentTreeIterator dirTreeIter = null;	
		DirectoryContentLinkIterator dirLinkIter = null;
		
		// OLAP models are summarized instead of iterated
		if (multiModelIterator.getSkipOverOlapModels() && dirContent.getModel() instanceof MIRStoreModel)
		{
			MIRStoreModel sm = (MIRStoreModel) dirContent.getModel();
			// Only store type 1 is summarized. modelSummary is not reset by unload(), so the
			// choice persists across reloads.
			if (sm.getStoreType() == 1)
			{
				modelSummary = new ModelSummary(sm);
			}
		}
		
		TreeSet relOids = null;
		
		// Summarized models get no tree iterator, and the link iterator receives null object ids.
		if (modelSummary == null)
		{
			dirTreeIter = new DirectoryContentTreeIterator (multiModelIterator.getProfiler(), 
					getRoot(), modelObj, dirContent, stitchingResults.keySet(), externalConnections);
			
			relOids = dirTreeIter.getObjectIds();
			// The tree iterator is queued before the link iterator.
			super.addIterator(dirTreeIter);
		}
		
		// add a link iterator for the model
		dirLinkIter = new DirectoryContentLinkIterator (multiModelIterator.getProfiler(), modelObj,
				relOids, externalConnections, modelSummary);
		// Kept so that load() can queue it again and iteratorComplete() can clear its stitching
		// results.
		this.linkIterator = dirLinkIter;
		
		super.addIterator(dirLinkIter);
		
	}

	public ProfiledObject getRoot() 
	{
		return root;
	}

	public void setRoot(ProfiledObject root) 
	{
		this.root = root;
	}

	@Override
	protected void loadNextIterator(Iterator<ProfileLink> nextIterator) throws MIRException
	{
		// Only the link iterator needs preparation: it must receive stitching results before
		// hasNext() can return true.
		if (nextIterator instanceof DirectoryContentLinkIterator)  
		{
			// stays true only when every supplier model has been loaded
			boolean stitchingSkipped = true;
			
			// test to see if all models connected via supplier end of connection
			// have been loaded so we can stitch to that model 
			for (Iterator iter = dirContent.getClientOfConnectionIterator(); iter.hasNext();)
			{
				MIRConnection conn = (MIRConnection) iter.next();
				MIRStoreContent supplierContent = conn.getSupplierStoreContent();

				DirectoryContentIterator compareIterator  = 
						multiModelIterator.getDirectoryContentIterator (supplierContent);
				
				// Suppliers with no iterator in the multi-model iterator never block stitching.
				if (compareIterator != null && !compareIterator.isLoaded)
				{
					stitchingSkipped = false;
					break;
				}
			}
			
			if (!stitchingSkipped)
			{
				// The link iterator gets no stitching results here, so its hasNext() stays false.
				return;
			}
			
			// set the flag that this model's lineage is now being processed
			isLineageProcessed = true;

			// for each connection this model is the client of, stitch this
			// model to the connection's supplier model and store the
			// stitching in the stitching results for that connection
			for (MIRConnection conn: (Set<MIRConnection>) dirContent.getClientOfConnections())
			{
				// stitchingSkipped is reused as a first-connection flag: the model-level message
				// is logged once, and not at all if there are no connections.
				if (stitchingSkipped)
				{
					// first time set the debug message
                    PPSDK.DBG_STITCHING_MODEL.log(dirContent.getName());
					stitchingSkipped = false;
				}
				
				MIRStoreContent supplierContent = conn.getSupplierStoreContent();

				try
				{					
					DirectoryContentIterator compareIterator  = 
							multiModelIterator.getDirectoryContentIterator (supplierContent);

					// The map entry stays null, and the link iterator skips null results.
					if (compareIterator == null)
						continue;
					
					PPSDK.DBG_STITCHING_MODEL_CONNECTION.log(dirContent.getName(), conn.getName());
					
					Stitching st = multiModelIterator.getStitcher().matchModels (dirContent, conn, supplierContent);
					StitchingResults stResults = new StitchingResults(conn.getName(), st, compareIterator);
					
					stitchingResults.put(conn.getName(), stResults);
				}
				catch (StitchingException se)
				{
					// A failed connection keeps a null result; the remaining connections are still
					// stitched.
					PRFLR.ERR_STITCHING_ERROR.log(se, dirContent.getName(), se.getMessage());
				}
			}
			
			((DirectoryContentLinkIterator) nextIterator).setStitchingResults(this.stitchingResults);
		}
	}

	@Override
	protected void iteratorComplete(Iterator<ProfileLink> completedIterator)
			throws MIRException 
	{
		if (completedIterator instanceof DirectoryContentLinkIterator)
		{
			// Results exist only once loadNextIterator has stitched, so nothing is freed
			// otherwise.
			if (isLineageProcessed)
			{
				if (!stitchingResults.isEmpty())
				{
					PPSDK.DBG_FREEING_MODEL_STITCHINGS.log(dirContent.getName());
				}
				
				// After this the link iterator no longer maps objects of stitched connections to
				// their supplier objects.
				linkIterator.resetStitchingResults();
				stitchingResults = null;
			}
		}
	}
	
	/**
	 * Has this model's lineage been processed, i.e. has it been stitched
	 * to the models it is connected to.
	 */
	public boolean isLineageProcessed() 
	{
		return isLineageProcessed ;
	}

	public DirectoryContentLinkIterator getLineageIterator()
	{
		return linkIterator;
	}
	
	public ModelSummary getModelSummary()
	{
		return modelSummary;
	}
}
