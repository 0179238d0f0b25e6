/*
 * Produces lineage links for the objects of a profiled root model, one at a time, through the
 * Iterator contract. The constructor walks the root's MIR object once, unless it is a directory
 * structure model, and queues the element maps and features it finds. fetchNextLink then drains
 * those queues lazily: element maps become semantic links, and each feature's feature maps,
 * control maps, report fields and summary maps become data lineage, control lineage and summary
 * links. Every endpoint must resolve through getLineageProfileObjects to a valid profiled object
 * or a representative classifier, and unresolved features in between are walked through so that
 * links span them.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.lineage.links.LineageUtil;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfileLink.LINK_TYPE;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.SummaryLineageProfileLink;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Stack;
import java.util.TreeSet;

/**
 * This iterator returns valid links. All links by default are connected to
 * valid start links (starts from a record and finds the next links
 * ascending) until there are no links. The TreeTraversal methods are used to
 * locate links.
 *
 * This will return semantic, data and control links. No aggregation links is returned.
 *
 * @see ProfileLink
 */
public class SimpleLinkIterator implements Iterator<ProfileLink> {
	/**
	 * Links built but not yet returned. next pops from this stack and fetchNextLink only refills
	 * it when it is empty, so within one batch links come out last-created first.
	 */
	protected Stack<ProfileLink> linksCache = new Stack<ProfileLink>();
	/**
	 * Resolves MIR objects to profiled objects and back, and supplies parents, profile links and
	 * runtime content paths.
	 */
	protected ProfilerImpl profiler;
	/**
	 * Object definitions allowed as link endpoints. The constructor replaces this initial empty
	 * set with the caller's set, and a null set makes getValidProfileObject reject every object.
	 */
	private TreeSet<ObjectIdentifier> validObjectIds = new TreeSet<ObjectIdentifier>();
	private ProfiledObject root;
	/**
	 * This is a cache of features that will be analyzed to determine data and control lineage. This list is created by one
	 * depth traversal of the root model.
	 */
	private Queue<MIRFeature> features;
	/**
	 * Element maps found by the same traversal. They are drained before any feature is looked at,
	 * and this queue is null whenever features is null.
	 */
	private Queue<MIRElementMap> elementMaps;

	@Override
	public String toString() {
		final String className = this.getClass().getSimpleName();
		return className + " [" + this.root.getObjectDefinition().toString() + "]";
	}

	public SimpleLinkIterator(final ProfilerImpl profiler, final ProfiledObject root,
							  final TreeSet<ObjectIdentifier> validObjectIds) throws MIRException {
		this.profiler = profiler;
		this.root = root;
		this.validObjectIds = validObjectIds;
		// Directory structure models are not traversed, which leaves both queues null and makes
		// the iterator empty from the start.
		final MIRObject mirObject = profiler.getMIRObject(root.getObjectDefinition());
		if (!(mirObject instanceof MIRDirectoryStructureModel)) {
			final TraverseModel traverseModel = new TraverseModel();
			// The visitor gathers features and element maps during the walk, and they become the
			// two work queues.
			mirObject.depthTraversal(traverseModel);
			this.features = traverseModel.getFeatures();
			this.elementMaps = traverseModel.getElementMaps();
		}
	}

