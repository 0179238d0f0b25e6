package MITI.summary;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Summarizes the data-integration (ETL) models of a directory structure. For each content whose model is
 * a data-integration model, each store feature that its feature maps write gets a summary map in the
 * directory structure, from the store features they read it from (through the features of intermediate
 * data sets). A store feature is one of a classifier in a connection package of a store connection; in the
 * directory structure it is a connection data attribute, under a store connection named after the store
 * content that the content's connection of the same name leads to, then a connection package and a
 * connection classifier of the names of the feature's. The external content id of a summary map is the
 * object id of the summarized content; with the details kept, its operation holds the operations of the
 * feature maps summarized, one a line.
 */
public class EtlSummarizer
{
	private final MIRMixCache cache;
	private final boolean keepDetails;

	public EtlSummarizer(MIRLogger logger, MIRMixCache cache, boolean keepDetails)
	{
		this.cache = cache;
		this.keepDetails = keepDetails;
	}

	/**
	 * Loads the model of each content that is the client of a connection and summarizes the data-integration ones.
	 */
	public void summarizeDirectoryStructure(MIRDirectoryStructureModel ds) throws MIRException
	{
		for (Object object : new ObjectCollector(new short[] { 159 }).collect(ds))
		{
			MIRContent content = (MIRContent) object;
			if (content.getClientOfConnectionCount() > 0)
			{
				MIRModel model = cache.loadModel(content);
				// 258: data-integration model
				if ((model != null) && model.isInstanceOf((short) 258))
					summarize(ds, content, model);
			}
		}
	}

	private void summarize(MIRDirectoryStructureModel ds, MIRContent content, MIRModel model)
	{
		String contentId = String.valueOf(cache.getObjectIdentifier(content).getObjectId());
		// 78: feature map
		for (Object object : new ObjectCollector(new short[] { 78 }).collect(model))
		{
			MIRFeature target = ((MIRFeatureMap) object).getDestinationFeature();
			MIRConnectionDataAttribute destination = getAttribute(ds, content, target);
			if (destination == null)
				continue;
			MIRSummaryMap map = new MIRSummaryMap();
			map.setExternalContentId(contentId);
			StringBuilder operations = new StringBuilder();
			for (MIRFeature source : getSources(target, new HashSet<MIRFeature>(), operations))
				map.addSourceConnectionDataAttribute(getAttribute(ds, content, source));
			if (keepDetails)
				map.setOperation(operations.toString().trim());
			map.addDestinationConnectionDataAttribute(destination);
			ds.addSummaryMap(map);
		}
	}

	/**
	 * Returns the store features that the feature map writing the feature reads, following the maps back
	 * through the features that are not store features.
	 */
	private Set<MIRFeature> getSources(MIRFeature feature, Set<MIRFeature> seen, StringBuilder operations)
	{
		Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		if ((map == null) || !seen.add(feature))
			return sources;
		if ((map.getOperation() != null) && !map.getOperation().isEmpty())
			operations.append(map.getOperation()).append('\n');
		for (MIRFeature source : map.getSourceFeatures())
		{
			if (getStoreConnection(source) != null)
				sources.add(source);
			else
				sources.addAll(getSources(source, seen, operations));
		}
		return sources;
	}

	private static MIRStoreConnection getStoreConnection(MIRFeature feature)
	{
		MIRClassifier classifier = feature.getClassifier();
		MIRConnectionPackage pack = (classifier == null) ? null : classifier.getConnectionPackage();
		return (pack == null) ? null : pack.getStoreConnection();
	}

	/**
	 * Returns the connection data attribute of a store feature, creating it if needed; null if the feature is
	 * not a store feature or the content has no connection of the name of its store connection.
	 */
	private static MIRConnectionDataAttribute getAttribute(MIRDirectoryStructureModel ds, MIRContent content, MIRFeature feature)
	{
		MIRStoreConnection storeConnection = getStoreConnection(feature);
		if (storeConnection == null)
			return null;
		MIRStoreContent store = null;
		for (MIRConnection connection : content.getClientOfConnections())
			if (connection.getName().equals(storeConnection.getName()))
				store = connection.getSupplierStoreContent();
		if (store == null)
			return null;

		MIRStoreConnection dsConnection = ds.getStoreConnection(store.getName());
		if (dsConnection == null)
		{
			dsConnection = new MIRStoreConnection();
			dsConnection.setName(store.getName());
			ds.addStoreConnection(dsConnection);
		}
		MIRClassifier classifier = feature.getClassifier();
		MIRConnectionPackage pack = dsConnection.getConnectionPackage(classifier.getConnectionPackage().getName());
		if (pack == null)
		{
			pack = new MIRConnectionPackage();
			pack.setName(classifier.getConnectionPackage().getName());
			dsConnection.addConnectionPackage(pack);
		}
		MIRClassifier dsClassifier = (MIRClassifier) pack.getNamespaceElement(classifier.getName());
		if (dsClassifier == null)
		{
			dsClassifier = new MIRConnectionClassifier();
			dsClassifier.setName(classifier.getName());
			pack.addNamespaceElement(dsClassifier);
		}
		MIRFeature attribute = dsClassifier.getFeature(feature.getName());
		if (attribute == null)
		{
			attribute = new MIRConnectionDataAttribute();
			attribute.setName(feature.getName());
			dsClassifier.addFeature(attribute);
		}
		return (MIRConnectionDataAttribute) attribute;
	}
}
