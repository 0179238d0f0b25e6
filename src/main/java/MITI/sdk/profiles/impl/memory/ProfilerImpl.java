/*
 * Exposes a model held in a MIRMixCache through the Profiler interface by passing each query to a
 * MIRProfiler, which reads the cache through a MemoryDataProvider. Both constructors log
 * environment details, add lineage links to the root model, and then call init, which builds the
 * engine, registers a profile name for the root model's id and resolves the root profiled object.
 * Almost every query looks up a profile name in modelToProfile by the object's model id, so a
 * model should be registered through addProfile before its objects are resolved. Content models
 * enter through load, which registers their profile, and leave through unload, which drops them
 * from the cache and the system id cache.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.lineage.links.LineageUtil;
import MITI.lineage.links.ModelLineageAugmenter;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRJoinRelationship;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIR_Object;
import MITI.sdk.id.MIRSystemId;
import MITI.sdk.id.MIRSystemIdCache;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Profiler backed by an in-memory model cache.
 */
public class ProfilerImpl implements Profiler {

	/**
	 * Core engine, created in init; every attribute, link, path and parent query is passed to it.
	 */
	private MIRProfiler profiler = null;

	/**
	 * Resolved at the end of init; serves as the default start point for paths and as the
	 * reference object for parents within the root model.
	 */
	private ProfiledObject rootProfiledObject;

	/**
	 * Shared with dataProvider and used to convert between MIR objects, definitions and
	 * identifiers, and to load or drop content models.
	 */
	private MIRMixCache cache;

	private MemoryDataProvider dataProvider;

	/**
	 * Read by getObjectIdentity and isRepeatableIdentity; unload removes a model from it along
	 * with the cache.
	 */
	private MIRSystemIdCache systemIdCache = new MIRSystemIdCache();

	/** Maps Model IDs to profile names. */
	private HashMap<Integer, String> modelToProfile = new HashMap<>();

	/** If not null, then any loaded models will use this profile. */
	private String rootProfile = null;

	/**
	 * False unless set; only createIterator reads it, passing it to MultiModelIterator.
	 */
	private boolean skipOverOlapModels;

	/**
	 * Creates the profiler based on the given MIRModel.
	 */
	public ProfilerImpl(MIRModel model, MIRMixCache cache, String rootProfile) throws MIRException {
		// Logging comes first, so the environment details are recorded even if augmentation or
		// init throws.
		printEnvInfo();

		// Augment the model with lineage links before profiling.
		new ModelLineageAugmenter(model);

		// Augmentation runs before init, so the root profiled object is resolved after the lineage
		// links have been added.
		init(model, cache, rootProfile);
	}

	/**
	 * Creates the profiler from a model file or a directory.
	 */
	public ProfilerImpl(File file, String rootProfile) throws MIRException {
		printEnvInfo();
		MIRMixCache mixCache = null;
		MIRModel model = null;
		// A missing path becomes a MIRException carrying the absolute path before any cache is
		// built.
		if (!file.exists()) {
			throw new MIRException(PRFLR.INPUT_FILE_NOT_FOUND.getMessage(file.getAbsolutePath()));
		}
		// A directory gives a cache rooted at it, with the model built from the directory
		// structure; a single file gives a cache with no root directory that reads just that file.
		if (file.isDirectory()) {
			mixCache = new MIRMixCache(MIRLogger.getLogger(), file);
			model = (MIRModel) mixCache.loadDirectoryStructure();
		} else {
			mixCache = new MIRMixCache(MIRLogger.getLogger(), null);
			model =  mixCache.readFile(file);
		}
		PRFLR.MSG_LOADING_ROOT_MODEL.log(model.getName());

		// Augment the model with lineage links before profiling.
		new ModelLineageAugmenter(model);

		init(model, mixCache, rootProfile);
	}

	/**
	 * Logs hardware, operating system, Java, encoding and version details; the version stays
	 * "unknown" when no version info is loaded for the jar holding this class.
	 */
	private void printEnvInfo() {
		PRFLR.MSG_ENV_INFO.log("Processor and Memory: " + MachineInfo.getHardware());
		PRFLR.MSG_ENV_INFO.log("Operating System: " + MachineInfo.getSoftware());
		PRFLR.MSG_ENV_INFO.log("Java Environment: " + MachineInfo.getJavaInfo());
		PRFLR.MSG_ENV_INFO.log("File Encoding: " + MachineInfo.getEncoding());
		String version = "unknown";
		VersionInfo info = VersionInfo.loadMitiJar(ProfilerImpl.class);
		if (info != null) {
			// For example, a version string "X" and date "D" are logged as "X - D".
			version = info.getVersionString() + " - " + info.getDate();
		}
		PRFLR.MSG_ENV_INFO.log("Profiler version:" + version);
	}