	protected void fetchNextLink() throws MIRException {
		// Null here means the root was a directory structure model; elementMaps is null in the
		// same case, so this guard protects both loops.
		if (features == null) {
			return;
		}

		// Each loop stops as soon as one map or feature has produced at least one link, so a call
		// does only the work needed for the next batch.
		while (elementMaps.size() > 0 && linksCache.size() == 0) {
			final MIRElementMap mirElementMap = elementMaps.remove();
			// A client element may resolve to none, one or several profiled objects; with none,
			// the map yields nothing.
			List<ProfiledObjectWithParent> clients = getLineageProfileObjects(mirElementMap.getClientElement());
			if (clients.size() == 0) {
				continue;
			}
			for (ProfiledObjectWithParent client : clients) {
				final ProfiledObject clientObject = client.getObject();
				final ProfiledObject clientParent = client.getParent();
				//ELEMENT MAP
				final Iterator<MIRElement> itrSupplierElements = mirElementMap.getSupplierElements().iterator();
				while (itrSupplierElements.hasNext()) {
					final MIRElement mirElement = itrSupplierElements.next();
					List<ProfiledObjectWithParent> suppliers = getLineageProfileObjects(mirElement);
					if (suppliers.size() == 0) {
						continue;
					}
					for (ProfiledObjectWithParent supplier : suppliers) {
						// Semantic links run from the supplier to the client, which is the
						// opposite direction from the feature-based lineage links built below.
						final LineageProfileLink lineageProfileLink = new LineageProfileLink(supplier.getObject(),
																							 clientObject,
																							 LINK_TYPE.SEMANTIC_LINK);
						lineageProfileLink.setSourceParent(supplier.getParent().getObjectDefinition());
						lineageProfileLink.setDestinationParent(clientParent.getObjectDefinition());
						linksCache.add(lineageProfileLink);
					}
				}
			}
		}

		// Get next feature
		while (features.size() > 0 && linksCache.size() == 0) {
			// Features are removed from the queue, so each one is examined once over the whole
			// iteration.
			final MIRFeature clientFeature = features.remove();
			//FEATURE MAP
			List<ProfiledObjectWithParent> clients = getLineageProfileObjects(clientFeature);

			if (clients.size() == 0) {
				// Falls back to a classifier that can stand in for the feature when the feature
				// itself does not resolve.
				clients = getRepresentativeClassifier(clientFeature);
				//Ignore feature
				if (clients.size() == 0) {
					continue;
				}
			}

			for (ProfiledObjectWithParent client : clients) {
				// get destination feature
				final Stack<String> destinationOperations = new Stack<String>();
				final Stack<String> destinationDescriptions = new Stack<String>();
				final Stack<String> destinationClassifierOperations = new Stack<String>();
				final Stack<String> destinationClassifierDescriptions = new Stack<String>();
				getDestinationFeatures(client,
									   clientFeature,
									   linksCache,
									   destinationOperations,
									   destinationDescriptions,
									   destinationClassifierOperations,
									   destinationClassifierDescriptions,
									   null);
				//SUMMARY TASK RAW FILE.
				if (clientFeature instanceof MIRConnectionDataAttribute) {
					// Only connection data attributes are searched for summary maps. The operation
					// and description stacks are reused because the feature-map search has left
					// them empty.
					getSummaryFeatures(client,
									   (MIRConnectionDataAttribute) clientFeature,
									   linksCache,
									   destinationOperations,
									   destinationDescriptions);

				}
			}
		}
	}

	/**
	 * Answers true for any pair of objects; being protected, it can be overridden.
	 */
	protected boolean isProcessChildren(final ProfiledObject from, final ProfiledObject to) throws MIRException {
		return true;
	}

	private void getSummaryFeatures(ProfiledObjectWithParent client,
									final MIRConnectionDataAttribute clientCDA,
									final List<ProfileLink> linksCache,
									final Stack<String> destinationOperations,
									final Stack<String> destinationDescriryptions) throws MIRException {
		// Starts the summary-map walk with its own visited set, separate from the one used for
		// feature maps.
		getNextSummaryFeatures(client,
							   clientCDA,
							   linksCache,
							   destinationOperations,
							   destinationDescriryptions,
							   new HashSet<MIRFeature>());
	}

