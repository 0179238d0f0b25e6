package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.stitching.memory.Stitcher;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 
 * Transitive iterator instantiated by ProfilerImpl.getTransitiveLinkIterator.
 * 
 * When a directory structure contains multiple models, creates an iterator that follows links between these
 * models, but other than that behaves the same as MemoryLoadIterator.
 * 
 * Primary differences are:
 *   - non-model content iterators are loaded before model content iterators
 *   - model content iterators are sorted in order that minimizes the number that are loaded at the same time
 * 
 * Implementation detail is that while it does extend QueuedIterators, it overrides the loading and completion
 * handling in order to control the order in which the iterators are loaded.
 *
 */
public class MultiModelIterator extends QueuedIterators
{
	private TreeMap<MIRContent,DirectoryContentIterator> dirContentIterators
		= new TreeMap<MIRContent,DirectoryContentIterator>();
	private ProfilerImpl profilerImpl;
	private Stitcher stitcher;
	private boolean doNotMergeExternalConnections;
	private boolean skipOverOlapModels;
	
	public MultiModelIterator(ProfilerImpl profilerImpl, ProfiledObject rootObject, 
			boolean doNotMergeExternalConnections, boolean skipOverOlapModels) throws MIRException
	{
		this.profilerImpl = profilerImpl;
		this.stitcher = new Stitcher();
		this.doNotMergeExternalConnections = doNotMergeExternalConnections;
		this.skipOverOlapModels = skipOverOlapModels;

		DirectoryStructureTreeIterator treeIterator = new DirectoryStructureTreeIterator(this, profilerImpl, rootObject);
		this.addIterator(treeIterator);
		this.addIterator(new DirectoryStructureLinkIterator(profilerImpl, rootObject, treeIterator.getObjectIds()));
	}

	public boolean getSkipOverOlapModels()
	{
		return skipOverOlapModels;
	}
	
	public void addDirectoryContent(MIRContent dirContent, ProfiledObject nativeObject, ProfiledObject parentObject)
	{
		DirectoryContentIterator directoryContentIterator = new DirectoryContentIterator(
				dirContent, nativeObject, parentObject, this, doNotMergeExternalConnections);
		
		dirContentIterators.put(dirContent, directoryContentIterator);
	}

	protected ProfilerImpl getProfiler()
	{
		return profilerImpl;
	}
	
	protected Stitcher getStitcher()
	{
		return stitcher;
	}
	
	@Override
	protected void loadNextIterator(Iterator<ProfileLink> iterator)
		throws MIRException
	{
		super.loadNextIterator(iterator);
		
		// directory content iterators need their content loaded before use
		if(!(iterator instanceof DirectoryContentIterator)) return;
		DirectoryContentIterator dirContentIterator = (DirectoryContentIterator)iterator;
		dirContentIterator.load();
	}

	@Override
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException
	{
		// override nothing is done by base class
		
		if (iterator instanceof DirectoryStructureLinkIterator)
		{
			// once all the links have been discovered, we update the list of iterators
			// to the DirectoryContentIterator's in the sorted order, ensuring that
			// model-model connectivity is simplified.
			LinkedList<DirectoryContentIterator> sortedIterators = sortDirectoryContentIterators();
			iterators.clear();
			iterators.addAll(sortedIterators);
		}
		else if (iterator instanceof DirectoryContentIterator)
		{
			// either queue the unloaded client-model iterators ahead of this iterator, or
			// unload the current iterator and notify its client models.
			DirectoryContentIterator currentDirContentIterator = (DirectoryContentIterator)iterator;
			if (!currentDirContentIterator.isLoaded) return;
			
			if (currentDirContentIterator.isLineageProcessed() || currentDirContentIterator.getModelSummary() != null)
			{
				// lineage is complete, or there is no lineage in this iterator;
				// close the model, and remove the reference.
				currentDirContentIterator.unload();
				
				MIRContent dirContent = currentDirContentIterator.getDirContent();
				Iterator clientOfModelIterator = dirContent.getClientOfConnectionIterator();
				while(clientOfModelIterator.hasNext())
				{
					MIRStoreContent clientModel = ((MIRConnection)clientOfModelIterator.next()).getSupplierStoreContent();
					DirectoryContentIterator clientDirContentIterator = dirContentIterators.get(clientModel);

					// A client model can be null when a model^model connection is created from store content
					// to a non-model content (Example: suppose MyOracle has a PL/SQL procedure that reads
					// from a CA ERwin model.
					if (clientDirContentIterator != null) clientDirContentIterator.referenceUnloaded(dirContent);
				}
			}
			else 
			{
				// lineage has not been processed, and this iterator has client models; move these
				// ahead of the current iterator, which is queued again right after them.
				int numAppended = 0;
				
				Iterator clientOfConnectionIterator = currentDirContentIterator.getDirContent().getClientOfConnectionIterator();
				while(clientOfConnectionIterator.hasNext())
				{
					MIRStoreContent clientModel = ((MIRConnection)clientOfConnectionIterator.next()).getSupplierStoreContent();
					DirectoryContentIterator clientModelDirectoryIterator = dirContentIterators.get(clientModel);
					if (clientModelDirectoryIterator != null && !clientModelDirectoryIterator.isLoaded)
					{
						if (!iterators.remove(clientModelDirectoryIterator))
							continue;
						
						iterators.add(0, clientModelDirectoryIterator);
						++numAppended;
					}
				}
				
				iterators.add(numAppended, currentDirContentIterator);
			}
		}
		
	}