	/**
	 * Performs final initialization of this class.
	 */
	private void init(MIRModel model, MIRMixCache cache, String rootProfile) throws MIRException {
		// Pick a profile to use.
		this.rootProfile = rootProfile;

		// Create the core profiling engine.
		this.cache = cache;
		// The cache is set before the provider is built over it, and the provider must exist
		// before the engine that reads through it.
		this.dataProvider = new MemoryDataProvider(this.cache);
		this.profiler = new MIRProfiler(dataProvider);

		// Initialize the entry point to the profiling engine.
		ObjectDefinition rootProfilableObjectDefinition = this.cache.getObjectDefinition(model);
		// Registration must come before the getObject call below, because getProfileName reads
		// modelToProfile and would otherwise give null for the root model.
		addProfile(model, rootProfilableObjectDefinition, this.rootProfile);
		this.rootProfiledObject = this.profiler.getObject(rootProfilableObjectDefinition, getProfileName(rootProfilableObjectDefinition));
	}

	/**
	 * @param objectId The object whose profile is to be retrieved
	 */
	private String getProfileName(ObjectIdentifier objectId) {
		// A null identifier gives null, and so does a model id that was never registered.
		if (objectId == null) {
			return null;
		}
		return modelToProfile.get(objectId.getModelId());
	}

	/**
	 * @param profileName The profile to use, or null to use the profile of the model's metadata origin.
	 */
	private void addProfile(MIRModel  model, ObjectIdentifier  objectId, String profileName) throws MIRException {
		// With no explicit name, the profile id of the model's metadata origin is used; an id with
		// no known profile throws IllegalStateException rather than MIRException.
		if (profileName == null) {
			MIRMetadataOrigin mmo = model.getMetadataOrigin();
			MIRProfile  profile =  MIRProfiler.getProfile(mmo.getProfileId());
			if (profile == null) {
				throw new IllegalStateException(PRFLR.PROFILE_NOT_FOUND.getMessage(Integer.toString(mmo.getProfileId())));
			}
			profileName = profile.getName();
		}
		// A later registration for the same model id replaces the earlier name.
		this.modelToProfile.put(objectId.getModelId(), profileName);
		PRFLR.USING_PROFILE.log(profileName, model.getName());
	}

	/**
	 * Registers the profile to use for the model that was loaded from the given content.
	 * @throws MIRException
	 */
	private void addContentProfile(MIRContent content, MIRModel model, ObjectIdentifier  objectId) throws MIRException {
		// When no root profile is set, the null name makes addProfile fall back to the model's
		// metadata origin.
		String profileName = null;

		// If rootProfile is specified, then select a profile based on the contentProfile setting.
		if (rootProfile != null) {
			// The content object is looked up under the root profile, and its entity's content
			// profile wins when set. Example: root "A" with content profile "B" registers "B";
			// with no content profile it registers "A".
			ProfiledObject rootProfileObject = profiler.getObject(getObjectDefinition(content), rootProfile);
			MIRProfileEntity profileEntity = getProfileEntity(rootProfileObject);
			profileName = (profileEntity.getContentProfile() != null) ? profileEntity.getContentProfile() : rootProfile;
		}
		addProfile(model, objectId, profileName);
	}