	/**
	 * Follows summary maps depth-first. A destination that resolves to profiled objects ends the
	 * path with one summary link per supplier, carrying the texts of all maps crossed so far; an
	 * unresolved destination is walked through. Example: attribute A maps to unprofiled B, which
	 * maps to profiled C, giving one link from A to C with both maps' operations stacked.
	 */
	protected void getNextSummaryFeatures(ProfiledObjectWithParent client,
										  final MIRFeature clientFeature,
										  final List<ProfileLink> linksCache,
										  final Stack<String> destinationOperations,
										  final Stack<String> destinationDescriryptions,
										  final HashSet<MIRFeature> visited) throws MIRException {
		// avoid cycles
		if (visited.contains(clientFeature)) {
			return;
		}
		// Marking the feature before walking its maps stops cycles and keeps a feature reached by
		// two paths from being walked twice in one search.
		visited.add(clientFeature);
		// get summary lineage links for feature
		final Iterator<MIRSummaryMap> itrFeatureMaps = clientFeature.getSourceOfSummaryMapIterator();

		while (itrFeatureMaps.hasNext()) {
			final MIRSummaryMap summaryMap = itrFeatureMaps.next();
			// Each summary map pushes exactly one entry onto each stack, which matches the pops at
			// the end of this loop body.
			pushNonEmptyString(summaryMap.getOperation(), destinationOperations);
			pushNonEmptyString(summaryMap.getDescription(), destinationDescriryptions);
			String contentPath;
			// An empty external content id gives an empty runtime path instead of a profiler
			// lookup.
			if (summaryMap.getExternalContentId().isEmpty()) {
				contentPath = "";
			}
			else {
				contentPath = profiler.getRuntimeTaskContentPath(summaryMap.getExternalContentId());
			}

			final MIRFeature destinationFeature = summaryMap.getDestinationFeature();

			if (null != destinationFeature) {
				// get destination feature
				final List<ProfiledObjectWithParent> suppliers = getLineageProfileObjects(destinationFeature);

				if (suppliers.size() == 0) {
					getNextSummaryFeatures(client,
										   destinationFeature,
										   linksCache,
										   destinationOperations,
										   destinationDescriryptions,
										   visited);
				}
				else {
					for (ProfiledObjectWithParent supplier : suppliers) {
						// The source is the client attribute and the destination is the resolved
						// supplier; the runtime path and the map's decorations go with the link.
						final SummaryLineageProfileLink lineageLink = new SummaryLineageProfileLink(client.getObject(),
																									supplier.getObject(),
																									destinationOperations,
																									destinationDescriryptions);
						lineageLink.setSourceParent(client.getParent().getObjectDefinition());
						lineageLink.setDestinationParent(supplier.getParent().getObjectDefinition());
						lineageLink.setRuntimePath(contentPath);
						lineageLink.setDecorations(summaryMap.getDecorations());
						linksCache.add(lineageLink);
					}
				}
			}
			// Popping after the recursion restores the stacks for the next sibling map, so texts
			// from one branch never reach another.
			destinationOperations.pop();
			destinationDescriryptions.pop();
		}
	}

	private void getDestinationFeatures(ProfiledObjectWithParent client,
										final MIRFeature clientFeature,
										final List<ProfileLink> linksCache,
										final Stack<String> destinationOperations,
										final Stack<String> destinationDescriptions,
										final Stack<String> destinationClassifierOperations,
										final Stack<String> destinationClassifierDescriptions,
										LINK_TYPE linkType) throws MIRException {
		// iterate DFS on all features and its destination feature map links
		getNextDestinationFeatures(client,
								   clientFeature,
								   new HashSet<MIRObject>(),
								   linksCache,
								   destinationOperations,
								   destinationDescriptions,
								   destinationClassifierOperations,
								   destinationClassifierDescriptions,
								   linkType);
	}

