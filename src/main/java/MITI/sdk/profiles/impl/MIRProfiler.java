package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.SimpleAttributeComparator;
import MITI.sdk.profiles.SimpleLinkComparator;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.sdk.util.MIRSdkUtil;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.ArrayUtil;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The MIRProfiler is used to determine the type of business object (Profile Entity), its relationships (Profile Link/Group)
 * and the properties of the object (Profile Property).
 */
public class MIRProfiler {
	/**
	 * This is the profile getProfile falls back to when the requested name is not loaded.
	 */
	public final static String DEFAULT_PROFILE_NAME = "Meta Integration";
	public final static String MITI_PROFILE_ORIGINAL_NAME = "Meta Integration Original";
	
	/**
	 * The match is exact and case-sensitive, and profileName must not be null.
	 */
	public static boolean isMetaIntegrationProfile(String profileName) {
		return profileName.equals(DEFAULT_PROFILE_NAME)
			|| profileName.equals(MITI_PROFILE_ORIGINAL_NAME)
			|| profileName.equals("Meta Integration Semantic Mapping")
			|| profileName.equals("Repository")
			|| profileName.equals("SAP BusinessObjects Metadata Manager")
			;
	}	
		
	private final static String MITI_PROFILE_SEMANTIC_MAPPING = "Meta Integration Semantic Mapping";
	private final static String MITI_PROFILE_REPOSITORY = "Repository";


	/**
	 * All loaded profiles. The key is actually the profile name.
	 */
	private static TreeMap<String, MIRProfile> profiles = new TreeMap<String, MIRProfile>();
	/**
	 * getObjectName compares the entity's Name attribute against this identifier.
	 */
	private static AttributeIdentifier DEFAULT_NAME_ATTRIBUTE = new AttributeIdentifier((short) 174);

	/**
	 * Loads the mir profiles from the profiles folder of the jar holding the profile ids.
	 */
	public static void loadProfiles() throws MIRException {
		try {
			// The cast requires profileIds.xml to be served from a jar. Every entry under
			// profiles/profiles/ ending in .xml in that jar is loaded.
			URLConnection con = ProfileIds.class.getResource("/profiles/ids/profileIds.xml").openConnection();
			JarFile jfile = ((JarURLConnection) con).getJarFile();
			Enumeration<JarEntry> entries = jfile.entries();
			while (entries.hasMoreElements()) {
				JarEntry file = entries.nextElement();
				String filePath = file.getName();
				if (filePath.startsWith("profiles/profiles/") && filePath.endsWith(".xml")) {
					// Jar entry names carry no leading slash, and one is added so the lookup is
					// absolute rather than relative to the ProfileIds package.
					loadProfile(ProfileIds.class.getResource("/" + filePath));
				}
			}
		} catch (IOException ex) {
			// I/O failures surface unchecked, while MIRException from parsing a profile propagates
			// as is.
			throw new IllegalStateException(ex.getMessage(), ex);
		}
	}

	public static void loadProfiles(File sourceDir) throws MIRException {
		if (sourceDir.isDirectory()) {
			// A directory named include, in any case, is skipped together with everything under
			// it.
			if (sourceDir.getName().toLowerCase().equals("include")) {
				// ignore
				return;
			}

			File[] listFiles = sourceDir.listFiles();
			// listFiles returns null when the directory cannot be read, and it is then skipped.
			if (listFiles == null) {
				return;
			}
			for (File file : listFiles) {
				loadProfiles(file);
			}
		} else if (sourceDir.isFile() && sourceDir.getName().toLowerCase().endsWith(".xml")) {
			loadProfile(sourceDir);
		}
	}