	@Override
	public ProfiledAttribute[] getAttributes(ProfiledObject po) throws MIRException {
		if (po == null) {
			return null;
		}

		ProfiledObjectDefinition pod = new ProfiledObjectDefinition(po.getObjectDefinition());
		ProfiledAttribute[] attributes = profiler.get(pod, getProfileName(pod));

		MIRObject mirObject = getMIRObject(po.getObjectDefinition());
		if (attributes != null && mirObject != null) {
			if (mirObject instanceof MIRConnectionDataAttribute) {
				MIRConnectionDataAttribute mcda = (MIRConnectionDataAttribute)mirObject;

				StringBuilder sb = new StringBuilder();
				// Builds one line for each summary map with a non-empty operation where this
				// attribute is the destination, prefixed by the content path and ": " when an
				// external content id is present. Example: path "root/folder/task" and operation
				// "SUM(x)" give "root/folder/task: SUM(x)\n".
				for (Iterator<MIRSummaryMap> i = mcda.getDestinationOfSummaryMapIterator(); i.hasNext();) {
					MIRSummaryMap sm = i.next();
					String op = sm.getOperation();
					if (op != null && !op.isEmpty()) {
						if (!sm.getExternalContentId().isEmpty()) {
							sb.append(getRuntimeTaskContentPath(sm.getExternalContentId()));
							sb.append(": ");
						}
						sb.append(op);
						sb.append("\n");
					}
				}
				final String summaryOperations = sb.toString();
				ProfiledAttribute currentSubjectCDMapsDisplay = getProfiledAttribute(attributes, (short) 358);
				// The engine's value is kept when the attribute is absent or no operation line was
				// built.
				if (currentSubjectCDMapsDisplay != null && !summaryOperations.isEmpty()) {
					currentSubjectCDMapsDisplay.setValue(summaryOperations);
				}
			} else if (mirObject instanceof MIRJoinRelationship) {
				MIRJoinRelationship mjr = (MIRJoinRelationship)mirObject;
				// Contexts are comma-separated ids; each is trimmed, resolved to a path and joined
				// with newlines. Example: "12, 34" gives path(12) + "\n" + path(34). An id that
				// resolves to an empty path adds no text, though a newline is still added when
				// earlier text exists.
				String[] destContexts = mjr.getContexts().split(",");
				ProfiledAttribute destContextsMapDisplay = getProfiledAttribute(attributes, (short) 500);
				if ( destContextsMapDisplay != null) {
					String destDir = "";
					for (String dcn : destContexts) {
						String tmpDir = getRuntimeTaskContentPath(dcn.trim());
						if (!destDir.isEmpty()) {
							destDir+="\n";
						}
						destDir+=tmpDir;
					}
					destContextsMapDisplay.setValue(destDir);
				}
			}
		}

		return attributes;
	}
	
	/**
	 * Linear scan that returns the first attribute with the given type; null when the array is
	 * null or nothing matches.
	 */
	private ProfiledAttribute getProfiledAttribute(ProfiledAttribute[] attributes, short searchedAttributeType) {
		if (attributes != null) {	
			for (ProfiledAttribute pa : attributes) {
				if (pa.getType() == searchedAttributeType) {
					return pa;
				}
			}
		}
		return null;
	}

	/**
	 * Paths are built only for MIRDiRuntimeContent objects, by joining names from the topmost
	 * ancestor down with "/". Example: "task" under "folder" under "root" gives
	 * "root/folder/task". A non-numeric id, an unresolved object or a MIRException gives "".
	 */
	public String getRuntimeTaskContentPath(String contentId) {
		String contentDir = "";
		try {
			MIRObject mirObjectFragment = getMIRObject(new ObjectIdentifier(0, Integer.parseInt(contentId)));
			if (mirObjectFragment != null && mirObjectFragment instanceof MIRDiRuntimeContent) {
				contentDir = mirObjectFragment.getName();
				MIRObject parent = mirObjectFragment.getParent();
				while (parent != null) {
					contentDir = parent.getName()+"/"+contentDir;
					parent = parent.getParent();
				}
			}
		} catch (MIRException | NumberFormatException ex) {
			// The path stays empty when the content cannot be resolved.
		}
		return contentDir;
	}

	@Override
	public ProfiledObject[] getLinks(ProfiledObject po) throws MIRException {
		if (po == null) {
			return null;
		}

		ProfiledObjectDefinition pod = new ProfiledObjectDefinition(po.getObjectDefinition());
		Set<ProfiledObject> links = profiler.list(pod, getProfileName(pod));

		// A null set from the engine gives null rather than an empty array.
		return links == null ? null : links.toArray(new ProfiledObject[links.size()]);
	}