	/**
	 * Depth-first search over outgoing maps. For each map it pushes the map's texts, then either
	 * emits one link per resolved supplier or, if the destination resolves to nothing, recurses
	 * into it, and it pops the texts afterwards. It runs the data pass, the control pass and then
	 * the report fields for the same feature. The link type passed down is kept, so a path entered
	 * through a control map stays control lineage even across later data maps.
	 */
	protected void getNextDestinationFeatures(ProfiledObjectWithParent client,
											  final MIRFeature clientFeature,
											  final HashSet<MIRObject> visited,
											  final List<ProfileLink> linksCache,
											  final Stack<String> destinationOperations,
											  final Stack<String> destinationDescriptions,
											  final Stack<String> destinationClassifierOperations,
											  final Stack<String> destinationClassifierDescriptions,
											  LINK_TYPE linkType)
			throws MIRException {
		// avoid cycles
		if (visited.contains(clientFeature)) {
			return;
		}
		// The set holds features from both passes, so a feature first reached through a data map
		// is not expanded again through a control map.
		visited.add(clientFeature);
		// ----------------------------------------------- DATA LINEAGE
		LINK_TYPE providedlinkType = (linkType == null) ? LINK_TYPE.DATA_LINEAGE : linkType;
		// get data lineage links for feature
		final Iterator<MIRFeatureMap> itrFeatureMaps = clientFeature.getSourceOfFeatureMapIterator();

		while (itrFeatureMaps.hasNext()) {
			final MIRFeatureMap featureMap = itrFeatureMaps.next();
			// get destination feature
			final MIRFeature destinationFeature = featureMap.getDestinationFeature();

			// Both text pairs are pushed before the destination is checked, so the four pops below
			// always balance, even for a map with no destination feature.
			addFeatureOperations(featureMap, destinationOperations, destinationDescriptions);
			addClassifierOperations(featureMap.getClassifierMap(),
									destinationClassifierOperations,
									destinationClassifierDescriptions);
			if (null != destinationFeature) {
				// get destination feature
				final List<ProfiledObjectWithParent> suppliers = getLineageProfileObjects(destinationFeature);
				if (suppliers.size() == 0) {
					getNextDestinationFeatures(client,
											   destinationFeature,
											   visited,
											   linksCache,
											   destinationOperations,
											   destinationDescriptions,
											   destinationClassifierOperations,
											   destinationClassifierDescriptions,
											   providedlinkType);
				}
				else {
					for (ProfiledObjectWithParent supplier : suppliers) {
						final LineageProfileLink lineageLink = new LineageProfileLink(client.getObject(),
																					  supplier.getObject(),
																					  destinationOperations,
																					  destinationDescriptions,
																					  destinationClassifierOperations,
																					  destinationClassifierDescriptions,
																					  providedlinkType);
						// The profiled object for the classifier map's database operation, or null
						// if the map has none.
						lineageLink.setDatabaseOperation(getProcessNode(featureMap));
						lineageLink.setSourceParent(client.getParent().getObjectDefinition());
						lineageLink.setDestinationParent(supplier.getParent().getObjectDefinition());
						linksCache.add(lineageLink);
					}
				}
			}
			destinationOperations.pop();
			destinationDescriptions.pop();
			destinationClassifierOperations.pop();
			destinationClassifierDescriptions.pop();
		}

		// ----------------------------------------------- CONTROL LINEAGE
		providedlinkType = LINK_TYPE.CONTROL_LINEAGE;
		// get control lineage links for feature
		final Iterator<MIRFeatureMap> itrControlFeatureMaps = clientFeature.getControlOfFeatureMapIterator();

		while (itrControlFeatureMaps.hasNext()) {
			final MIRFeatureMap featureMap = itrControlFeatureMaps.next();
			// get destination feature
			final MIRFeature destinationFeature = featureMap.getDestinationFeature();

			//skip classifier operations for condition lineage within the same classifier
			boolean noClassifier = ((clientFeature instanceof MIRCondition) && destinationFeature != null &&
					destinationFeature.getClassifier() == clientFeature.getClassifier());

			// When a condition controls a feature of its own classifier, the classifier map texts
			// are neither pushed nor popped, and the classifier stacks stay as the outer path left
			// them.
			addFeatureOperations(featureMap, destinationOperations, destinationDescriptions);
			if (!noClassifier) {
				addClassifierOperations(featureMap.getClassifierMap(),
										destinationClassifierOperations,
										destinationClassifierDescriptions);
			}
			if (null != destinationFeature) {
				// get destination feature
				final List<ProfiledObjectWithParent> suppliers = getLineageProfileObjects(destinationFeature);
				if (suppliers.size() == 0) {
					// Everything reached beyond a control map is reported as control lineage.
					getNextDestinationFeatures(client,
											   destinationFeature,
											   visited,
											   linksCache,
											   destinationOperations,
											   destinationDescriptions,
											   destinationClassifierOperations,
											   destinationClassifierDescriptions,
											   LINK_TYPE.CONTROL_LINEAGE);
				}
				else {
					for (ProfiledObjectWithParent supplier : suppliers) {
						final LineageProfileLink lineageLink = new LineageProfileLink(client.getObject(),
																					  supplier.getObject(),
																					  destinationOperations,
																					  destinationDescriptions,
																					  destinationClassifierOperations,
																					  destinationClassifierDescriptions,
																					  providedlinkType);
						lineageLink.setDatabaseOperation(getProcessNode(featureMap));
						lineageLink.setSourceParent(client.getParent().getObjectDefinition());
						lineageLink.setDestinationParent(supplier.getParent().getObjectDefinition());
						linksCache.add(lineageLink);
					}
				}
			}
			destinationOperations.pop();
			destinationDescriptions.pop();
			if (!noClassifier) {
				destinationClassifierOperations.pop();
				destinationClassifierDescriptions.pop();
			}
		}

		// ---------------------------------------------- Feature report links
		//
		// Get feature report fields/elements and create link from client to destination
		final Iterator<MIRReportField> itrReportFields = clientFeature.getReportFieldIterator();
		// Header report fields are skipped. Other fields become data lineage links that carry the
		// current path texts, with no texts of their own and no recursion.
		while (itrReportFields.hasNext()) {
			final MIRReportField mirReportField = itrReportFields.next();
			if (LineageUtil.isHeaderReportField(mirReportField)) {
				continue;
			}
			final List<ProfiledObjectWithParent> destinations = getLineageProfileObjects(mirReportField);

			if (destinations.size() == 0) {
				continue;
			}

			for (ProfiledObjectWithParent destination : destinations) {
				final LineageProfileLink lineageLink = new LineageProfileLink(client.getObject(),
																			  destination.getObject(),
																			  destinationOperations,
																			  destinationDescriptions,
																			  destinationClassifierOperations,
																			  destinationClassifierDescriptions,
																			  LINK_TYPE.DATA_LINEAGE);
				lineageLink.setSourceParent(client.getParent().getObjectDefinition());
				lineageLink.setDestinationParent(destination.getParent().getObjectDefinition());
				linksCache.add(lineageLink);
			}
		}
	}

