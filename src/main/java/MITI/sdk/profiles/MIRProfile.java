/*
 * Loads a profile from an XML document into entities indexed by name, numeric id and element type,
 * and can write a profile back out as XML. The constructors parse the document and call
 * loadProfile, which may first run a pre-processor. It then makes one pass that creates entities
 * with their properties, and a second pass that attaches links and groups. Finally it records each
 * child link as a parent link on its destination entities. Problems are logged through PRFLR
 * messages and set the public isErrorsInProfile or isWarningsInProfile flags, so callers check
 * those flags after construction rather than expecting an exception.
 */
package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.mpath.Parser;
import MITI.sdk.profiles.Validator.MIRValidUtils;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MIRProfile 
{
    /**
     * Entities keyed by lower-cased name, which makes getProfileEntity case-insensitive; stays
     * null until loadProfile or addProfileEntity creates it.
     */
    private HashMap<String, MIRProfileEntity> entities = null;
    /**
     * Entities keyed by their profiler id; when two entities share an id, addProfileEntity decides
     * which one keeps the slot.
     */
    private HashMap<Integer, MIRProfileEntity> idToEntity = new HashMap<Integer, MIRProfileEntity>();
    /**
     * One slot per element type code (352 slots), each null or a TreeSet of that type's entities
     * ordered by MIRProfileEntity.getComparator(); created lazily by addProfileEntity.
     */
    private ArrayList<TreeSet<MIRProfileEntity>> sortedEntitiesByType = null;
    private String name = null;
    private String path = null;
    
    /**
     * Set by handleError and handleException; public so callers can read it directly as well as
     * through isErrorsInProfile().
     */
    public boolean isErrorsInProfile;
    public boolean isWarningsInProfile;
    /**
     * Parsed from the root element's "id" attribute and combined with per-entity ids through
     * MIRProfileId.getId.
     */
    private int profileId = 0;
    private MIRProfileEntity rootProfileEntity;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
    
    public int getProfileId() {
        return profileId;
    }

    /**
     * Returns 0 instead of failing when nothing has been loaded, e.g. after the no-argument
     * constructor.
     */
    public int getEntityCount() {
        if (entities == null) {
            return 0;
        }
        return entities.size();
    }
    
    /**
     * Builds a new sorted copy on each call, ordered by the entity comparator rather than by
     * HashMap order, so repeated calls return the same sequence; returns null, not an empty array,
     * when no entity map exists.
     */
    public MIRProfileEntity[] getProfileEntities() {
        if (entities == null) {
            return null;
        }
        TreeSet<MIRProfileEntity> treeSet = new TreeSet<MIRProfileEntity>(MIRProfileEntity.getComparator());
        treeSet.addAll(entities.values());
        return treeSet.toArray(new MIRProfileEntity[treeSet.size()]);
    }

    /**
     * Any failure while opening, parsing or loading is passed to handleException, so the object is
     * still built but may hold only part of the profile, with isErrorsInProfile set.
     */
    public MIRProfile(URL url) {
        try {
            Document xmlProfileDoc = createXMLDocument(url);
            Element rootProfileNode = xmlProfileDoc.getDocumentElement();
            loadProfile(url, rootProfileNode);
        } catch (Exception e) {
            handleException(e, url);
        }
    }
    
    public MIRProfile(File file) {
        // url stays null if the File cannot be turned into a URL, and handleException then logs
        // without a location.
        URL url = null;
        try {
            url = file.toURI().toURL();
            Document xmlProfileDoc = createXMLDocument(url);
            Element rootProfileNode = xmlProfileDoc.getDocumentElement();
            loadProfile(url, rootProfileNode);
        } catch (Exception e) {
            handleException(e, url);
        }
    }
    
    /**
     * Creates an empty profile to be filled through addProfileEntity and setRootProfileEntity.
     */
    public MIRProfile() {
    }

    protected Document createXMLDocument(URL url) throws SAXException, IOException, ParserConfigurationException {
        // Reads the whole document from the URL's stream with the shared builder from XmlUtil.
        return XmlUtil.getDocumentBuilder().parse(url.openStream());
    }
    
    protected void loadProfile(URL url, Element rootProfileNode) throws MIRException {
        name = rootProfileNode.getAttribute("name");
        PRFLR.LOADING_PROFILE.log(name);
        // A missing or non-numeric "id" throws NumberFormatException, which the constructors catch
        // and report through handleException.
        profileId = Integer.parseInt(rootProfileNode.getAttribute("id"));
        
        boolean noPreProcessing = true;
        // getElementsByTagName searches all descendants, so a Define or Include anywhere in the
        // document triggers pre-processing.
        NodeList defines = rootProfileNode.getElementsByTagName("Define");
        NodeList includes = rootProfileNode.getElementsByTagName("Include");
        if (defines.getLength() > 0 || includes.getLength() > 0) { // Pre-processing is needed
            noPreProcessing = false;
            // The pre-processor returns a replacement root element, and every later step reads
            // from that element rather than from the parsed original.
            ProfilePreProcessor proProc = new ProfilePreProcessor(url, rootProfileNode);
            rootProfileNode = proProc.run();
        }

        // Created before the loops because loadProfileEntity and getProfileEntity dereference this
        // map.
        entities = new HashMap<>();
        path = url.getPath();
        // Two passes over the same nodes: first every entity is created, then links and groups are
        // attached. This lets a link name a related entity that appears later in the document,
        // since getMIRLinks looks related entities up by name.
        NodeList entityNodes = rootProfileNode.getElementsByTagName("Entity");
        for (int index = 0; index < entityNodes.getLength(); index++) {
            Element e = (Element) entityNodes.item(index);
            loadProfileEntity(e, noPreProcessing);
        }
        for (int index = 0; index < entityNodes.getLength(); index++) {
            Element entityNode = (Element) entityNodes.item(index);
            loadProfileGroupsAndLinks(entityNode);
        }
        // The profileModel root entity is checked only for documents that were not pre-processed;
        // otherwise rootProfileEntity is left unset by this method.
        if (noPreProcessing) {
            String rootEntityName = rootProfileNode.getAttribute("profileModel");
            rootProfileEntity = getProfileEntity(rootEntityName);
            if (rootProfileEntity == null) {
                handleError(PRFLR.ROOT_ENTITY_DOES_NOT_EXIST.getMessage(rootEntityName));
            }
        }
        // Must run after both passes because it reads the links created by
        // loadProfileGroupsAndLinks.
        buildPaths();
    }
    
    /**
     * Visits every loaded entity and, for each child-type link declared directly on it or inside
     * one of its groups, registers that link as a parent link on each of the link's child
     * entities. Non-child links are skipped. A destination reached from two links therefore gets
     * two parent links.
     */
    private void buildPaths() throws MIRException {
        for (MIRProfileEntity mirProfileEntity: entities.values()) {
            // Add the parent links for all of profile entity's profile links
            MIRProfileLink[] profileLinks = mirProfileEntity.getProfileLinks();
            if (profileLinks != null) { 
                for (MIRProfileLink mirProfileLink : profileLinks) {
                    if (mirProfileLink.isChildLinkType()) {
                        MIRProfileEntity[] destinationProfileEntities = mirProfileLink.getChildren();
                        for (MIRProfileEntity destinationProfileEntity : destinationProfileEntities) {
                            destinationProfileEntity.addParentLink(mirProfileLink);
                        }
                    }
                }
            }

            // For all links in all groups, add the parent links
            MIRProfileGroup[] profileGroups = mirProfileEntity.getProfileGroups();
            if (profileGroups != null) {                
                for (MIRProfileGroup mirProfileGroup : profileGroups) {
                    MIRProfileLink[] mirProfileLinks = mirProfileGroup.getProfileLinks();
                    if (mirProfileLinks != null) {
                        for (MIRProfileLink mirProfileLink : mirProfileLinks) {
                            if (mirProfileLink.isChildLinkType()) {
                                MIRProfileEntity[] destinationProfileEntities = mirProfileLink.getChildren();
                                for (MIRProfileEntity destinationProfileEntity : destinationProfileEntities) {
                                    destinationProfileEntity.addParentLink(mirProfileLink);
                                }
                            }                            
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one entity from an Entity element and adds it only if every check passes. Each failed
     * check logs an error or warning and returns, so the element is dropped while loading
     * continues. The isEmbeddedProfile argument receives loadProfile's noPreProcessing flag.
     */
    private void loadProfileEntity(Element profileEntityNode, boolean isEmbeddedProfile) throws MIRException {
        String entityName = profileEntityNode.getAttribute("name");
        if (entityName == null || entityName.length() == 0) {
            handleError(profileEntityNode, "", "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
            return; // Invalid element, ignore it
        }

        MIRProfileEntity entity = getProfileEntity(entityName);
        // For names listed by ignoredProfile() a repeated name is not reported here. It still
        // cannot replace the first entity, because addProfileEntity ignores names that already
        // exist.
        if (entity != null && !ignoredProfile()) {
            handleError(profileEntityNode, entityName, "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY_DUPLICATE);
            return; // Invalid element, ignore it
        }

        String type = profileEntityNode.getAttribute("class");
        if (type == null || type.length() == 0) {
            handleError(profileEntityNode, entityName, "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
            return; // Invalid element, ignore it
        }

        short mirType = MIRElementType.getByName(type);
        MIRMetaClass mc = MIRMetaClass.getByElementType(mirType);
        // Unknown class names and abstract meta classes cannot be profile entities.
        if (mc == null || mc.isAbstract()) {
            handleError(profileEntityNode, entityName, "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
            return;
        }

        int idForProfiler = -1;
        // Counts only entities already added, so skipped elements do not use up a number. For
        // example, with four entities loaded the next one gets 5.
        int profileEntityIdInProfile = entities.size() + 1;

        // For profiles recognised by MIRProfiler.isMetaIntegrationProfile the meta class id is
        // used directly. Other profiles combine profileId with the element's "id" attribute, or
        // with the running position when that attribute is empty.
        if (MIRProfiler.isMetaIntegrationProfile(name)) {
            idForProfiler = mc.getID();
        } else {
            String id = profileEntityNode.getAttribute("id");
            // Integer.parseInt throws on a non-numeric id, which aborts the whole load and reaches
            // handleException through the constructor.
            idForProfiler = MIRProfileId.getId(profileId, id.isEmpty() ? profileEntityIdInProfile : Integer.parseInt(id));
        }

        entity = new MIRProfileEntity(entityName, mc.getID(), this, idForProfiler, profileEntityIdInProfile);

        String icon = profileEntityNode.getAttribute("icon");
        entity.setIcon(icon);

        String searchGroup = profileEntityNode.getAttribute("searchGroup");
        entity.setSearchGroup(searchGroup);

        String exclude = profileEntityNode.getAttribute("exclude");
        // Only the exact lower-case string "true" marks the entity as excluded.
        boolean exclude2 = "true".equals(exclude);
        entity.setExcluded(exclude2);

        // For entities whose meta class is a subclass of type 159, profileName names a content
        // profile. The attribute is required only when isEmbeddedProfile is true, that is, when no
        // pre-processing ran.
        if (mc.isSubClassOf((short) 159)) {
            if (profileEntityNode.hasAttribute("profileName")) {
                String contentProfileName = profileEntityNode.getAttribute("profileName");
                entity.setContentProfile(contentProfileName);
            } else if (isEmbeddedProfile) {
                handleError(profileEntityNode, entityName, "profileName", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
            }
        }

        String conditionStr = profileEntityNode.getAttribute("condition");
        if (conditionStr != null && conditionStr.length() != 0) {
            // The condition is parsed against the entity's element type; an unparsable condition
            // drops the entity.
            Condition condition = Parser.parseCondition(entity.getElementType(), conditionStr);
            if (condition == null) {
                handleError(profileEntityNode, entityName, "condition", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
                return;
            }
            entity.setCondition(condition);
        }

        // Only direct child Property elements are read here; Link and Group children are handled
        // in the second pass.
        NodeList children = profileEntityNode.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child instanceof Element) {
                Element elem = (Element) child;
                String name = elem.getTagName();
                if (name.equals("Property")) {
                    loadProfileAttribute(entity, elem);                       
                }
            }
        }
        
        // An entity whose properties were all skipped or rejected is dropped.
        if (entity.getAttributeCount() == 0) {
            handleError(profileEntityNode, entity.getName(), "", PRFLR.ERR_MISSING_ATTR);
            return;
        }

        // Profiles in ignoredProfilesForWarnings may have entities without a Name attribute
        if (entity.getAttributeByName("Name") == null && !ignoredProfile()) {
            handleError(profileEntityNode, entity.getName(), "Name", PRFLR.ENTITY_NO_NAME_ATTRIBUTE);
            return;
        } 
        
        // This is a warning only, so the entity is still added.
        if (!MIRValidUtils.isValidClass(entity.getElementType()) && !ignoredProfile()) {
            handleWarning(profileEntityNode, entity.getName(), "class", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
        }

        // Validate if there is another entity with the same class and condition
        MIRProfileEntity[] entities = getProfileEntities(mc.getElementType());
        if (entities != null) {
            for (MIRProfileEntity profileEntity : entities) {
                // If there is an entity with the same class and condition
                if ((profileEntity.getCondition() == null && entity.getCondition() == null) 
                        || (profileEntity.getCondition() != null
                        && profileEntity.getCondition().equals(entity.getCondition()))) 
                {
                    if (!ignoredProfile()) {
                        handleWarning(PRFLR.WARN_DUPLICATE_ENTITY_WITH_SAME_CONDITION
                                .getMessage(entity.getName(), profileEntity.getName()));
                    }
                    return;
                }
            }
        }

        // If all is OK: add entity to profile
        addProfileEntity(entity);
    }


    /**
     * Second-pass handler for one Entity element. It skips elements whose entity was rejected in
     * the first pass, then loads direct Link and Group children in document order.
     */
    private void loadProfileGroupsAndLinks(Element profileEntityNode) throws MIRException { 
        String entityName = profileEntityNode.getAttribute("name");
        if (entityName == null || entityName.length() == 0) {
            handleError(profileEntityNode, "", "name", PRFLR.ERR_INVALID_ATTRIBUTE_ON_ENTITY);
            return; // Invalid element, ignore it
        }
        MIRProfileEntity entity = getProfileEntity(entityName);
        if (entity == null) {
            return;
        }
        // Links and groups share one position counter, so Link, Group, Link get positions 0, 1 and
        // 2. A rejected link or group does not use up a position.
        int linkPosition = 0;
        
        NodeList children = profileEntityNode.getChildNodes();        
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);
            if (child instanceof Element) {
                Element elem = (Element) child;
                String name = elem.getTagName();
                if (name.equals("Link")) {
                    MIRProfileLink link = loadProfileLink(entity, null, elem);
                    if (link != null)  {
                        link.setPosition(linkPosition++);
                    }
                }
                else if (name.equals("Group")) {
                    MIRProfileGroup group = loadProfileGroup(entity, elem);
                    if (group != null) {
                        group.setPosition(linkPosition++);
                    }
                }
            }
        }
    }    
    
    // Some validation is not done for these profiles (so warnings are ommited).
    static HashSet<String> ignoredProfilesForWarnings = new HashSet<String>();     
    static {
        ignoredProfilesForWarnings.add("Data Dictionary");
        ignoredProfilesForWarnings.add("Data Modeling");
        ignoredProfilesForWarnings.add("IDEF1X Data Model");
        ignoredProfilesForWarnings.add("RDBMS Relational Database");
        ignoredProfilesForWarnings.add("UML Object Model");
        ignoredProfilesForWarnings.add("XML Schema");
        ignoredProfilesForWarnings.add("SAP BusinessObjects Metadata Manager");
        ignoredProfilesForWarnings.add("Microsoft Excel");
        ignoredProfilesForWarnings.add("Cobol Copybook");

        // Calls getJavaClass once for every element type code from 0 to 351 and discards the
        // results; this runs a single time when the class is initialised.
        for (short elementType = 0; elementType < 352; elementType++) {
            MIRElementType.getJavaClass(elementType);
        }
    }

    /**
     * Compares against this profile's name, so it gives a meaningful answer only after loadProfile
     * has set the name.
     */
    private boolean ignoredProfile() {
        return MIRProfiler.isMetaIntegrationProfile(getName()) || ignoredProfilesForWarnings.contains(getName());
    }

    /**
     * Reads one Property element of an entity. It returns silently when there is no path, and logs
     * an error and returns on an unparsable path or on a path or display name the entity already
     * has.
     */
    private void loadProfileAttribute(
            MIRProfileEntity entity, 
            Element profileAttributeNode) throws MIRException {

        String attName = profileAttributeNode.getAttribute("name");
        
        // Properties without a path are skipped
        AttributeIdentifier attIdentifier = null;
        String attPath = profileAttributeNode.getAttribute("path");
        if (attPath == null || attPath.length() == 0) {
            return;               
        }   
        attIdentifier = Parser.parseAttribute(entity.getElementType(), attPath);
        if (attIdentifier == null) {
            handleError(profileAttributeNode, entity.getName(), attName, PRFLR.ERR_INVALID_PATH_ON_ATTRIBUTE);
 
            return; // Invalid element
        }
        if (entity.getProfileAttribute(attIdentifier) != null) {
            handleError(profileAttributeNode, entity.getName(), attName, PRFLR.ERR_DUPLICATE_ATTR);

            return; // Duplicate element
        }
        if (entity.getAttributeByName(attName) != null) {
            handleError(profileAttributeNode, entity.getName(), attName, PRFLR.ERR_DUPLICATE_ATTR);
 
            return; // Duplicate element
        }
        MIRProfileProperty profileAtt = null;
        // The new property is given the entity in its constructor; this method keeps no reference
        // to it after setting the name.
        profileAtt = new MIRProfileProperty(attIdentifier, entity);
        
        profileAtt.setName(attName);
    }

    
    /**
     * Builds a group from a Group element, loading its direct Link children, and adds it to the
     * entity even if its name was reported as a duplicate.
     */
    private MIRProfileGroup loadProfileGroup(MIRProfileEntity entity, Element profileGroupNode) throws 
            MIRException {

        String mirGroupName = profileGroupNode.getAttribute("name");
        String icon = profileGroupNode.getAttribute("icon");
        String showWhenHasChildren = profileGroupNode.getAttribute("showWhenHasChildren");
        boolean showWhenHasChildrenBool = false;
        
        // DOM getAttribute returns an empty string for an absent attribute, and
        // Boolean.parseBoolean turns that into false.
        if(showWhenHasChildren != null){
            showWhenHasChildrenBool = Boolean.parseBoolean(showWhenHasChildren);
        }

        // Duplicate group names are only reported when the document has a profileModel attribute
        if (entity.getGroups() != null && entity.getGroups().get(mirGroupName) != null 
                && profileGroupNode.getOwnerDocument().getDocumentElement().hasAttribute("profileModel")) {
            handleError(profileGroupNode, entity.getName(), mirGroupName, PRFLR.ERR_INVALID_GROUP);
        }

        MIRProfileGroup group = new MIRProfileGroup(entity, mirGroupName, icon, showWhenHasChildrenBool);        
        // Links inside a group are numbered from 0 independently of the entity-level counter.
        int position = 0;

        NodeList children = profileGroupNode.getChildNodes();
        for (int index = 0; index < children.getLength(); index++) {
            Node child = children.item(index);            
            if (child instanceof Element) {
                Element elem = ((Element) child);
                String name = elem.getTagName();
                if (name.equals("Link")) {
                    MIRProfileLink profileLink = loadProfileLink(entity, group, elem);
                    if (profileLink != null)  {
                        profileLink.setPosition(position++);
                    }
                }
            }
        }
        entity.addGroup(group);
        return group;
    }

    /**
     * Creates one link and attaches it to the group if one is given, otherwise to the entity. It
     * returns null when no usable path can be found or parsed. entityName becomes "Entity:Group"
     * for links inside a group and is used only in messages.
     */
    private MIRProfileLink loadProfileLink(
            MIRProfileEntity entity, 
            MIRProfileGroup group,
            Element profileLinkNode) throws MIRException {
        
        String entityName = entity.getName();
        if (group != null) {
            entityName += ":" + group.getName();
        }
        String roleName = profileLinkNode.getAttribute("roleName");
        // An empty roleName falls back to the link's "name" attribute.
        if(roleName.isEmpty()){
            roleName = profileLinkNode.getAttribute("name");
        }
        
        String groupName = profileLinkNode.getAttribute("groupName");
        String path = profileLinkNode.getAttribute("path");
        String relatedEntities = profileLinkNode.getAttribute("entities");
        String type = profileLinkNode.getAttribute("isAggregation");
        // compareToIgnoreCase accepts any letter case, for example "TRUE".
        boolean isAggregation = type != null && type.compareToIgnoreCase("true") == 0;
        // Without an explicit path, the path is inferred from the meta model. Exactly one
        // candidate meta link supplies its name as the path. Zero or several candidates log an
        // error and reject the link.
        if (path == null || path.length() == 0) {
            HashSet<MIRMetaLink> mirLinks = getMIRLinks(entity, relatedEntities, isAggregation);
            if (mirLinks.size() == 1) {
                path = mirLinks.iterator().next().getName(); 
                entityName = entity.getName();
                if (group != null) {
                    entityName += ":" + group.getName();
                }
            } 
            else {
                if (mirLinks.size() == 0) {
                    // No link between current entity and any entity not in profile
                    handleError(profileLinkNode, entityName, "[" + path + "] to [" + relatedEntities + "]", 
                            PRFLR.ERR_INVALID_LINK);
                } 
                else {                                        
                    // Multiple links for current entity, tell user we don't know which one to choose
                    isErrorsInProfile = true;
                    String[] names = new String[mirLinks.size()];
                    int index = 0;
                    Iterator<MIRMetaLink> iterMirLinks = mirLinks.iterator(); 
                    while (iterMirLinks.hasNext()) {
                        names[index++] = iterMirLinks.next().getName();
                    }
                    PRFLR.ERR_MULTIPLE_LINKS_POSSIBLE.log(MIRLogger.getLogger(), entityName, relatedEntities, Arrays.toString(names));
                }                
                return null;
            }
        }
        
        // The path is parsed against the owning entity's element type, whether it came from the
        // document or was inferred above.
        LinkIdentifier linkIdentifier = Parser.parseLink(entity.getElementType(), path);        
        if (linkIdentifier == null) {
            handleError(profileLinkNode, entityName, path, PRFLR.ERR_INVALID_LINK);
            return null;
        }
        
        // Negative association types other than -2 and -7 are reported, but the link is still
        // created.
        for(LinkPart linkPart: linkIdentifier.getAssociations()){
            
            if (linkPart.getAssociationType() < 0 && linkPart.getAssociationType() != -2 && linkPart.getAssociationType() != -7) {
                handleError(profileLinkNode, entityName, path, PRFLR.ERR_INVALID_LINK);
            }
        }
        
        MIRProfileLink profileLink = new MIRProfileLink(linkIdentifier, entity, group, relatedEntities);
        
        profileLink.setType(isAggregation);
        if (group != null) {
            group.addLink(profileLink);
        }
        else {
            entity.addLink(profileLink);
        }
        
        profileLink.setRoleName(roleName);
        profileLink.setGroupName(groupName);
        
        // A value starting with "@" is parsed against the link's destination element type; any
        // other value is parsed against the owning entity's type.
        String orderByStr = profileLinkNode.getAttribute("orderBy");
        if (orderByStr != null && orderByStr.length() != 0) {
            AttributeIdentifier orderBy = null;
            if(orderByStr.startsWith("@")) //By a link property
                orderBy = Parser.parseAttribute(profileLink.getLinkIdentifier().destinationElementType(), orderByStr);
            else
                orderBy = Parser.parseAttribute(entity.getElementType(), orderByStr);
           
            // An unparsable orderBy is logged, and the link keeps a null orderBy.
            if (orderBy == null) {                
                handleError(profileLinkNode, entityName, orderByStr, PRFLR.ERR_INVALID_PATH_ON_ATTRIBUTE);
            }
            profileLink.setOrderBy(orderBy);
        }
        return profileLink;
    }

    /**
     * Collects candidate meta links from the entity's meta class for path inference.
     * relatedEntities is a ";"-separated list of profile entity names; names not found in this
     * profile are ignored. Container links are always skipped, and a link's aggregation type must
     * match the isAggregation flag. A link qualifies only if its destination meta class is a
     * superclass of every related type. If no related name resolves, every remaining link
     * qualifies.
     */
    private HashSet<MIRMetaLink> getMIRLinks(MIRProfileEntity entity, String relatedEntities, boolean isAggregation) {

        HashSet<MIRMetaLink> mirLinks = new HashSet<MIRMetaLink>();
        short mcId = entity.getElementType();
        HashSet<Short> relatedEntitiesIds = new HashSet<Short>();
        String[] relatedEntitiesArr = relatedEntities.split(";");
        for (String strEntity : relatedEntitiesArr) {
            MIRProfileEntity profEntity = getProfileEntity(strEntity);
            if (profEntity != null) {
                relatedEntitiesIds.add(profEntity.getElementType());
            }
        }

        MIRMetaLink link = null;
        MIRMetaClass mirMetaClass = MIRMetaClass.getByElementType(mcId);
        for (byte index = 0; index < mirMetaClass.getLinkCount(); index++) {
            link = mirMetaClass.getLink(index);

            if (link.getType() == MIRMetaLink.CONTAINER) {
                continue;
            }
            if (link.getType() == MIRMetaLink.AGGREGATION && !isAggregation) {
                continue;
            }
            if (link.getType() != MIRMetaLink.AGGREGATION && isAggregation) {
                continue;
            }
            boolean destinationMatch = true;
            for (short relatedEntityId : relatedEntitiesIds) {
                if (!link.getDestinationMetaClass().isSuperClassOf(relatedEntityId)) {
                    destinationMatch = false;
                }
            }
            if (destinationMatch) {
                mirLinks.add(link);
            }
        }
        return mirLinks;
    }
    
    /**
     * Types are listed in the same sorted order as getProfileEntities(), and a type appears once
     * per entity, so repeats are possible.
     */
    public short[] getAllObjectTypes() {
        MIRProfileEntity[] entities = getProfileEntities();
        if (entities == null) {
            return null;
        }
        
        short[] types = new short[entities.length];
        for (int index = 0; index < entities.length; index++) {
            types[index] = entities[index].getElementType();
        }
        return types;
    }
    
    /**
     * Returns the entities of one element type, null when the profile has no entities, and an
     * empty array when none have this type.
     */
    public MIRProfileEntity[] getProfileEntities(short type) {
        if (entities == null || entities.isEmpty()) {
            return null;
        } 
        
        TreeSet<MIRProfileEntity> treeSet = sortedEntitiesByType.get(type);
        if (treeSet != null) {
            // Entities with a condition come first so that the more specific ones are matched
            // before the first entity without a condition, which is placed last.
            int size = treeSet.size();
            MIRProfileEntity noConditionProfileEntity = null;
            MIRProfileEntity[] profileEntities = new MIRProfileEntity[size];
            int tempIndex = 0;
            // The first unconditioned entity in comparator order is held back and placed last.
            // Every other entity keeps comparator order. For example, sorted [A(no condition),
            // B(c1), C(c2)] becomes [B, C, A]. The array is always completely filled.
            for(MIRProfileEntity tropEntity :  treeSet){
                if(tropEntity.getCondition() == null && noConditionProfileEntity == null){
                    noConditionProfileEntity = tropEntity;
                }
                else{
                    profileEntities[tempIndex] = tropEntity;
                    tempIndex++;
                }
            }
            //If the no condition profile entity is not null, it means that we found a class that is just for that type. This needs to be added at the end.
            if(noConditionProfileEntity != null){
                profileEntities[tempIndex] = noConditionProfileEntity;
                tempIndex++;
            }
            return profileEntities;
        }
        else {
            return new MIRProfileEntity[0];
        }
    } 
    
    /**
     * Passes the entities of the given type, in the order returned by getProfileEntities(type), to
     * the array overload.
     */
    public AttributeIdentifier[] getAttributes(short type, boolean includePaths) {
        MIRProfileEntity[] profileEntities = getProfileEntities(type);
        return getAttributes(profileEntities, includePaths);
    }
    
    /**
     * With includePaths the set holds all attributes of each entity; without it, only their
     * condition attributes. Duplicates across entities are merged by the HashSet, so the result
     * has no fixed order.
     */
    public AttributeIdentifier[] getAttributes(MIRProfileEntity[] profileEntities, boolean includePaths) {
        if (profileEntities == null) {
            return null;
        }
        
        HashSet<AttributeIdentifier> attIdSet = new HashSet<AttributeIdentifier>();
        for (MIRProfileEntity profileEntity : profileEntities) {
            AttributeIdentifier[] attIds = null;
            if (includePaths) {
                attIds = profileEntity.getAttributes();
            }
            else {
                attIds = profileEntity.getConditionAttributes();
            }
            if (attIds != null) {
                attIdSet.addAll(Arrays.asList(attIds));
            }
            
            // The Name attribute is always included
            AttributeIdentifier nameIdentifier = profileEntity.getAttributeByName("Name");
            // A Name attribute equal to DEFAULT_NAME_ATT_ID is not added here.
            if (nameIdentifier != null && !MIRProfileEntity.DEFAULT_NAME_ATT_ID.equals(nameIdentifier)) {
                attIdSet.add(nameIdentifier);
            }
        } 
        
        return attIdSet.toArray(new AttributeIdentifier[attIdSet.size()]);
    }

    /**
     * Reports a SAX parse error with its line and column, including the URL when known; any other
     * exception is logged with the profile name, which may still be null if loading failed early.
     */
    protected void handleException(Exception ex, URL url) {
        isErrorsInProfile = true;
        if (ex instanceof SAXParseException) {
            SAXParseException saxEx = (SAXParseException) ex;
            if (url != null) {
                PRFLR.ERR_SAX_PARSER_FILE.log(saxEx.getLineNumber(), saxEx.getColumnNumber(), saxEx.getMessage(), url.toString());
            }
            else {
                PRFLR.ERR_SAX_PARSER.log(saxEx.getLineNumber(), saxEx.getColumnNumber(), saxEx.getMessage());
            }
        }
        else {
            PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), ex, getName(), ex.getMessage());
        }
    }

    protected void handleWarning(String msg) {
        isWarningsInProfile = true;
        PRFLR.WARN_IN_PROFILE.log(MIRLogger.getLogger(), getName(), msg);
    }
    /**
     * The element argument is not used; the message is formatted from the path and entity name
     * only.
     */
    protected void handleWarning(Element profileLinkNode, String entityName, String path, PRFLR.MessageInstance_String_String msg) {
        isWarningsInProfile = true;
        String errorMsg = msg.toString(path, entityName); 
        PRFLR.WARN_IN_PROFILE.log(MIRLogger.getLogger(), getName(), errorMsg);
    }

    protected void handleError(String msg) {
        isErrorsInProfile = true;
        PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), getName(), msg);
    }
    /**
     * Like the warning overload, it formats msg with path first and entity name second and ignores
     * the element.
     */
    protected void handleError(Element profileLinkNode, String entityName, String path, PRFLR.MessageInstance_String_String msg) {
        isErrorsInProfile = true;
        String errorMsg = msg.toString(path, entityName); 
        PRFLR.ERR_IN_PROFILE.log(MIRLogger.getLogger(), getName(), errorMsg);
    }
    
    /**
     * Public entry point also used by the loader. It lazily creates the maps, ignores an entity
     * whose name already exists regardless of case, and indexes a new entity by lower-cased name,
     * by id and by element type.
     */
    public void addProfileEntity(MIRProfileEntity entity) {
        if (entities == null) {
            entities = new HashMap<String, MIRProfileEntity>();
        }
        
        if (sortedEntitiesByType == null) {
            sortedEntitiesByType = new ArrayList<TreeSet<MIRProfileEntity>>(352);
            for (int ix = 0; ix < 352; ix++) {
                sortedEntitiesByType.add(null);
            }
        }
        
        if (getProfileEntity(entity.getName()) == null) {
            entities.put(entity.getName().toLowerCase(), entity);    
            
            // An id slot already held by an unconditioned entity is kept. A slot held by a
            // conditioned entity is overwritten. For example, conditioned A with id 7 is stored,
            // then unconditioned B with id 7 replaces it, and a later conditioned C with id 7
            // leaves B in place.
            MIRProfileEntity conditionProfileEntity = idToEntity.get(entity.getId());
            if (conditionProfileEntity == null || conditionProfileEntity.getCondition() != null) {
                idToEntity.put(entity.getId(), entity);    
            }
            
            // Element types index the 352 preset slots directly, so a type code outside 0 through
            // 351 throws IndexOutOfBoundsException.
            TreeSet<MIRProfileEntity> treeSet = sortedEntitiesByType.get(entity.getElementType());
            if (treeSet == null) {
                treeSet = new TreeSet<MIRProfileEntity>(MIRProfileEntity.getComparator());
                sortedEntitiesByType.set(entity.getElementType(), treeSet);
            }
            treeSet.add(entity);
        }
    }        
    
    public boolean isErrorsInProfile() {
        return isErrorsInProfile;
    }

    /**
     * Writes the profile as XML text with a profileModel attribute taken from the root entity. Any
     * exception is printed to standard error, and the stream is closed in finally, so the file may
     * be left partly written.
     */
    public void printProfile(File file) {
        PrintStream out = null;
        try {
            out = new PrintStream(new FileOutputStream(file));
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            out.println("<Profile name=\"" + name + "\" id=\"" 
                    + profileId + "\" profileModel=\"" 
                    + getRootProfileEntity().getName() + "\" xsi:noNamespaceSchemaLocation=\"profile.xsd\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
            MIRProfileEntity[] entities = getProfileEntities();
            for (MIRProfileEntity entity : entities) {
                printProfileEntity(out, entity);
            }
            out.println("</Profile>");            
        } catch (Exception e) {
            e.printStackTrace();            
        } finally {
            if (out != null) {
                out.close();
            }
        }        
    }
    
    /**
     * Emits one Entity element with optional profileName, condition and icon attributes, then its
     * properties, its direct links at two tabs, and its groups. Values are concatenated into the
     * text as they are.
     */
    public static void printProfileEntity(PrintStream out, MIRProfileEntity entity) {
            out.print("\t<Entity name=\"" + entity.getName() 
                    + "\" id=\"" + MIRProfileId.getShortId(entity.getId()) + "\" class=\"" 
                    + MIRElementType.getName(entity.getElementType()) + "\"");
            if (entity.getContentProfile() != null) {
                out.print(" profileName=\"" + entity.getContentProfile() + "\"");
            }
            if (entity.getCondition() != null) {
                out.print(" condition=\"" + entity.getCondition().toMPath() + "\"");
            }
            if (entity.getIcon() != null) {
                out.print(" icon=\"" + entity.getIcon() + "\"");
            }
            out.println(">");
            
            MIRProfileProperty[] profColumn = entity.getProfileAttributes();
            if (profColumn != null) {
                for (MIRProfileProperty profile : profColumn) {
                    printProfileProperty(out, profile);
                }
            }
            MIRProfileLink[] profUsageReco = entity.getProfileLinks(); 
            if (profUsageReco != null) {
                for (MIRProfileLink profileLink : profUsageReco) {
                    printProfileLink(out, profileLink, 2);
                }
            }
            MIRProfileGroup[] profEntUsageReco = entity.getProfileGroups();
            if (profEntUsageReco != null) {
                for (MIRProfileGroup profileGroup : profEntUsageReco) {
                    printProfileGroup(out, profileGroup);
                }
            }
            out.println("\t</Entity>");
    }
    
    /**
     * The icon attribute is written only when the icon is non-empty; the group's links are
     * indented three tabs.
     */
    private static void printProfileGroup(PrintStream out, MIRProfileGroup profileGroup) {
        String icon = profileGroup.getIcon();
        if(icon != null && icon.length() > 0)
            out.println("\t\t<Group name=\"" + profileGroup.getName() + "\" icon=\"" + icon + "\">");
        else
            out.println("\t\t<Group name=\"" + profileGroup.getName() + "\">");
        MIRProfileLink[] genRefUsageRecoArray = profileGroup.getProfileLinks();
        if (genRefUsageRecoArray != null) {
            for (MIRProfileLink usageReco : genRefUsageRecoArray) {
               printProfileLink(out, usageReco, 3);
            }
        }
        out.println("\t\t</Group>");        
    }    
    
    private static void printProfileProperty(PrintStream out, MIRProfileProperty profProperty) {
        out.println("\t\t<Property name=\"" + profProperty.getName() + "\" path=\"" + profProperty.getAttributeIdentifier().toMPath() + "\"/>");
    }
    
    /**
     * A link is printed only when it has at least one child entity. Its entities attribute, ending
     * with ";", is written only for child-type links. isAggregation is written as "true" only when
     * getType() returns 3.
     */
    private static void printProfileLink(PrintStream out, MIRProfileLink profileLink, int tabCount) {
        String roleName = "";
        if (profileLink.getRoleName() != null) {
            roleName = " roleName=\"" + profileLink.getRoleName() + "\"";
        }
        String orderBy = "";
        if (profileLink.getOrderBy() != null) {
            orderBy = " orderBy=\"" + profileLink.getOrderBy().toMPath() + "\"";
        }
        String entitiesStr = "";
        MIRProfileEntity[] profileEntities = profileLink.getChildren();
        if (profileEntities != null && profileEntities.length > 0) {
            // Child entities are only listed for child links
            if (profileLink.isChildLinkType()) {
                for (MIRProfileEntity profileEntity : profileEntities) {
                    entitiesStr += profileEntity.getName() + ";";
                }
            }

            for (int i = 0; i < tabCount; i++) {
                out.print("\t");
            }
            out.println("<Link path=\"" + profileLink.getLinkIdentifier().toMPath() + "\"" + roleName 
                    + (entitiesStr.isEmpty() ? "" : " entities=\"" + entitiesStr + "\"") 
                    + orderBy + " isAggregation=\"" + (profileLink.getType() == 3 ? "true" : "false") + "\"/>");
        }
    }
    
    /**
     * Collects, across all entities, the display names given to properties with this identifier; a
     * name shared by several entities appears once.
     */
    public HashSet<String> getProfilePropertyNames(AttributeIdentifier attId) {
        HashSet<String> profileAttributeNames = new HashSet<String>();

        for (MIRProfileEntity entity: entities.values()) {
            MIRProfileProperty profileAtt = entity.getProfileAttribute(attId);
            if (profileAtt != null) {
                profileAttributeNames.add(profileAtt.getName());
            }
        }

        return profileAttributeNames;
    }

    /**
     * Names are lower-cased before lookup to match the keys stored by addProfileEntity.
     */
    public MIRProfileEntity getProfileEntity(String entityName) {
        return entities.get(entityName.toLowerCase());
    }

    /**
     * Returns whichever entity addProfileEntity left in the id slot.
     */
    public MIRProfileEntity getProfileEntityById(int profileEntityId) {
        return idToEntity.get(profileEntityId);
    }
    
    public MIRProfileEntity getRootProfileEntity() {
        return rootProfileEntity;
    }
    
    public void setRootProfileEntity(MIRProfileEntity rootProfileEntity) {
        this.rootProfileEntity = rootProfileEntity;
    }

    /**
     * Returns true as soon as one entity has a non-empty search group.
     */
    public boolean hasSearchGroup() {
        for (MIRProfileEntity entity: entities.values()) {
            if (entity.getSearchGroup() != null && !entity.getSearchGroup().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