	@Override
	public ProfiledObject[] getObjectPath(ProfiledObject startPoint, ProfiledObject endPoint) throws MIRException {
		if (endPoint == null) {
			return null;
		}

		// A null start point defaults to the root object; a null end point gives null before any
		// lookup.
		if (startPoint == null) {
			startPoint = rootProfiledObject;
		}

		ProfiledObjectDefinition endPod = endPoint.getObjectDefinition();
		ProfiledObjectDefinition startPod = startPoint.getObjectDefinition();

		// The engine takes the end point first, and the profile is chosen by the end point's
		// model.
		return profiler.getObjectPath(endPod, startPod, getProfileName(endPod));
	}

	public ProfiledObject[] getObjectPath(ObjectDefinition endPoint, ObjectDefinition startPoint) throws MIRException {
		if (endPoint == null) {
			return null;
		}

		if (startPoint == null) {
			// Same defaults as the overload above, applied to raw definitions.
			startPoint = rootProfiledObject.getObjectDefinition();
		}

		return profiler.getObjectPath(endPoint, startPoint, getProfileName(endPoint));
	}

	@Override
	public ProfiledObject getParent(ProfiledObject currMIRObjectFromLink) throws MIRException {
		if (currMIRObjectFromLink == null) {
			return null;
		}

		ProfiledObjectDefinition pod = currMIRObjectFromLink.getObjectDefinition();
		ObjectDefinition rmPod = rootProfiledObject.getObjectDefinition();

		String profileName = getProfileName(pod);

		boolean isInGroup = pod.getGroupName() != null;

		// Objects in the root model get their parent from the engine relative to the root object
		// itself.
		if (pod.getModelId() == rmPod.getModelId()) {
			return profiler.getParent(pod, rmPod, profileName, false);
		}

		boolean isDirStructContent = pod.isInstanceOf((short) 218);
		// Non-group objects passing this type check take the parent of their underlying MIR
		// object, resolved with the profile of that parent's model.
		if (isDirStructContent && !isInGroup) {
			// Use the parent of the underlying model object
			MIRObject mirObject = getMIRObject(pod);
			ProfiledObject parent = getObject(mirObject.getParent());
			return parent;
		}

		// Use the root model as target object
		rmPod = getRootModel(currMIRObjectFromLink).getObjectDefinition();
		return profiler.getParent(pod, rmPod, profileName, false);
	}

	@Override
	public ProfiledObject getRootObject() {
		return rootProfiledObject;
	}

	/**
	 * Converts through the cache to a definition, then resolves it with the profile registered for
	 * that model.
	 */
	ProfiledObject getObject(MIRObject object) throws MIRException {
		return getObject(cache.getObjectDefinition(object));
	}

	@Override
	public ObjectDefinition getObjectDefinition(MIRObject object) {
		return cache.getObjectDefinition(object);
	}

	public ObjectIdentifier getObjectIdentifier(MIRObject object) {
		return cache.getObjectIdentifier(object);
	}

	ProfiledObject getObject(ObjectDefinition obj) throws MIRException {
		return profiler.getObject(obj, getProfileName(obj));
	}

	ProfiledObject[] getObjectPath(ProfiledObject startPoint) throws MIRException {
		if (startPoint == null) {
			return null;
		}

		// Returns the engine's path between the given object and the root object, using the given
		// object's profile.
		return profiler.getObjectPath(startPoint.getObjectDefinition(), rootProfiledObject.getObjectDefinition(), getProfileName(startPoint.getObjectDefinition()));
	}

	@Override
	public MIRObject getMIRObject(ObjectIdentifier obj) throws MIRException {
		return cache.getMirObject(obj);
	}

	@Override
	public MIRProfileEntity getProfileEntity(ProfiledObject object) throws MIRException {
		// Group objects have no entity, so callers must handle null here.
		if (object.getObjectDefinition().getGroupName() != null) {
			return null; // No entities for groups
		}
		return profiler.getProfileEntity(getProfileName(object.getObjectDefinition()), object);
	}

	public MIRProfileLink getProfileLink(ProfiledObject object, ProfiledObject linkedObject) throws MIRException {
		// Null when the linked object has no link id or the source object is a group; otherwise
		// the source entity looks up the link by id, given the linked object's own entity.
		if (linkedObject.getLinkId() == null) {
			return null;
		}
		MIRProfileEntity profileEntity = getProfileEntity(object);
		if (profileEntity == null) {
			return null; // Groups have no profile entity
		}
		return profileEntity.getProfileLink(linkedObject.getLinkId(), getProfileEntity(linkedObject));
	}