	private ProfiledObject getProcessNode(MIRFeatureMap featureMap) throws MIRException {
		// Reads the database operation from the map's classifier map.
		MIRClassifierMap classifierMap = featureMap.getClassifierMap();
		MIROperation job = classifierMap.getDatabaseOperation();
		if (job != null) {
			return profiler.getObject(job);
		}
		return null;
	}

	/**
	 * If a feature has no representation in the Profile, for example a Feature is not supported by the model or is "Ignored"
	 * the classifier is returned.
	 */
	private List<ProfiledObjectWithParent> getRepresentativeClassifier(final MIRFeature clientFeature)
			throws MIRException {
		/*
		 * This is a top table selection that does not have any other feature profiled (check Profiled classifier link types)
		 */
		final List<ProfiledObjectWithParent> clients = new ArrayList<ProfiledObjectWithParent>();
		// The feature's classifier is resolved like any endpoint, and each profiled classifier
		// found is then checked against its MIR definition.
		final List<ProfiledObjectWithParent> clientClassifiers = getLineageProfileObjects(clientFeature.getClassifier());
		for (ProfiledObjectWithParent clientClassifier : clientClassifiers) {
			final ProfiledObject profiledClassifier = clientClassifier.getObject();
			final MIRObject mirObject = profiler.getMIRObject(profiledClassifier.getObjectDefinition());
			if (mirObject instanceof MIRClassifier) {
				final MIRClassifier mirClassifier = (MIRClassifier) mirObject;
				// if there is at most one feature in the classifier
				// and no feature is in the profile, then the classifier
				// is a representative node for the lineage link.
				if (mirClassifier.getFeatureCount() <= 1) {
					boolean representativeNode = true;
					// if any feature of the classifier is in the
					// profile then the classifier in the profile
					// by default is not a representative classifier
					for (ProfiledObject link : profiler.getLinks(profiledClassifier)) {
						// One profile link with type code 3 whose definition is an instance of
						// type 77 is enough to disqualify the classifier, because the flag never
						// turns back to true.
						if (link.getLinkType() == 3 &&
								link.getObjectDefinition().isInstanceOf((short) 77)) {
							representativeNode = false;
						}
					}
					// Example: a classifier with one feature and no such link is returned with its
					// parent, while a classifier with two features is never returned.
					if (representativeNode) {
						ProfiledObject parent = profiler.getParent(profiledClassifier);
						clients.add(new ProfiledObjectWithParent(profiledClassifier, parent));
					}
				}
			}
		}
		return clients;
	}