	public static MIRProfile loadProfile(File profile) throws MIRException {
		if (profile == null) {
			return null;
		}

		try {
			// A file whose URL cannot be formed yields null instead of an exception.
			return loadProfile(profile.toURI().toURL());
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private static MIRProfile loadProfile(URL url) throws MIRException {
		if (url == null) {
			return null;
		}

		MIRProfile profile = new MIRProfile(url);
		// A profile with errors is returned to the caller but never registered. A later profile
		// with the same name replaces the earlier one.
		if (!profile.isErrorsInProfile) {
			// only add valid profiles
			profiles.put(profile.getName(), profile);
		}
		return profile;
	}

	public static int getProfileId(String profileName) throws MIRException {
		MIRProfile profile = profiles.get(profileName);
		if (profile != null) {
			return profile.getProfileId();
		}

		// Unknown or failed profiles report the Meta Integration id.
		return ProfileIds.META_INTEGRATION;
	}

	/**
	 * Returns the array of the loaded profile names.
	 * 
	 * @return the array of profile names
	 */
	public static String[] getProfileNames() {
		// Names come back in sorted order because the registry is a TreeMap.
		return profiles.keySet().toArray(new String[profiles.size()]);
	}

	/**
	 * Returns an MIRProfile instance for the name profileName, falling back to the default profile when it was not loaded, or null if the profile has
	 * no path.
	 * 
	 * @param profileName
	 *            the name of the profile we need
	 * @return a MIRProfile instance or null
	 * @throws IllegalStateException
	 *             if neither the profile nor the default profile was loaded
	 */
	public static MIRProfile getProfile(String profileName) {
		// An unknown name falls back to the default profile. The name must not be null, because
		// the map uses natural ordering.
		MIRProfile profile = profiles.get(profileName);
		if (profile == null) {
			profile = profiles.get(DEFAULT_PROFILE_NAME);
		}
		if (profile == null) {
			throw new IllegalStateException(PRFLR.PROFILE_NOT_FOUND.getMessage(profileName));
		}
		// The message names the requested profile even when the fallback was used.
		if (profile.getPath() == null) {
			System.err.println("Failed to load profile " + profileName);
			return null;
		}
		return profile;
	}

	public static boolean existsProfile(String profileName) {
		if (profiles.containsKey(profileName)) {
			return true;
		}

		return false;
	}

	public MIRProfiler(DataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * Loads the attribute information for an object defined by the the parameter object provided that the object has attributes listed in the profile and
	 * attributes are not null otherwise.
	 * 
	 * @param obj
	 *            the MIRObject to quiry for its attributes values
	 * @param profileName
	 *            the profile name
	 * @return an array with the attribute values or null
	 * @throws MIRException
	 */
	public ProfiledAttribute[] get(ObjectDefinition obj, String profileName) throws MIRException {
		// The result holds at most one entry. It is null when the object was skipped, and the
		// attribute array itself may be null.
		Map<ProfiledObject, ProfiledAttribute[]> rez = get(new ObjectDefinition[] { obj }, profileName, true);
		if (rez == null || rez.size() != 1) {
			return null;
		}

		return rez.values().iterator().next();
	}

	/**
	 * Loads the ProfiledObject identifiers without their attributes.
	 * 
	 * @param objs
	 *            the array of objects to query
	 * @param profileName
	 *            the profile used to load properties and edge entities
	 * @return the map from a list of objects to their attribute values
	 */
	public Map<ProfiledObject, ProfiledAttribute[]> shallowGet(ObjectDefinition[] objs, String profileName) throws MIRException {
		return get(objs, profileName, false);
	}

	/**
	 * Loads the P.O. identifiers and attributes.
	 * 
	 * @param objs
	 *            the array of objects to query
	 * @param profileName
	 *            the profile used to load properties and edge entities
	 * @return the map from a list of objects to their attribute values
	 */
	public Map<ProfiledObject, ProfiledAttribute[]> get(ObjectDefinition[] objs, String profileName) throws MIRException {
		return get(objs, profileName, true);
	}

	/**
	 * Returns null or a MIRObject for the identifier provided as parameter using the profile provided as second parameter only if the object is in the
	 * profile.
	 * 
	 * @param objectDefinition
	 *            the object identifier
	 * @param profileName
	 *            the profile name
	 * @return a MIRObject instance for the parameter provided otherwise null
	 * @throws MIRException
	 */
	public ProfiledObject getObject(ObjectDefinition objectDefinition, String profileName) throws MIRException {
		if (objectDefinition == null) {
			return null;
		}

		Map<ProfiledObject, ProfiledAttribute[]> rez = get(new ObjectDefinition[] { objectDefinition }, profileName, false);
		if (rez == null || rez.size() != 1) {
			return null;
		}

		return rez.keySet().iterator().next();
	}

	/**
	 * List the edges identifiers beginning with the object provided as parameter using MIRProfile instance provided as second parameter. The method can list
	 * edges to simple MIRObject or to groups of MIRObjects.
	 * 
	 * @param obj
	 *            the vertex object
	 * @param profileName
	 *            the profile used to get the edges
	 * @return a set of edges from obj
	 * @throws MIRException
	 */
	public Set<ProfiledObject> list(ObjectDefinition obj, String profileName) throws MIRException {
		// A group name means obj addresses a group node, so the children of that group are listed
		// rather than the object's own edges.
		String groupName = getGroupName(obj);
		if (groupName != null) {
			return listGroup(obj, groupName, profileName, false);
		}

		return listEntity(obj, profileName);
	}

	private String getGroupName(ObjectDefinition obj) {
		if (obj instanceof ProfiledObjectDefinition) {
			return ((ProfiledObjectDefinition) obj).getGroupName();
		}

		return null;
	}

	/**
	 * Lists the edges with the attributes for the MIRObject obj within the given group of its entity.
	 * 
	 * @param objectDefinition
	 *            the object to traverse
	 * @param groupName
	 *            the name of the group
	 * @param profileName
	 *            the profile used to resolve the class and the traversal paths.
	 * @param justOne
	 *            a flag specifying weather the method should find just one object or multiple
	 * @return null if logic cannot be applied and an array or stored ProfiledObjects.
	 * @throws MIRException
	 */
	private Set<ProfiledObject> listGroup(ObjectDefinition objectDefinition, String groupName, String profileName, boolean justOne) throws MIRException {
		MIRProfile miriProfile = getProfile(profileName);
		if (miriProfile == null) {
			return null;
		}
		MIRProfileEntity profileEntity = getProfileEntityByObjId(miriProfile, objectDefinition);
		if (profileEntity == null) {
			return null;
		}
		HashMap<String, MIRProfileGroup> edgeGroups = profileEntity.getGroups();
		if (edgeGroups == null) {
			return null;
		}
		MIRProfileGroup group = edgeGroups.get(groupName);
		if (group == null) {
			return null;
		}
		// Objects equal under SimpleLinkComparator collapse into one entry.
		Set<ProfiledObject> objects = new TreeSet<ProfiledObject>(new SimpleLinkComparator());

		ObjectDefinition objectDefinitionCopy = new ObjectDefinition(objectDefinition);

		// A group without links yields an empty set, whereas unresolved profile, entity or group
		// yields null.
		MIRProfileLink[] links = group.getProfileLinks();
		if (links != null) {
			listLinks(objectDefinitionCopy, miriProfile, links, objects, justOne);
		}
		return objects;
	}

	/**
	 * Gets all but first parents of the MIRObject. The first one is the MIRObject provided as parameter. If the list is null, then error occurred.
	 * 
	 * @param obj
	 *            the object to start traversing from
	 * @param profileName
	 *            the profile to be used to get the parents
	 * @return an array of ProfiledObjects, each with the fully set identifier or null if errors occured.
	 * @throws MIRException
	 */
	public ProfiledObject[] getObjectPath(ObjectDefinition obj, String profileName) throws MIRException {
		// The path ends at the object's root as reported by the provider.
		ObjectIdentifier toObject = dataProvider.getRoot(obj);
		return getObjectPath(obj, toObject, profileName);
	}

	/**
	 * Gets all but first parents of the MIRObject. The first one is the MIRObject provided as parameter. If the list is null, then error occurred.
	 * 
	 * @param parentObjectId
	 * @param objectDefinition
	 * @param profileName
	 * @return an array of ProfiledObjects, each with the fully set identifier or null if errors occured.
	 * @throws MIRException
	 */
	public ProfiledObject[] getObjectPath(ObjectDefinition parentObjectId, ObjectIdentifier objectDefinition, String profileName) throws MIRException {
		MIRProfile profileMap = getProfile(profileName);
		if (profileMap == null) {
			return null;
		}
		Stack<ProfiledObject> list = new Stack<ProfiledObject>();

		// getProfileEntityByObjId writes the entity's name into the definition it is given, so
		// both ends are copied here and the caller's definitions are never renamed by the walk.
		boolean rez = computeParentPath(parentObjectId instanceof ProfiledObjectDefinition ? new ProfiledObjectDefinition((ProfiledObjectDefinition) parentObjectId)
				: new ProfiledObjectDefinition(parentObjectId), new ProfiledObjectDefinition(objectDefinition, dataProvider.getObjectType(objectDefinition)),
				profileMap, list);
		if (!rez) {
			return null;
		}
		// The walk can also succeed on a target that compares equal without being this identifier,
		// so the last entry must be the requested object or the path is rejected.
		if (!objectDefinition.equals(list.peek().getObjectDefinition())) {
			return null;
		}

		// computeParentPath appends from the start object up to the target, so popping the stack
		// reverses it. For start C, parent B and target A the list is [C, B, A] and the returned
		// array is [A, B, C], running from the target down to the start object.
		int size = list.size();
		ProfiledObject[] objects = new ProfiledObject[size];
		for (int i = 0; i < size; i++) {
			objects[i] = list.pop();
		}

		return objects;
	}

	/**
	 * <p>
	 * Builds the attributes. The attributes are ordered according to the structure of the profile. The profiled attributes contain more details than the
	 * raw.
	 * </p>
	 * <p>
	 * The entity provided as first parameter defines the possible attributes. The entity is expected to be the entity defined by the object itself and not
	 * a group. The Map should be consistent to the array of attributes provided by the MIR Server for the given entity.
	 * </p>
	 * 
	 * @param entity
	 *            the entity of the object
	 * @param attrs
	 *            the attribute/value vector
	 * @return the array of ProfiledAttribute or null if there are none
	 */
	public static ProfiledAttribute[] buildProfiledAttributes(MIRProfileEntity entity, AttributeValue[] attrs) {
		if (entity == null || attrs == null) {
			return null;
		}

		TreeSet<ProfiledAttribute> rezAttrs = new TreeSet<ProfiledAttribute>(new SimpleAttributeComparator());
		TreeMap<String, ProfiledAttribute> index = new TreeMap<String, ProfiledAttribute>();

		MIRProfileProperty[] attributesInEntity = entity.getProfileAttributes();
		if (attributesInEntity != null && attributesInEntity.length > 0) {
			for (MIRProfileProperty mirMap : attributesInEntity) {
				// Every profile property is first seeded with its default value, so each one
				// appears in the result even when the object has no value for it. Values from
				// attrs then overwrite the seeded entries.
				ProfiledAttribute attr = new ProfiledAttribute(new AttributeValue(mirMap.getAttributeIdentifier(), mirMap.getDefaultValue()));
				attr.setProfilePosition(mirMap.getPosition());
				attr.setDisplayName(mirMap.getName());
				attr.setReadOnly(mirMap.getAttributeIdentifier()._isReadOnly());

				rezAttrs.add(attr);
				index.put(mirMap.getName(), attr);
			}
		}

		for (AttributeValue attr : attrs) {
			// System UDPs are always dropped, and so are non-UDP attributes the profile does not
			// declare. UDPs the profile does not declare are added as extra entries.
			if (attr._isSystemUdp()) {
				continue;
			}
			MIRProfileProperty map = entity.getProfileAttribute(attr);
			if (map == null && !attr._isUdp()) {
				continue;
			}

			ProfiledAttribute ma = null;
			if (map != null) {
				// This relies on getProfileAttribute returning one of the entity's listed profile
				// properties, whose name is the key filled in above.
				ma = index.get(map.getName());
				ma.setAttributeValue(attr);
			} else {
				// uncataloged udp attribute
				ma = new ProfiledAttribute(attr);
				rezAttrs.add(ma);
			}
			// For element types that are instances of type 58, an attribute without a link takes
			// its read-only flag from the object's value, not from the profile.
			if (MIR_Object.isInstanceOf(entity.getElementType(), (short) 58) && attr.getLink() == null) {
				ma.setReadOnly(attr._isReadOnly());
			}
		}

		ProfiledAttribute[] rez = null;
		// An empty result is returned as null, never as an empty array.
		if (rezAttrs.size() == 0) {
			return rez;
		}
		rez = rezAttrs.toArray(new ProfiledAttribute[rezAttrs.size()]);
		return rez;
	}

	/**
	 * The data provider used for loading the objects.
	 */
	private DataProvider dataProvider = null;

	/**
	 * Depth-first search from currentNode towards targetNode. The current node is always appended
	 * before the target check, so the path includes both ends. It returns false when no entity,
	 * group or parent resolves.
	 */
	private boolean computeParentPath(ProfiledObjectDefinition currentNode, ProfiledObjectDefinition targetNode, MIRProfile profileMap,
			List<ProfiledObject> parentPath) throws MIRException {
		MIRProfileEntity entity = getProfileEntityByObjId(profileMap, currentNode);
		if (entity == null) {
			return false;
		}

		ProfiledObject profiledObject = null;
		String groupName = getGroupName(currentNode);
		if (groupName != null) {
			MIRProfileGroup profileGroup = entity.getGroups() == null ? null : entity.getGroups().get(groupName);
			if (profileGroup == null) {
				return false;
			}

			profiledObject = buildGroupProfiledObject(currentNode, profileGroup);
		} else {
			profiledObject = buildProfiledObject(currentNode, entity, null);
		}
		parentPath.add(profiledObject);

		if (targetNode.equals(currentNode)) {
			return true;
		}

		List<ProfiledObjectDefinition> parentId = listParents(currentNode, targetNode, entity, profileMap);
		if (parentId == null || parentId.size() == 0) {
			return false;
		}
		if (parentId.size() == 1) {
			ProfiledObjectDefinition parentObject = parentId.get(0);
			if (MIRSdkUtil.isTopLevelModelType(currentNode.getObjectType())) {
				// re-profile the parent of a top level model with its own auto profile
				if (currentNode.getObjectType() != 286 && !isMetaIntegrationProfile(profileMap.getName())) {
					// A top-level model other than type 286, under a non-Meta Integration profile,
					// has its parent profiled with the parent's auto profile from then on. Note
					// that getProfile falls back to the default profile for unknown names.
					String proposedProfileName = dataProvider.getAutoProfile(parentObject);
					profileMap = getProfile(proposedProfileName);
				}
			}
			return computeParentPath(parentObject, targetNode, profileMap, parentPath);
		}

		// With several candidate parents each branch gets its own list, and only a successful
		// branch is merged. Entries from dead ends therefore never reach parentPath. The
		// single-parent case above appends directly, because on failure the whole result is
		// discarded.
		for (ProfiledObjectDefinition parentObject : parentId) {
			List<ProfiledObject> alternatePath = new ArrayList<ProfiledObject>();
			boolean rez = computeParentPath(parentObject, targetNode, profileMap, alternatePath);
			if (rez) {
				parentPath.addAll(alternatePath);
				return true;
			}
		}

		return false;
	}

	/**
	 * Gets the parents of the object as alternates. An object could have in the same time a parent and be parent itself. For example a normal link and a
	 * build in group, or a group of parents with exactly the same name.
	 * 
	 * @param currentNode
	 * @param targetNode
	 * @param entity
	 * @param profileMap
	 * @return a list of the parent definitions or null
	 * @throws MIRException
	 */
	private List<ProfiledObjectDefinition> listParents(ProfiledObjectDefinition currentNode, ProfiledObjectDefinition targetNode, MIRProfileEntity entity,
			MIRProfile profileMap) throws MIRException {
		// A group node's parent is the same object with the group name cleared. A top-level
		// model's parent is its internal content towards the target. Any other object's parents
		// are found through the entity's parent links. Several parents can be returned, and they
		// are tried as alternatives.
		List<ProfiledObjectDefinition> path = new ArrayList<ProfiledObjectDefinition>();

		String groupName = getGroupName(currentNode);
		if (groupName != null) {
			ProfiledObjectDefinition po = new ProfiledObjectDefinition(currentNode);
			po.setGroupName(null);
			path.add(po);
			return path;
		}
		if (MIRSdkUtil.isTopLevelModelType(currentNode.getObjectType())) {
			ObjectIdentifier ident = dataProvider.getInternalContentId(currentNode, targetNode);
			if (ident == null) {
				return null;
			}
			ObjectDefinition info = dataProvider.get(ident, new AttributeIdentifier[0]);
			path.add(new ProfiledObjectDefinition(info));
			return path;
		}

		LinkedObject[] parents = dataProvider.list(currentNode, entity.getLinks(true), entity.getListAttributes(false, true));
		if (parents != null) {
			for (LinkedObject po : parents) {
				MIRProfileEntity pEntity = getProfileEntity(profileMap, po.getObject());
				if (pEntity == null) {
					continue;
				}
				MIRProfileLink parentLink = entity.getParentProfileLink(po.getLinkIdentifier(), pEntity);
				if (parentLink == null) {
					continue;
				}
				// A parent reached through a link owned by a group is returned as that group node,
				// not as the plain parent object.
				if (parentLink.getOwnerGroup() != null) {
					ProfiledObjectDefinition parentObjectGr = new ProfiledObjectDefinition(po.getObject());
					parentObjectGr.setGroupName(parentLink.getOwnerGroup().getName());

					path.add(new ProfiledObjectDefinition(parentObjectGr));
				} else {
					// Without a group, the parent only counts if its reverse link back to this
					// entity is a child link.
					MIRProfileLink pLink = pEntity.getProfileLink(parentLink.getLinkIdentifier().reverseLink(), entity);
					if (pLink == null) {
						continue;
					}
					if (pLink.isChildLinkType()) {
						path.add(new ProfiledObjectDefinition(po.getObject()));
					}
				}
			}
		}

		return path;
	}

	/**
	 * Gets attribute values for a given array of ObjectIdentifiers without looking at the edges.
	 * 
	 * @param parentObjectIds
	 *            the array of parent objects
	 * @param profileName
	 *            the profile used to load the entities
	 * @param loadAttributes
	 *            if true then the profiled attributes are loaded as well
	 * @return the list of the objects and their attributes
	 */
	private Map<ProfiledObject, ProfiledAttribute[]> get(ObjectDefinition[] parentObjectIds, String profileName, boolean loadAttributes) throws MIRException {
		MIRProfile profileMap = getProfile(profileName);
		if (profileMap == null) {
			return null;
		}
		Map<ProfiledObject, ProfiledAttribute[]> map = new TreeMap<ProfiledObject, ProfiledAttribute[]>();

		// Group nodes, objects whose type has no entity, and objects the provider cannot load or
		// qualify are skipped without error. The map can therefore hold fewer entries than the
		// input, and duplicates collapse under ProfiledObject ordering.
		for (ObjectDefinition oi : parentObjectIds) {
			String groupName = getGroupName(oi);
			if (groupName != null) {
				continue;
			}
			MIRProfileEntity[] parentEntities = profileMap.getProfileEntities(oi.getObjectType());
			if (parentEntities == null || parentEntities.length == 0) {
				continue;
			}

			AttributeIdentifier[] attrs = profileMap.getAttributes(parentEntities, false);

			ObjectDefinition objInfo = dataProvider.get(oi, attrs);
			if (objInfo == null) {
				continue;
			}

			MIRProfileEntity profiledEntityFrom = getProfileEntity(profileMap, objInfo);
			if (profiledEntityFrom == null) {
				continue;
			}
			ProfiledObject parent = buildProfiledObject(objInfo, profiledEntityFrom, null);
			if (parent == null) {
				continue;
			}

			ProfiledAttribute[] attributes = null;
			TreeSet<ProfiledAttribute> rezAttrs = new TreeSet<ProfiledAttribute>(new SimpleAttributeComparator());
			TreeMap<String, ProfiledAttribute> index = new TreeMap<String, ProfiledAttribute>();

			MIRProfileProperty[] pap = profiledEntityFrom.getProfileAttributes();
			// Without loadAttributes the value stays null. With it, each property value is fetched
			// from the provider one attribute at a time.
			if (loadAttributes == true && pap != null) {
				for (MIRProfileProperty mirMap : pap) {
					ProfiledAttribute attr = new ProfiledAttribute(new AttributeValue(mirMap.getAttributeIdentifier(), mirMap.getDefaultValue()));
					attr.setProfilePosition(mirMap.getPosition());
					attr.setDisplayName(mirMap.getName());
					attr.setReadOnly(mirMap.getAttributeIdentifier()._isReadOnly());

					AttributeValue objAttr = dataProvider.getAttributeValue(oi, mirMap.getAttributeIdentifier());
					if (objAttr != null) {
						attr.setValue(objAttr.getValue());
					}

					rezAttrs.add(attr);
					index.put(mirMap.getName(), attr);
				}

				AttributeValue[] allOiAttr = objInfo.getAttributes();
				for (AttributeValue oiAttr : allOiAttr) {
					if (oiAttr._isUdp()) {
						MIRProfileProperty profileAttr = profiledEntityFrom.getProfileAttribute(oiAttr);
						if (profileAttr == null) {
							// A UDP the profile does not declare is only kept when the provider is
							// a MemoryDataProvider and the UDP's definition object itself profiles
							// in this profile. The nested getObject call does not load attributes,
							// so it does not recurse further.
							ObjectDefinition udpObjId = dataProvider instanceof MemoryDataProvider ? ((MemoryDataProvider) dataProvider).getUdpDefinition(objInfo, oiAttr) : null;
							if (udpObjId != null && getObject(udpObjId, profileName) != null) {
								rezAttrs.add(new ProfiledAttribute(oiAttr));
							}
						}
					}
				}
			}
			if (rezAttrs.size() > 0) {
				attributes = rezAttrs.toArray(new ProfiledAttribute[rezAttrs.size()]);
			}
			map.put(parent, attributes);
		}
		return map;
	}

	/**
	 * Returns the set of edge objects starting with the entity of the MIRObject provided as parameter using the profile provided as second parameter: the
	 * groups of the entity that have at least one child, followed by the objects reached through the links of the entity.
	 * 
	 * @param fromObject
	 *            the identifier of the object
	 * @param profileName
	 *            the profile used to resolve the entity and its edges
	 * @return a collection of different but not null MIRProfiledObject
	 * @throws MIRException
	 */
	private Set<ProfiledObject> listEntity(ObjectDefinition fromObject, String profileName) throws MIRException {
		MIRProfile profileMap = getProfile(profileName);
		if (profileMap == null) {
			return null;
		}
		MIRProfileEntity entity = getProfileEntityByObjId(profileMap, fromObject);
		if (entity == null) {
			return null;
		}

		Set<ProfiledObject> rez = new TreeSet<ProfiledObject>(new SimpleLinkComparator());

		// start walking to go to the groups
		HashMap<String, MIRProfileGroup> groups = entity.getGroups();
		if (groups != null) {
			for (MIRProfileGroup profileGroup : groups.values()) {
				// justOne is passed so each group is only checked for at least one child. A group
				// with no qualifying child is not listed.
				Set<ProfiledObject> children = listGroup(fromObject, profileGroup.getName(), profileName, true);
				if (children != null && children.size() > 0) {
					ProfiledObject mirObject = buildGroupProfiledObject(fromObject, profileGroup);
					rez.add(mirObject);
				}
			}
		}

		MIRProfileLink[] links = entity.getProfileLinks();

		if (links != null) {
			listLinks(fromObject, profileMap, links, rez, false);
		}

		return rez;
	}

	/**
	 * Adds to the current edges array the links with their objects
	 * 
	 * @param fromObject
	 * @param profileMap
	 * @param links
	 * @param objects
	 * @param justOne
	 *            if true then stop after the first object found
	 */
	private void listLinks(ObjectDefinition fromObject, MIRProfile profileMap, MIRProfileLink[] links, Set<ProfiledObject> objects, boolean justOne)
			throws MIRException {
		for (MIRProfileLink pLink : links) {
			LinkedObject[] mirLinkedObjects = dataProvider.list(fromObject, pLink.getLinkIdentifier(), pLink.getOrderBy());
			if (mirLinkedObjects == null) {
				continue;
			}

			// TODO: at the moment the property is computed for all objects
			// use mirLinkedObjects.objs for this but take care to mix the
			// attributes
			getExtraProperties(mirLinkedObjects, profileMap, pLink, false);

			for (LinkedObject semObject : mirLinkedObjects) {
				MIRProfileEntity entity = getProfileEntity(profileMap, semObject.getObject());
				if (entity == null) {
					continue;
				}

				if (!pLink.containsChild(entity)) {
					continue;
				}

				ProfiledObject mirObject = buildProfiledObject(semObject.getObject(), entity, pLink);
				if (mirObject == null) {
					continue;
				}
				objects.add(mirObject);
				if (justOne) {
					// justOne stops the whole scan, including the remaining links, after the first
					// object added.
					return;
				}
			}
		}
	}

	private ProfiledObject buildGroupProfiledObject(ObjectDefinition objectDefinition, MIRProfileGroup profileGroup) throws MIRException {
		ProfiledObject parent = new ProfiledObject();
		ProfiledObjectDefinition oi = new ProfiledObjectDefinition(objectDefinition);
		// The group node carries the object's identity with the group's name as both object name
		// and group name. Its entity name is the owning entity's.
		oi.setObjectName(profileGroup.getName());
		oi.setGroupName(profileGroup.getName());
		parent.setObjectDefinition(oi);
		parent.setIconName(profileGroup.getIcon());
		parent.setProfilePosition(profileGroup.getPosition());
		parent.setEntityName(profileGroup.getOwner().getName());
		return parent;
	}

	/**
	 * An object has only one Entity in a profile map. The name of the object definition is set from the entity's name attribute.
	 * 
	 * @param profileMap
	 *            the profile used to qualify the object
	 * @param objectDefinition
	 *            the object to get the entity for
	 * @return the entity or null
	 * @throws MIRException
	 * 
	 */
	private MIRProfileEntity getProfileEntityByObjId(MIRProfile profileMap, ObjectDefinition objectDefinition) throws MIRException {
		MIRProfileEntity[] parentEntities = profileMap.getProfileEntities(objectDefinition.getObjectType());
		if (parentEntities == null || parentEntities.length == 0) {
			return null;
		}

		AttributeIdentifier[] attrs = profileMap.getAttributes(parentEntities, false);

		// The object is reloaded with the union of attributes that all candidate entities for its
		// type need, so condition matching and the name lookup have their data. As a side effect
		// the definition passed in gets its object name set.
		ObjectDefinition objInfo = dataProvider.get(objectDefinition, attrs);
		if (objInfo == null) {
			return null;
		}
		MIRProfileEntity fromEntity = getProfileEntity(profileMap, objInfo);
		if (fromEntity != null) {
			// set the name
			String objectName = getObjectName(fromEntity, objInfo);
			objectDefinition.setObjectName(objectName);
		}
		return fromEntity;
	}

	private void getExtraProperties(LinkedObject[] mirLinkedObjects, MIRProfile profileMap, MIRProfileLink pLink, boolean includeOptionalAttrs)
			throws MIRException {
		if (mirLinkedObjects == null) {
			return;
		}

		// Get objects identifier
		// get the property values
		TreeMap<ObjectDefinition, ObjectDefinition> allIdents = new TreeMap<ObjectDefinition, ObjectDefinition>();
		TreeSet<AttributeIdentifier> allAttr = new TreeSet<AttributeIdentifier>();

		MIRProfileEntity[] children = pLink.getAllChildren();
		if (children != null) {
			AttributeIdentifier[] edgeAttributes = profileMap.getAttributes(children, includeOptionalAttrs);
			if (edgeAttributes != null && edgeAttributes.length > 0) {
				for (AttributeIdentifier attr : edgeAttributes) {
					allAttr.add(attr);
				}
				for (LinkedObject m : mirLinkedObjects) {
					allIdents.put(m.getObject(), m.getObject());
				}
			}
		}

		// Nothing is loaded when the link's children declare no attributes, and the linked objects
		// keep the attributes they came with.
		if (allIdents.size() > 0) {
			ObjectDefinition[] linkedObjects = dataProvider.get(allIdents.values().toArray(new ObjectDefinition[allIdents.size()]),
					allAttr.toArray(new AttributeIdentifier[allAttr.size()]));
			for (ObjectDefinition loadedObject : linkedObjects) {
				// The loaded copy is matched back by comparison, not identity. A result that
				// matches no requested key is ignored.
				ObjectDefinition oi = allIdents.get(loadedObject);
				if (oi == null) {
					continue;
				}
				oi._addAttributes(loadedObject.getAttributes());
			}

			// now we need to set the attributes to the initial objects as well
			for (LinkedObject mMirObject : mirLinkedObjects) {
				ObjectDefinition object = mMirObject.getObject();
				ObjectDefinition oi = allIdents.get(object);
				if (oi == null) {
					continue;
				}

				// The instance kept as the map key already holds the merged attributes, so only
				// the other equal instances need them copied.
				if (oi != object) {
					object.setAttributes(oi.getAttributes());
				}
			}
		}

	}

	/**
	 * Returns the MIRProfileEntity for the MIRObject provided as second parameter using the profile provided as first parameter.
	 * 
	 * @param profileMap
	 *            the profile to be used for qualification
	 * @param mirObject
	 *            the MIR Object to be qualified
	 * @return the qualified entity for the MIR object
	 * @throws MIRException
	 */
	private MIRProfileEntity getProfileEntity(MIRProfile profileMap, ObjectDefinition mirObject) throws MIRException {
		MIRProfileEntity[] entities = profileMap.getProfileEntities(mirObject.getObjectType());
		if (entities == null) {
			return null;
		}
		MIRProfileEntity defaultEntity = null;
		MIRProfileEntity qualifiedEntity = null;
		short type = mirObject.getObjectType();
		AttributeValue[] attrs = mirObject.getAttributes();

		// Only entities whose element type equals the object's type exactly are considered. An
		// entity with a condition wins over one without. Two matching conditional entities throw,
		// while among unconditional ones the last in array order is kept.
		for (MIRProfileEntity entity : entities) {
			if (entity.getElementType() == type && entity.matchCondition(attrs)) {
				if (entity.getCondition() != null) {
					if (qualifiedEntity != null) {
						throw new MIRException(PRFLR.MORE_THAN_ONE_ENTITY_MATCHES.getMessage(mirObject.toString(),
								ArrayUtil.toString(Arrays.asList(entities))));
					}
					qualifiedEntity = entity;
				} else {
					// an entity without condition is the fallback
					defaultEntity = entity;
				}
			}
		}
		return qualifiedEntity != null ? qualifiedEntity : defaultEntity;
	}

	/**
	 * Builds a MIRProfiledObject for an identifier, an entity and an edge.
	 * 
	 * @param oi
	 *            the identifier of the object
	 * @param entity
	 *            the entity the object qualify for
	 * @param link
	 *            null or the edge that connects from the parent to this object
	 * @return the objec constructed from the above params
	 */
	public static ProfiledObject buildProfiledObject(ObjectDefinition oi, MIRProfileEntity entity, MIRProfileLink link) {
		ProfiledObject po = new ProfiledObject();
		return buildProfiledObject(po, oi, entity, link);
	}

	/**
	 * Builds the profiled object from Information object and a map. The information object holds the object type and the attributes of the object. If the
	 * link to the object is provided then the sorting column is set if the sorting column is part of the attributes. The map entity name and icon will be
	 * set in the object. The edge ID and Position fields are set to reflect how the object is connected to the mother.
	 * 
	 * @param po
	 *            the object to be set
	 * @param oi
	 *            the basic information about the object
	 * @param entity
	 *            the entity matched for this object
	 * @param link
	 *            the edge that links the object to it mother
	 * @return the object provided as first parameter
	 */
	private static ProfiledObject buildProfiledObject(ProfiledObject po, ObjectDefinition oi, MIRProfileEntity entity, MIRProfileLink link) {
		po.getObjectDefinition().setModelId(oi.getModelId());
		po.getObjectDefinition().setObjectId(oi.getObjectId());
		// set the Name
		po.getObjectDefinition().setObjectName(getObjectName(entity, oi));
		po.getObjectDefinition().setObjectType(oi.getObjectType());

		po.setEntityName(entity.getName());
		po.setIconName(entity.getIcon());
		// An entity with no links and no groups marks the object as a leaf.
		po.setEmpty(entity.getLinkCount() == 0 && entity.getGroupCount() == 0);

		if (link != null) {
			po.setLinkId(link.getLinkIdentifier());
			po.setLinkType(link.getType());
			po.setAssociationDisplayName(link.getRoleName());
			po.setAssociationGroupName(link.getGroupName());
			po.setProfilePosition(link.getPosition());
		} else {
			// Objects reached without a link get the fixed link type 3.
			po.setLinkType((byte) 3);
		}

		if (oi.getAttributes() == null) {
			return po;
		}

		// set the order by if appropriate
		for (AttributeValue attr : oi.getAttributes()) {
			String v = attr.getValue();
			// Empty values are skipped. The data position is the attribute equal to the link's
			// order-by, and the last such attribute wins.
			if (v == null || v.length() == 0) {
				continue;
			}

			if (link != null && attr.equals(link.getOrderBy())) {
				po.setDataPosition(attr);
			}
		}

		return po;
	}

	private static String getObjectName(MIRProfileEntity entity, ObjectDefinition oi) {
		AttributeIdentifier nameAttr = entity.getAttributeByName("Name");
		// When the entity's Name attribute is the default name attribute, or the object lacks a
		// value for it, the object's own name is kept.
		if (!DEFAULT_NAME_ATTRIBUTE.equals(nameAttr)) {
			AttributeValue attrValue = oi.getAttributeValue(nameAttr);
			if (attrValue != null) {
				return attrValue.getValue();
			}
		}
		return oi.getObjectName();
	}

	/**
	 * Gets the profiled object representing the parent of the object provided
	 * 
	 * @param po
	 *            the profiled object
	 * @param parentObjectId
	 *            the parent object Id
	 * @param profileName
	 *            the profile to be used
	 * @param full
	 *            if true then a group parent is reloaded and built as a plain object
	 * @return the parent of the object or null
	 * @throws MIRException
	 */
	public ProfiledObject getParent(ObjectDefinition po, ObjectDefinition parentObjectId, String profileName, boolean full) throws MIRException {
		MIRProfile profileMap = getProfile(profileName);
		if (profileMap == null) {
			return null;
		}

		// An object asked for its own parent has none.
		if (po.equals(parentObjectId)) {
			return null;
		}

		ProfiledObjectDefinition poi = po instanceof ProfiledObjectDefinition ? new ProfiledObjectDefinition((ProfiledObjectDefinition) po)
				: new ProfiledObjectDefinition(po);
		ProfiledObjectDefinition parentObjInfo = parentObjectId instanceof ProfiledObjectDefinition ? new ProfiledObjectDefinition(
				(ProfiledObjectDefinition) parentObjectId) : new ProfiledObjectDefinition(parentObjectId);

		MIRProfileEntity entity = getProfileEntityByObjId(profileMap, poi);
		if (entity == null) {
			return null;
		}

		ProfiledObject profiledObj = null;

		List<ProfiledObjectDefinition> list = listParents(poi, parentObjInfo, entity, profileMap);
		if (list != null) {
			for (ProfiledObjectDefinition pOi : list) {
				MIRProfileEntity parEntity = null;
				if (MIRSdkUtil.isTopLevelModelType(po.getObjectType())) {
					// re-profile the parent of a top level model with its own auto profile
					if (po.getObjectType() != 286 && !isMetaIntegrationProfile(profileName)) {
						String proposedProfileName = dataProvider.getAutoProfile(pOi);
						MIRProfile declaredProfile = getProfile(proposedProfileName);
						if (declaredProfile == null) {
							continue;
						}
						parEntity = getProfileEntityByObjId(declaredProfile, pOi);
					} else {
						parEntity = getProfileEntityByObjId(profileMap, pOi);
					}
				} else {
					parEntity = getProfileEntityByObjId(profileMap, pOi);
				}
				if (parEntity == null) {
					continue;
				}

				String groupName = getGroupName(pOi);
				// group edge
				if (groupName != null) {
					MIRProfileGroup profileGroup = parEntity.getGroups() == null ? null : parEntity.getGroups().get(groupName);
					if (profileGroup == null) {
						continue;
					}

					profiledObj = buildGroupProfiledObject(pOi, profileGroup);
				}

				if (profiledObj != null) {
					if (full) {
						// full replaces a group parent with the reloaded plain object, dropping
						// the group.
						ObjectDefinition parentObj = dataProvider.get(profiledObj.getObjectDefinition(), null);
						profiledObj = buildProfiledObject(parentObj, parEntity, null);
					}
					return profiledObj;
				}
				// Only the first candidate parent that has an entity is used. Later alternates are
				// ignored.
				return buildProfiledObject(pOi, parEntity, null);
			}
			return null;
		}
		return null;
	}

	public static MIRProfileEntity getProfileEntity(int id) {
		MIRProfile map = getProfile(MIRProfileId.getProfileId(id));
		if (map != null) {
			return map.getProfileEntityById(id);
		}
		return null;
	}
	
	public static MIRProfile getProfile(int profileId) {
		// This is a linear scan, and the first profile with the id in name order wins.
		for (MIRProfile profileMap : profiles.values()) {
			if (profileMap.getProfileId() == profileId) {
				return profileMap;
			}
		}
		return null;
	}

	public MIRProfileEntity getProfileEntity(String profileName, ProfiledObject po) throws MIRException {
		MIRProfile profile = getProfile(profileName);
		if (profile == null) {
			return null;
		}
		// A recorded entity name takes precedence over qualifying the object again.
		if (po.getEntityName() != null) {
			return profile.getProfileEntity(po.getEntityName());
		}
		return getProfileEntityByObjId(profile, po.getObjectDefinition());
	}
}