	@Override
	public MIRProfileGroup getProfileGroup(ProfiledObject object) throws MIRException {
		// Only group objects have groups; the group is looked up by name in the entity's group
		// map, and null is returned when the entity has no map.
		if (object.getObjectDefinition().getGroupName() == null) {
			return null; // There are no profile groups for model objects
		}
		MIRProfileEntity profileEntity = profiler.getProfileEntity(getProfileName(object.getObjectDefinition()), object);
		if (profileEntity.getGroups() != null) {
			return profileEntity.getGroups().get(object.getObjectDefinition().getGroupName());
		}
		return null;
	}

	MIRObjectCache getCache() {
		return cache;
	}

	boolean load(MIRObject obj) throws MIRException {
		// Objects passing this type check are treated as MIRContent; any other object is ignored
		// and false is returned.
		if (MIR_Object.isInstanceOf(obj.getElementType(), (short) 159)) {
			MIRContent content = (MIRContent)obj;
			File file = cache.getFile(content);
			// Fails with a MIRException naming the file and the content before any loading is
			// tried.
			if (!file.exists()) {
				throw new MIRException("The model file " + file.getName() + " does not exist for content '" + obj.getName()
				+ "'");
			}
			// The model is loaded into the cache first, so its identifier can be taken from the
			// cache for profile registration, with lineage links added in between.
			MIRModel model = cache.loadModel(content);
			new ModelLineageAugmenter(model);
			ObjectIdentifier objId = cache.getObjectIdentifier(model);
			addContentProfile(content, model, objId);
			return true;
		}
		return false;
	}

	void unload(MIRObject obj) {
		// Drops the content's model from both the system id cache and the mix cache; other objects
		// are ignored.
		if (MIR_Object.isInstanceOf(obj.getElementType(), (short) 159)) {
			MIRContent content = (MIRContent)obj;
			MIRModel model = content.getModel();
			systemIdCache.remove(model);
			cache.removeModel(model);
		}
	}

	@Override
	public String getObjectIdentity(ProfiledObject po) throws MIRException {
		// Groups and objects not found in the cache have no identity and give null.
		if (po.getObjectDefinition().getGroupName() != null) {
			return null;
		}
		MIRObject mirObject = getMIRObject(po.getObjectDefinition());
		if (mirObject == null) {
			return null;
		}
		MIRSystemId si = systemIdCache.getObjectIdentity(mirObject);

		return (si == null) ? null : si.getId();
	}

	@Override
	public ProfiledObject getRootModel(ProfiledObject po) throws MIRException {
		MIRObject mirObject = getMIRObject(po.getObjectDefinition());
		// Null when the object cannot be found in the cache.
		if (mirObject != null) {
			return getObject(mirObject.getRootModel());
		}
		return null;
	}

	@Override
	public Iterator<ProfileLink> createIterator(ProfiledObject startNode) throws MIRException {
		return createIterator(startNode, true);
	}

	/**
	 * @param doNotMergeExternalConnections Passed on to the multi-model iterator.
	 */
	private Iterator<ProfileLink> createIterator(ProfiledObject startNode, boolean doNotMergeExternalConnections) throws MIRException {
		if (startNode == null) {
			return null;
		}
		// Objects of this type get a MultiModelIterator, which uses the merge flag and the OLAP
		// skip setting; all others get a SingleModelIterator. The public overload always passes
		// true for the merge flag.
		if (startNode.getObjectDefinition().getObjectType() == 286) {
	        return new MultiModelIterator(this, startNode, doNotMergeExternalConnections, skipOverOlapModels);
		} else {
			return new SingleModelIterator(this, startNode);
		}
	}

	@Override
	public boolean isRepeatableIdentity(ProfiledObject po) throws MIRException {
		// Groups count as repeatable; a missing object or missing system id counts as not
		// repeatable, and otherwise the id is repeatable when it is not random.
		if (po.getObjectDefinition().getGroupName() != null) {
			return true;
		}
		MIRObject mirObject = getMIRObject(po.getObjectDefinition());
		if (mirObject == null) {
			return false;
		}
		MIRSystemId si = systemIdCache.getObjectIdentity(mirObject);
		return (si == null) ? false : !si.isRandom();
	}

