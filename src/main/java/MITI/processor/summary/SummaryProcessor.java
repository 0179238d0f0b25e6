package MITI.processor.summary;

import MITI.MIRException;
import MITI.processor.Processor;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.util.ObjectCollector;
import MITI.summary.EtlSummarizer;
import MITI.util.log.MIRLogger;

import java.util.Set;

public class SummaryProcessor extends Processor {

	/**
	 * Summarizes the cached directory structure and writes it back to the cache.
	 */
	@Override
	protected void run() throws MIRException {
		/*
		 * Check to see if this tool is meant to be case sensitive.
		 */
		if ("false".equals(options.get("sdkCaseSensitive"))) {
			// Only the exact value "false" turns case sensitivity off; a missing or any other
			// value leaves the shared setting unchanged.
			MIRObjectCollections.__setSdkCaseSensitive(false);
		}
	
		// Always false here, so summaries are computed without details.
		boolean keepDetails = false;

		// Load directory struture from the cache.
		//
		MIRDirectoryStructureModel model = cache.loadDirectoryStructure();

		// Recurse through all ETLs and calculate the information for the summary
		// without detail
		new EtlSummarizer(MIRLogger.getLogger(), cache, keepDetails).summarizeDirectoryStructure(model);

		// Collect the content objects of type 159 and remove their model from memory
		ObjectCollector collector = new ObjectCollector(new short[] { 159 });
		// This runs after summarizing, so the summarizer still has every content model loaded.
		model.depthTraversal(collector);
		for (MIRContent content : (Set<MIRContent>) collector.getObjects()) {
			content.removeModel();
		}

		// Write the directory structure back to the cache.
		//
		cache.saveDirectoryStructure(model);
	}
}