	private void addFeatureOperations(MIRFeatureMap featureMap,
									  final Stack<String> destinationOperations,
									  final Stack<String> destinationDescriptions) {
		// Exactly one entry per stack, matching the pops made by the callers.
		pushNonEmptyString(featureMap.getOperation(), destinationOperations);
		pushNonEmptyString(featureMap.getDescription(), destinationDescriptions);
	}

	private void addClassifierOperations(MIRClassifierMap classifierMap,
										 final Stack<String> destinationClassifierOperations,
										 final Stack<String> destinationClassifierDescriptions) {
		pushNonEmptyString(classifierMap.getOperation(), destinationClassifierOperations);
		pushNonEmptyString(classifierMap.getDescription(), destinationClassifierDescriptions);
	}

	protected ProfiledObject getValidProfileObject(final MIRObject mirObject) throws MIRException {
		// Gives the profiled object only when the profiler knows the MIR object and its definition
		// is in the valid id set; otherwise gives null.
		final ProfiledObject profiledObject = profiler.getObject(mirObject);

		if (profiledObject != null && validObjectIds != null && validObjectIds.contains(profiledObject.getObjectDefinition())) {
			return profiledObject;
		}

		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		try {
			// Traversal work happens only when the cache is empty; with links already cached this
			// returns at once.
			fetchNextLink();
			return linksCache.size() != 0;
		}
		catch (MIRException e) {
			// A model error is logged and raised as NoSuchElementException, since Iterator methods
			// cannot throw checked exceptions.
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			throw new NoSuchElementException(e.getMessage());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#next()
	 */
	@Override
	public ProfileLink next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// The hasNext call above guarantees the stack is not empty here.
		return linksCache.pop();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		// Links are computed on the fly, so there is nothing to remove.
		throw new UnsupportedOperationException();
	}

	protected List<ProfiledObjectWithParent> getLineageProfileObjects(final MIRObject mirObject) throws MIRException {
		final ArrayList<ProfiledObjectWithParent> profileObjects = new ArrayList<ProfiledObjectWithParent>();
		// Resolution order: the object itself with its parent if it is valid, otherwise the
		// representative classifiers for features only, otherwise an empty list, never null.
		final ProfiledObject profiledObject = getValidProfileObject(mirObject);
		if (null != profiledObject) {
			ProfiledObject parent = profiler.getParent(profiledObject);
			profileObjects.add(new ProfiledObjectWithParent(profiledObject, parent));
		}
		else if (mirObject instanceof MIRFeature) {
			return getRepresentativeClassifier((MIRFeature) mirObject);
		}
		return profileObjects;
	}

	/**
	 * Pushes every value, turning null into an empty string, so every push has a matching pop.
	 */
	protected void pushNonEmptyString(String value, final Stack<String> cache) {
		if (value == null) {
			value = "";
		}
		cache.push(value);
	}
}