	@Override
	public ProfiledObject getReportItemParent(ProfiledObject startNode) throws MIRException {
		// Only objects passing this type check are handed to LineageUtil; all others, and a null
		// result, give null.
		if (MIR_Object.isInstanceOf(startNode.getObjectDefinition().getObjectType(), (short) 123)) {
			MIRObject mirObject = getMIRObject(startNode.getObjectDefinition());
			MIRObject parent = LineageUtil.getReportItemParent(mirObject);
			return ( parent == null ) ? null : getObject( parent );
		}
		return null;
	}

	@Override
	public ProfiledObject getClassifier(ProfiledObject startNode) throws MIRException {
		ObjectDefinition objDef = startNode.getObjectDefinition();
		// Objects passing this type check get their parent from the engine relative to their root
		// model, with the last flag set to true; others get null.
		if (MIR_Object.isInstanceOf(objDef.getObjectType(), (short) 77)) {
			ProfiledObject parent = profiler.getParent(objDef, getRootModel(startNode).getObjectDefinition(), getProfileName(objDef), true);
			return parent;
		}
		return null;
	}

	@Override
	public ProfiledObject getDataPackage(ProfiledObject startNode) throws MIRException {
		ProfiledObjectDefinition objectDefinition = startNode.getObjectDefinition();
		MIRObject mirObject = cache.getMirObject(objectDefinition); 
		if (mirObject == null) {
			return null;
		}
		if (mirObject instanceof MIRClassifier) {
			return getObject(((MIRClassifier)mirObject).getDataPackage());
		}
		if (mirObject instanceof MIRStoredProcedure) {
			return getObject(((MIRStoredProcedure)mirObject).getDataPackage());
		}
		if (mirObject instanceof MIRDataPackage) {
			return getObject(((MIRDataPackage)mirObject).getNamespace());
		}
		return null;
	}

	@Override
	public boolean isConnection(ProfiledObject startNode) throws MIRException {
		ProfiledObjectDefinition objectDefinition = startNode.getObjectDefinition();
		MIRObject mirObject = cache.getMirObject(objectDefinition);
		if (mirObject == null) {
			return false;
		}
		if (mirObject instanceof MIRStoreContent) {
			return ((MIRStoreContent)mirObject).getConnectionOfDirectoryStructureModel() != null;
		}
		if (mirObject instanceof MIRStoreModel) {
			MIRStoreContent mirStoreContent = (MIRStoreContent) ((MIRStoreModel)mirObject).getContent();
			if (mirStoreContent != null) {
				return mirStoreContent.getConnectionOfDirectoryStructureModel() != null;
			}
		} else if (mirObject instanceof MIRStoreConnection) {
			return true;
		}
		return false;
	}

	@Override
	public StoreType getStoreType(ProfiledObject startNode) throws MIRException {
		ProfiledObjectDefinition objectDefinition = startNode.getObjectDefinition();
		MIRObject mirObject = cache.getMirObject(objectDefinition); 
		if (mirObject == null) {
			return null;
		}
		// -1 stays in place for objects that are neither store models nor store connections, so it
		// falls through to null.
		byte storeType = -1;
		if (mirObject instanceof MIRStoreModel) {
			storeType = ((MIRStoreModel)mirObject).getStoreType();
		} else if (mirObject instanceof MIRStoreConnection) {
			storeType = ((MIRStoreConnection)mirObject).getStoreType();
		}
		// Codes map as 0 RELATIONAL, 1 OLAP, 2 FILE, 3 LOGICAL and 4 REPORT; for example, a store
		// connection with code 2 gives FILE, and any other code gives null.
		if (storeType == 0) {
			return StoreType.RELATIONAL;
		} else if (storeType == 3) {
			return StoreType.LOGICAL;
		} else if (storeType == 2) {
			return StoreType.FILE;
		} else if (storeType == 1) {
			return StoreType.OLAP;
		} else if (storeType == 4) {
			return StoreType.REPORT;
		}
		return null;
	}

	@Override
	public MIRProfile getRootProfile() {
		// Null until init has resolved the root object; after that, the profile is found by the
		// name registered for the root model's id.
		if (rootProfiledObject == null) {
			return null;
		}
		return MIRProfiler.getProfile(modelToProfile.get(rootProfiledObject.getObjectDefinition().getModelId()));
	}

	@Override
	public void setSkipOverOlapModels(boolean skipOverOlapModels) {
		// Only iterators created after this call use the new value.
		this.skipOverOlapModels = skipOverOlapModels;
	}
}