	private LinkedList<DirectoryContentIterator> sortDirectoryContentIterators()
	{
		LinkedList<DirectoryContentIterator> sortedIterators = new LinkedList<DirectoryContentIterator>();
		
		// start the process at the non-model leaf iterators first to put them the list first.
		for (DirectoryContentIterator iterator : dirContentIterators.values())
		{
			boolean isModel = false;
			MIRContent dirContent = iterator.getDirContent();
			if (dirContent instanceof MIRStoreContent)
			{
				MIRStoreContent storeContent = (MIRStoreContent)dirContent;
				if (storeContent.getSupplierOfConnectionCount()>0)
					isModel = true;
			}
			
			if (isModel) continue;
			doDepthFirst(sortedIterators, iterator);
		}
		
		for (DirectoryContentIterator iterator : dirContentIterators.values())
		{
			if (!iterator.isVisited) doDepthFirst(sortedIterators, iterator);
		}
		
		StringBuffer buf = new StringBuffer();
		int i=0;
		for (DirectoryContentIterator iterator : sortedIterators)
		{
			MIRContent dirContent = iterator.getDirContent();
			++i;
			buf.append("[").append(dirContent.getName());
			buf.append("(").append(dirContent.getNativeType()).append(")],");
			if (i>30) 
			{
				buf.append("...");
				break;
			}
		}
		PRFLR.MSG_ITERATORS_ORDER.log(buf.toString());
		
		// sortedIterators is now in the order below. which is consistent with what we need in order to load
		// the iterators, so this becomes the ordering.
		//
		// ref_0<-MODEL_01<-MODEL_01_ref0
		// ref_1<-MODEL_01<-MODEL_01_ref1
		// ref_0
		// ref_1
		// MODEL_01
		// ref_2<-MODEL_02a<-MODEL_02<-MODEL_02_ref1
		// ref_3<-MODEL_02a
		// ref_4<-MODEL_02
		// ref_1
		// MODEL_02a
		// MODEL_02
		// ref_3
		// ref_4
	
		return sortedIterators;
	}
	
	private void doDepthFirst(LinkedList<DirectoryContentIterator> sortedIterators,	DirectoryContentIterator iterator)
	{
		if (iterator.isVisited) return;
		iterator.isVisited = true;
		
		MIRContent dirContent = iterator.getDirContent();
		Iterator clientOfConnectionIterator = dirContent.getClientOfConnectionIterator();
		while(clientOfConnectionIterator.hasNext())
		{
			MIRStoreContent clientModel = ((MIRConnection)clientOfConnectionIterator.next()).getSupplierStoreContent();
			DirectoryContentIterator clientIterator = dirContentIterators.get(clientModel);
			
			// null means we can't establish the lineage content is in the profiled set
			if (clientIterator == null) 
			{
				PRFLR.ERR_STORE_CONTENT_NOT_IN_PROFILE.log(clientModel.getName());
				continue;
			}
			
			doDepthFirst(sortedIterators, clientIterator);
		}
		
		sortedIterators.add(iterator);
		
		if (dirContent instanceof MIRStoreContent)
		{
			MIRStoreContent storeContent = (MIRStoreContent)dirContent;
			int numRefModelsRemaining = storeContent.getSupplierOfConnectionCount();
			iterator.setNumRefModelsRemaining(numRefModelsRemaining);
		}
	}

	public DirectoryContentIterator getDirectoryContentIterator(MIRStoreContent storeContent)
	{
		return dirContentIterators.get(storeContent);
	}
	
	
	
	
}
