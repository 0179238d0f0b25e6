/*
 * Turns the objects of a model into a graph of lineage links written into a shared Links
 * collection. A static entry point creates a builder whose constructor does all the work: it
 * gathers the objects to process or takes a given set, finds updatable SQL views, runs the base
 * augmenter, then walks the objects and dispatches them by instance type to node-building or
 * link-building methods. Node methods place an object under a container with a type-7 link,
 * creating missing containers by recursing upward. An incoming type-7 link is what marks a node as
 * already built. Map, connection and step methods add typed links between identifiers taken from
 * the object cache.
 */
package MITI.lineage.links;

import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionElement;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * ModelLineageBuilder converts model objects to lineage links.
 */
public class ModelLineageBuilder extends AbstractLineageAugmenter
{
  /**
   * Receives every link. Links already present, such as those passed in through addLinks, also
   * count in the duplicate checks below.
   */
  private Links links = null;
  /**
   * Objects to turn into nodes or links. As a TreeSet it is iterated in sorted order, not
   * insertion order. A set supplied by the caller replaces it outright.
   */
  private Set<MIRObject> lineageObjects = new TreeSet<>();
  /**
   * Supplies the ObjectIdentifier used for every link endpoint, through getObjectIdentifier.
   */
  private MIRObjectCache cache = null;
  /**
   * Reused for every feature map. getLinkType reads its pass-through result right after
   * convertExpression, so the two calls must stay paired.
   */
  private PassThroughDetector passThroughDetector = null;

  /**
   * Filled in the constructor before any feature map is processed, because
   * isWritableSqlViewAttribute reads it.
   */
  private Set<MIRSQLViewEntity> updatableViews = null;

  /**
   * Convenience overload. The null set makes the constructor collect every lineage object of the
   * model itself.
   */
  public static Links buildLinks(MIRModel rootObject, MIRObjectCache objectCache)
  {
    return buildLinks(rootObject, objectCache, null);
  }

  /**
   * buildLinks returns Links object which contains lineage links for the root model rootObject
   * 
   * @param rootObject
   *          root model from which lineage links need to be collected
   * @param set
   *          set of objects from which lineage links need to be collected (if null, all objects
   *          within rootObject is used
   * @return Links object
   */
  public static Links buildLinks(MIRModel rootObject, MIRObjectCache objectCache,
                                 Set<MIRObject> set)
  {
    Links links = new Links();

    // The constructor fills links as a side effect, and the builder instance is not kept.
    new ModelLineageBuilder(rootObject, links, objectCache, set);

    return links;
  }

  /**
   * Add lineage links of rootModel to links object
   * 
   * @param rootModel
   *          MIR model containing objects from links will be extracted
   * @param links
   *          Links object to which lineage links will be added to
   */
  public static void addLinks(MIRModel rootModel, Links links, MIRObjectCache objectCache)
  {
    // Same work as buildLinks, but it appends to a collection the caller owns. Links from several
    // models can therefore share one Links object and its duplicate checks.
    new ModelLineageBuilder(rootModel, links, objectCache, null);
  }

  /**
   * Does all the work at construction. Field initializers run after super(model). links, cache and
   * the detector are then assigned before super.run() and before the graph is built, and the
   * methods overridden here write through those fields.
   */
  private ModelLineageBuilder(MIRModel model, Links links, MIRObjectCache objectCache,
                              Set<MIRObject> lineageObjects)
  {
    super(model);
    this.links = links;
    this.cache = objectCache;
    this.passThroughDetector = new PassThroughDetector(0, 0);

    boolean skipComputedReports = true;
    // directory structure models of type 0 are collected with the flag off
    if ((model.isInstanceOf((short) 286)) &&
        (((MIRDirectoryStructureModel) model).getType() == 0))
      skipComputedReports = false;

    // With no set given, the collector fills this builder's own TreeSet in place. Otherwise the
    // caller's set is used as is and nothing is collected.
    if (lineageObjects == null)
      new LineageObjectCollector(this.lineageObjects, skipComputedReports).process(model);
    else
      this.lineageObjects = lineageObjects;

    // Identify updatable views
    updatableViews = UpdatableViewDetector.list(model);

    // The base augmenter runs before buildLineageGraphLinks. The addControlLink and addDataLink
    // overrides below add their links to the same collection.
    super.run();

    // Relies on lineageObjects and updatableViews being set above.
    buildLineageGraphLinks();
  }

  private final ObjectIdentifier getObjectIdentifier(MIRObject obj)
  {
    return cache.getObjectIdentifier(obj);
  }

  public Links getLinks()
  {
    return links;
  }

  /**
   * Works in three passes. The first builds nodes and map links while gathering query joins and
   * filters, the second handles the joins, and the third adds filter-to-report-field links.
   * Filters come last, after the first pass has placed the report fields.
   */
  private void buildLineageGraphLinks()
  {
    List<MIRQueryJoin> joins = new ArrayList<>();
    List<MIRFilter> filters = new ArrayList<>();

    // First pass creates the lineage nodes and the map links
    for (MIRObject obj : lineageObjects) {
      // The if/else chain is ordered: an object that matches an earlier test never reaches a later
      // one, and an object that matches no test adds nothing. Objects matching both 77 and 337 are
      // skipped entirely.
      if (obj.isInstanceOf((short) 77)) {
        if (!obj.isInstanceOf((short) 337)) {
          getFeatureLineageNode((MIRFeature) obj);
          // A query join still gets its feature node above. It is also gathered when it belongs to
          // a top-level SQL query.
          if (obj.isInstanceOf((short) 334) &&
              (((MIRQueryJoin) obj).getTopOfSqlQuery() != null))
            joins.add((MIRQueryJoin) obj);
        }
      } else if (obj.isInstanceOf((short) 123)) {
        createReportFieldLineageNode((MIRReportField) obj);
      } else if (obj.isInstanceOf((short) 75)) {
        // Filters still get their classifier node below, and are also kept for the filter pass at
        // the end.
        if (obj.isInstanceOf((short) 89))
          filters.add((MIRFilter) obj);

        getClassifierLineageNode((MIRClassifier) obj);
      } else if (obj.isInstanceOf((short) 90)) {
        getHierarchyLineageNode((MIRHierarchy) obj);
      } else if (obj.isInstanceOf((short) 317)) {
        createConnectionElementLineageNode((MIRConnectionElement) obj);
      } else if (obj.isInstanceOf((short) 203)) {
        getTermLineageNode((MIRTerm) obj);
      } else if (obj.isInstanceOf((short) 205)) {
        getConceptualDomainLineageNode((MIRConceptualDomain) obj);
      } else if (obj.isInstanceOf((short) 5)) {
        getTypeLineageNode((MIRDerivedType) obj);
      } else if (obj.isInstanceOf((short) 321)) {
        getConnectionNamespaceLineageNode((MIRConnectionNamespace) obj);
      } else if (obj.isInstanceOf((short) 215)) {
        getPackageLineageNode((MIRConnectionPackage) obj);
      } else if (obj.isInstanceOf((short) 297)) {
        getStepLineageNode((MIRActivityStep) obj);
      } else if (obj.isInstanceOf((short) 159)) {
        getContentLineageNode((MIRContent) obj);
      } else if (obj.isInstanceOf((short) 78)) {
        createFeatureMap((MIRFeatureMap) obj);
      } else if (obj.isInstanceOf((short) 76)) {
        createClassifierMap((MIRClassifierMap) obj);
      } else if (obj.isInstanceOf((short) 197)) {
        createElementMap((MIRElementMap) obj);
      } else if (obj.isInstanceOf((short) 262)) {
        createSummaryMap((MIRSummaryMap) obj);
      } else if (obj.isInstanceOf((short) 306)) {
        createStepReference((MIRStepReference) obj);
      } else if (obj.isInstanceOf((short) 213)) {
        createConnection((MIRConnection) obj);
      } else if (obj.isInstanceOf((short) 216)) {
        // add database connections
        getPackageLineageNode((MIRStoreConnection) obj);
      }
    }

    for (MIRQueryJoin obj : joins) {
      processQueryJoin(obj);
    }

    // build references for filter links to the report fields
    for (MIRFilter obj : filters) {
      // Only filters with exactly one feature, where that feature is a MIRCondition, are linked
      // here. A filter with two conditions gets no report-field links.
      if (obj.getFeatureCount() == 1) {
        MIRFeature feature = obj.getFeatures().first();
        if (feature instanceof MIRCondition) {
          int type = 2;
          // A TreeSet, so a report field reached through several report items is linked only once.
          Set<MIRReportField> set = new TreeSet<>();

          for (MIRReportItem item : ((MIRCondition) feature).getReportItems())
            collectReportFields(item, set);

          for (MIRReportField f : set) {
            ObjectIdentifier oif = getObjectIdentifier(f);
            ObjectIdentifier oit = getObjectIdentifier(obj);

            // The link runs from the filter (oit) to each report field (oif) with type 2, and the
            // field is the third argument. Example: one condition whose only report item is a
            // group holding fields A and B gives two links, filter to A and filter to B.
            Link link = new Link(oit, oif, oif, (byte) type);
            links.addLink(link);
          }
        }
      }
    }
  }

  /**
   * Query joins currently add no links.
   * 
   * @param join
   *          the query join
   */
  private void processQueryJoin(MIRQueryJoin join)
  {
  }

  /**
   * Walks the items depth-first. A report field is a leaf and is added. Any other item passes on
   * to its child items, so fields nested at any depth are collected.
   */
  private void collectReportFields(MIRReportItem item, Set<MIRReportField> set)
  {
    if (item instanceof MIRReportField)
      set.add((MIRReportField) item);
    else
      for (MIRReportItem child : item.getChildReportItems())
        collectReportFields(child, set);
  }

  /**
   * Constructs the lineage node for a feature.
   */
  private ObjectIdentifier getFeatureLineageNode(MIRFeature feature)
  {
    // Returns the identifier that callers such as createFeatureMap use as the link endpoint. For a
    // feature of a filter this is the filter's identifier; otherwise it is the feature's own.
    ObjectIdentifier feat_oid = getObjectIdentifier(feature);

    if (feature.isInstanceOf((short) 84)) {
      MIRClassifier classifier = feature.getClassifier();
      // features of a filter are represented by the filter itself
      if (classifier.isInstanceOf((short) 89)) {
        ObjectIdentifier controlObjectId = getClassifierLineageNode(classifier);
        {
          // The guard stops the filter-to-feature relation and the reverse type-20 link from being
          // added twice. Either way the filter's identifier is returned, so map links attach to
          // the filter and not to the feature.
          List<Link> linkInfo =
              links.getLinksToDestinationObject(feat_oid, new byte[] { 7 }, null);
          if (linkInfo == null) {
            Link relation = new Link(controlObjectId, feat_oid, feat_oid, (byte) 7);
            links.addLink(relation);

            Link child = new Link(feat_oid, controlObjectId, controlObjectId, (byte) 20);
            links.addLink(child);
          }
          return controlObjectId;
        }
      }
    }

    // do not add a feature twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(feat_oid, new byte[] { 7 }, null);
    // Returning here also skips the level-attribute, synonym and business-rule links, so these are
    // added only on the first call for a feature.
    if (linkInfo != null)
      return feat_oid;

    // A level attribute that has a dimension attribute gets a type-20 link to it.
    if (feature instanceof MIRLevelAttribute) {
      MIRDimensionAttribute da = ((MIRLevelAttribute) feature).getDimensionAttribute();
      if (da != null) {
        ObjectIdentifier child = getObjectIdentifier(da);
        Link link = new Link(feat_oid, child, child, (byte) 20);
        links.addLink(link);
      }
    }

    // The classifier node is built first, creating its containers recursively, and only then is
    // the feature hung under it.
    ObjectIdentifier controlObjectId = getClassifierLineageNode(feature.getClassifier());

    Link relation = new Link(controlObjectId, feat_oid, feat_oid, (byte) 7);
    links.addLink(relation);

    processSynonymLineageNodes(feature);

    // Each associated business rule gets its node under its root model and a type-8 link to the
    // feature, with the rule as third argument.
    for (MIRBusinessRule rule : feature.getAssociatedBusinessRules()) {
      ObjectIdentifier controlNodeId = getBusinessRuleLineageNode(rule);
      Link link = new Link(controlNodeId, feat_oid, controlNodeId, (byte) 8);
      links.addLink(link);
    }

    // no data contributor links to the feature.
    return feat_oid;
  }

  /**
   * This will create an object for the report field. The report field has a data contributor to the
   * feature.
   * 
   * @param field
   *          the report field
   */
  private void createReportFieldLineageNode(MIRReportField field)
  {
    // Same guard as the other node methods: an incoming type-7 link means the field has already
    // been placed.
    ObjectIdentifier oid = getObjectIdentifier(field);
    // do not add a report field twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return;

    // getReportItemLineageNode builds the chain of report items above the field on demand.
    MIRObject parent = LineageUtil.getReportItemParent(field);
    ObjectIdentifier controlObjectId = getReportItemLineageNode(parent);
    ObjectIdentifier reportFieldOid = oid;

    Link relation =
        new Link(controlObjectId, reportFieldOid, reportFieldOid, (byte) 7);
    links.addLink(relation);

    // The type-0 link runs from the underlying feature to the field. The feature's identifier
    // comes from the cache, and no feature node is built here.
    MIRFeature feature = field.getFeature();
    Link link = new Link(getObjectIdentifier(feature), reportFieldOid, reportFieldOid,
        (byte) 0);
    links.addLink(link);
  }

  private ObjectIdentifier getReportItemLineageNode(MIRObject item)
  {
    // An object matching 218 ends the upward walk. Its identifier is returned and it gets no
    // relation link from here.
    if (item.isInstanceOf((short) 218))
      return getObjectIdentifier(item);

    ObjectIdentifier itemOid = getObjectIdentifier(item);
    // do not add a report item twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(itemOid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return itemOid;

    // Each call climbs one parent, builds the missing ancestors first, then links the parent to
    // this item. Example: a field under item B, under item A, under a 218 object R gives R to A
    // and then A to B, both type 7.
    MIRObject parent = LineageUtil.getReportItemParent(item);
    ObjectIdentifier parentOid = getReportItemLineageNode(parent);

    Link relation = new Link(parentOid, itemOid, itemOid, (byte) 7);
    links.addLink(relation);
    return itemOid;
  }

  /**
   * Places a classifier under a container node and returns the classifier's identifier. The
   * container is built recursively through the node method that matches its type.
   */
  private ObjectIdentifier getClassifierLineageNode(MIRClassifier classifier)
  {
    ObjectIdentifier oid = getObjectIdentifier(classifier);
    // do not add a classifier twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Determine the object this classifier is placed under
    MIRObject secondary = null;
    // A filter is placed under a report item only when its conditions together reference exactly
    // one report item. With zero or several items it falls through to the package choices below.
    if (classifier instanceof MIRFilter) {
      List<MIRReportItem> cond_reportitems = new ArrayList<>();
      for (MIRFeature filterFeature : classifier.getFeatures()) {
        if (filterFeature instanceof MIRCondition) {
          cond_reportitems.addAll(((MIRCondition) filterFeature).getReportItems());
        }
      }

      if (cond_reportitems.size() == 1)
        secondary = cond_reportitems.get(0);
    } else if (classifier instanceof MIRLevel) {
      // levels get no relation
      return oid;
    }

    // Fallback order is connection package, then data package, then plain parent.
    if (secondary == null)
      secondary = classifier.getConnectionPackage();
    if (secondary == null)
      secondary = classifier.getDataPackage();
    if (secondary == null)
      secondary = classifier.getParent();

    ObjectIdentifier controlObjectId = null;
    // Dispatches on the container's instance type. Some cases use an identifier without building a
    // node for it: 9 and 119 resolve to a root model, and 258 to the container itself. Any
    // unlisted type throws IllegalStateException, which stops the whole build.
    if (secondary.isInstanceOf((short) 141))
      controlObjectId = getPackageLineageNode((MIRPackage) secondary);
    else if (secondary.isInstanceOf((short) 9))
      controlObjectId = getObjectIdentifier(classifier.getRootModel());
    else if (secondary.isInstanceOf((short) 216))
      controlObjectId = getPackageLineageNode((MIRStoreConnection) secondary);
    else if (secondary.isInstanceOf((short) 79))
      controlObjectId = getTransformationLineageNode((MIRTransformation) secondary);
    else if (secondary.isInstanceOf((short) 258))
      controlObjectId = getObjectIdentifier(secondary);
    else if (secondary.isInstanceOf((short) 119))
      controlObjectId = getObjectIdentifier(secondary.getRootModel());
    else if (secondary.isInstanceOf((short) 87))
      controlObjectId = getClassifierLineageNode((MIRDimension) secondary);
    else if (secondary.isInstanceOf((short) 124))
      controlObjectId = getReportItemLineageNode(secondary);
    else if (secondary.isInstanceOf((short) 23))
      controlObjectId = getOperationLineageNode((MIROperation) secondary);
    else
      throw new IllegalStateException("Unexpected object: " + secondary);

    if (!(classifier instanceof MIRLevel)) {
      Link relation = new Link(controlObjectId, oid, oid, (byte) 7);
      links.addLink(relation);
    }

    // Synonyms are processed only after the classifier has its own relation link.
    processSynonymLineageNodes(classifier);
    return oid;
  }

  /**
   * Resolves to the node of the operation's container, not of the operation. The operation gets no
   * node or link here, so a classifier placed under an operation hangs directly from that
   * container. The data package is tried before the parent, and an unexpected container throws
   * IllegalStateException.
   */
  private ObjectIdentifier getOperationLineageNode(MIROperation operation)
  {
    MIRObject controlObject = operation.getDataPackage();
    if (controlObject == null)
      controlObject = operation.getParent();

    ObjectIdentifier controlObjectId = null;
    if (controlObject.isInstanceOf((short) 141))
      controlObjectId = getPackageLineageNode((MIRPackage) controlObject);
    else if (controlObject.isInstanceOf((short) 9))
      controlObjectId = getObjectIdentifier(operation.getRootModel());
    else if (controlObject.isInstanceOf((short) 216))
      controlObjectId = getPackageLineageNode((MIRStoreConnection) controlObject);
    else if (controlObject.isInstanceOf((short) 75))
      controlObjectId = getClassifierLineageNode((MIRClassifier) controlObject);
    else
      throw new IllegalStateException("Unexpected object: " + controlObject);

    return controlObjectId;
  }

  private ObjectIdentifier getHierarchyLineageNode(MIRHierarchy hierarchy)
  {
    ObjectIdentifier oid = getObjectIdentifier(hierarchy);
    // do not add a hierarchy twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // link the levels to the hierarchy
    for (MIRHierarchyLevelAssociation hla : hierarchy.getHierarchyLevelAssociations()) {
      MIRLevel level = hla.getLevel();
      // getLevelLineageNode has no incoming-link guard of its own, so it runs again for each
      // hierarchy that lists the level.
      ObjectIdentifier levelOid = getLevelLineageNode(level, hierarchy);
      Link link = new Link(oid, levelOid, levelOid, (byte) 7);
      links.addLink(link);
    }

    // The dimension gets its classifier node, and the hierarchy is placed under it after its
    // levels have been linked.
    MIRDimension dim = hierarchy.getDimension();
    ObjectIdentifier controlObjectId = getClassifierLineageNode(dim);

    Link relation = new Link(controlObjectId, oid, oid, (byte) 7);
    links.addLink(relation);

    processSynonymLineageNodes(hierarchy);
    return oid;
  }

  /**
   * Builds the links for a level within the given hierarchy and returns the level's identifier.
   * The calling hierarchy adds the level's own type-7 link.
   */
  private ObjectIdentifier getLevelLineageNode(MIRLevel level, MIRHierarchy hierarchy)
  {
    ObjectIdentifier parentOid = getObjectIdentifier(hierarchy);
    ObjectIdentifier levelOid = getObjectIdentifier(level);

    // link the level to the lineage node of its default level attribute
    MIRLevelAttribute defaultLA = level.getDefaultLevelAttribute();
    if (defaultLA != null) {
      // Builds the default attribute's feature node if it is missing. existsLink keeps the type-22
      // level-to-attribute link single across repeated calls from different hierarchies.
      ObjectIdentifier defaultFeatureOid = getFeatureLineageNode(defaultLA);
      // add a link from the level to the feature.
      if (!links.existsLink(levelOid, defaultFeatureOid, (byte) 22)) {
        Link keyLink = new Link(levelOid, defaultFeatureOid, defaultFeatureOid,
            (byte) 22);
        links.addLink(keyLink);
      }
    }

    // Level synonyms go under the hierarchy passed in, so a level shared by two hierarchies gives
    // each synonym a relation link from both. Each synonym also gets type-1 and type-21 links to
    // the level, with the synonym as third argument.
    for (MIRSynonym synonym : level.getSynonyms()) {
      ObjectIdentifier synonymOid = getObjectIdentifier(synonym);
      Link synonymRelation =
          new Link(parentOid, synonymOid, synonymOid, (byte) 7);
      links.addLink(synonymRelation);

      Link synonymLine = new Link(synonymOid, levelOid, synonymOid, (byte) 1);
      links.addLink(synonymLine);

      Link synonymDC = new Link(synonymOid, levelOid, synonymOid, (byte) 21);
      links.addLink(synonymDC);
    }

    return levelOid;
  }

  /**
   * Unlike the other node methods, this one has no incoming-link guard. Type-1 links run from the
   * element to each element it defines, except those matching 243. The element is then placed
   * under the node of its store connection.
   */
  private ObjectIdentifier createConnectionElementLineageNode(MIRConnectionElement element)
  {
    ObjectIdentifier oid = getObjectIdentifier(element);

    boolean addRelation = true;
    for (MIRElement el : element.getDefinedElements()) {
      if (el.isInstanceOf((short) 243))
        continue;
      ObjectIdentifier defOid = getObjectIdentifier(el);
      Link dataContributor = new Link(oid, defOid, oid, (byte) 1);
      links.addLink(dataContributor);
    }

    if (addRelation) {
      ObjectIdentifier parentNode = getPackageLineageNode(element.getStoreConnection());
      Link relation = new Link(parentNode, oid, oid, (byte) 7);
      links.addLink(relation);
    }

    return oid;
  }

  /**
   * Places each synonym of the object under a package node and links it to the object with type-1
   * and type-21 links. It then recurses, so synonyms of a synonym are handled too.
   */
  private void processSynonymLineageNodes(MIRModelObject modelObject)
  {
    ObjectIdentifier modelOid = getObjectIdentifier(modelObject);
    for (MIRSynonym synonym : modelObject.getSynonyms()) {
      ObjectIdentifier synonymOid = getObjectIdentifier(synonym);
      // do not add a synonym twice
      List<Link> linkInfo = links.getLinksToDestinationObject(synonymOid,
          new byte[] { 7 }, null);
      if (linkInfo != null)
        return;

      MIRObject controlObject = null;

      // The synonym's own data package comes first. Otherwise the nearest enclosing classifier
      // supplies its connection package, data package or parent, in that order.
      controlObject = synonym.getDataPackage();
      if (controlObject == null) {
        // walk up to the owning classifier and use its package
        controlObject = synonym.getParent();
        while (controlObject != null && !(controlObject instanceof MIRClassifier)) {
          controlObject = controlObject.getParent();
        }
        if (controlObject instanceof MIRClassifier) {
          MIRClassifier complex = (MIRClassifier) controlObject;
          if (complex.getConnectionPackage() != null) {
            controlObject = complex.getConnectionPackage();
          } else if (complex.getDataPackage() != null) {
            controlObject = complex.getDataPackage();
          } else {
            controlObject = complex.getParent();
          }
        }
      }

      // When no classifier encloses the synonym and it has no data package, the walk ends at null
      // and the synonym gets no links.
      if (controlObject != null) {
        ObjectIdentifier controlObjectId =
            getPackageLineageNode((MIRPackage) controlObject);

        Link relation =
            new Link(controlObjectId, synonymOid, synonymOid, (byte) 7);
        links.addLink(relation);

        Link synonymLine = new Link(synonymOid, modelOid, synonymOid, (byte) 1);
        links.addLink(synonymLine);

        Link synonymDC =
            new Link(synonymOid, modelOid, synonymOid, (byte) 21);
        links.addLink(synonymDC);

        // The recursion reaches the guard at the top of the loop, which sees the relation link
        // just added for a synonym.
        processSynonymLineageNodes(synonym);
      }
    }
  }

  private ObjectIdentifier getTermLineageNode(MIRTerm term)
  {
    ObjectIdentifier oid = getObjectIdentifier(term);
    // do not add a term twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Only relationships of type 1 that have a source term contribute. The link runs from this
    // term to the source, with the term as third argument, and the source gets no node here.
    for (MIRTermRelationship relationship : term.getDestinationOfTermRelationships()) {
      MIRTerm source = relationship.getSourceTerm();
      if (source != null && relationship.getType() == 1)
      {
        ObjectIdentifier oidSource = getObjectIdentifier(source);
        Link link = new Link(oid, oidSource, oid, (byte) 1);
        links.addLink(link);
      }
    }

    ObjectIdentifier controlNodeId = getObjectIdentifier(term.getRootModel());
    Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
    links.addLink(relation);

    processSynonymLineageNodes(term);

    return oid;
  }

  private ObjectIdentifier getConceptualDomainLineageNode(MIRConceptualDomain domain)
  {
    ObjectIdentifier oid = getObjectIdentifier(domain);
    // do not add a conDom twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Represented terms are built as nodes before the domain links to them. Both these links and
    // the subtype links use type 1 with the domain as third argument.
    for (MIRTerm term : domain.getRepresentedTerms()) {
      ObjectIdentifier oidTerm = getTermLineageNode(term);
      Link link = new Link(oid, oidTerm, oid, (byte) 1);
      links.addLink(link);
    }

    // Subtype domains are built recursively, before this domain has its own relation link.
    for (MIRConceptualDomain sub : domain.getSubtypeConceptualDomains()) {
      ObjectIdentifier oidSub = getConceptualDomainLineageNode(sub);
      Link link = new Link(oid, oidSub, oid, (byte) 1);
      links.addLink(link);
    }

    ObjectIdentifier controlNodeId = getObjectIdentifier(domain.getRootModel());
    Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getTypeLineageNode(MIRDerivedType type)
  {
    // Only user-defined types get a node. For any other type null is returned and nothing is
    // linked.
    if (!type.getUserDefined())
      return null;

    ObjectIdentifier oid = getObjectIdentifier(type);
    MIRConcreteType parent = type.getDerivedFromConcreteType();
    // A user-defined base type is linked to this one with type 8. A base type that is not
    // user-defined adds nothing.
    if (parent != null && parent.isInstanceOf((short) 5) && ((MIRDerivedType) parent).getUserDefined()) {
      ObjectIdentifier oidSource = getObjectIdentifier(parent);
      Link link = new Link(oidSource, oid, oid, (byte) 8);
      links.addLink(link);
    }

    for (MIRFeature source : type.getFeatures()) {
      ObjectIdentifier oidSource = getObjectIdentifier(source);
      Link link = new Link(oid, oidSource, oid, (byte) 8);
      links.addLink(link);
    }

    // Features typed by non-user-defined types derived from this one are linked directly to this
    // type. Example: type T with one feature, plus a derived non-user type D with two features,
    // gives three type-8 links from T.
    for (MIRDerivedType derivedType : type.getDerivedTypes())
      if (!derivedType.getUserDefined())
        for (MIRFeature source : derivedType.getFeatures()) {
          ObjectIdentifier oidSource = getObjectIdentifier(source);
          Link link = new Link(oid, oidSource, oid, (byte) 8);
          links.addLink(link);
        }

    for (MIRBusinessRule rule : type.getAssociatedBusinessRules()) {
      ObjectIdentifier controlNodeId = getBusinessRuleLineageNode(rule);
      Link link = new Link(controlNodeId, oid, controlNodeId, (byte) 8);
      links.addLink(link);
    }

    ObjectIdentifier controlNodeId = getObjectIdentifier(type.getRootModel());
    Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getBusinessRuleLineageNode(MIRBusinessRule rule)
  {
    ObjectIdentifier oid = getObjectIdentifier(rule);
    // do not add a businessrule twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // A business rule is always placed directly under its root model.
    ObjectIdentifier controlNodeId = getObjectIdentifier(rule.getRootModel());
    Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getConnectionNamespaceLineageNode(MIRConnectionNamespace cns)
  {
    ObjectIdentifier oid = getObjectIdentifier(cns);
    // do not add an ObjectIdentifier twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Nested namespaces recurse upward until they reach a namespace whose parent is a store
    // connection, whose package node then becomes the container.
    ObjectIdentifier parentNode = null;
    MIRObject parent = cns.getParent();
    if (parent.isInstanceOf((short) 321))
      parentNode = getConnectionNamespaceLineageNode((MIRConnectionNamespace) parent);
    else if (parent.isInstanceOf((short) 216))
      parentNode = getPackageLineageNode((MIRStoreConnection) parent);

    Link relation = new Link(parentNode, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getStepLineageNode(MIRActivityStep step)
  {
    ObjectIdentifier oid = getObjectIdentifier(step);
    // do not add an ObjectIdentifier twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Steps nest. The chain climbs through parent steps to a 218 object, whose identifier is used
    // without building a node. Any other parent throws IllegalArgumentException.
    ObjectIdentifier parentNode = null;
    MIRObject parent = step.getParent();
    if (parent.isInstanceOf((short) 218))
      parentNode = getObjectIdentifier(parent);
    else if (parent.isInstanceOf((short) 315))
      parentNode = getStepLineageNode((MIRActivityStep) parent);
    else
      throw new IllegalArgumentException();

    Link relation = new Link(parentNode, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getContentLineageNode(MIRContent cont)
  {
    // Content gets a node only when it takes part in a connection, or when its root model matches
    // 274.
    MIRModel rootModel = cont.getRootModel();
    boolean isCodesetRoot = rootModel.isInstanceOf((short) 286) &&
        (((MIRDirectoryStructureModel) rootModel).getType() == 0);

    // Starts from the number of connections this content is a client of.
    int clientCount = cont.getClientOfConnectionCount();

    // Store content adds at most one to the count, because the loop stops at the first supplied
    // connection whose client counts. Under a directory-structure root of type 0, clients matching
    // 278 do not count. Example: such content with no client connections, supplying two
    // connections to 278 clients, keeps a count of 0 and returns null.
    if (cont.isInstanceOf((short) 295)) {
      for (MIRConnection con : ((MIRStoreContent) cont).getSupplierOfConnections()) {
        MIRContent dst = con.getClientContent();
        if (isCodesetRoot && dst.isInstanceOf((short) 278))
          continue;

        clientCount++;
        break;
      }
    }

    if (clientCount == 0 && !rootModel.isInstanceOf((short) 274))
      return null; // do not process contents without connections

    ObjectIdentifier oid = getObjectIdentifier(cont);
    // do not add a content twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // Content is placed directly under its root model.
    ObjectIdentifier parentNode = getObjectIdentifier(cont.getRootModel());
    Link relation = new Link(parentNode, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  /**
   * Takes any model object, so packages and store connections both use it. A parent store
   * connection is built recursively and becomes the container. Any other parent is replaced by the
   * root model.
   */
  private ObjectIdentifier getPackageLineageNode(MIRModelObject pack)
  {
    ObjectIdentifier oid = getObjectIdentifier(pack);
    // do not add a package twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    ObjectIdentifier parentNode = null;
    MIRObject parent = pack.getParent();
    if (parent.isInstanceOf((short) 216))
      parentNode = getPackageLineageNode((MIRStoreConnection) parent);

    if (parentNode == null)
      parentNode = getObjectIdentifier(pack.getRootModel());

    Link relation = new Link(parentNode, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  private ObjectIdentifier getTransformationLineageNode(MIRTransformation object)
  {
    ObjectIdentifier oid = getObjectIdentifier(object);
    // do not add a transformation twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    // SQL queries follow their own placement rules, which may return an identifier other than the
    // query's.
    if (object instanceof MIRSqlQuery)
      return getSqlQueryNode((MIRSqlQuery) object);

    // A transformation with a DI model sits under that model. Otherwise it sits under the node of
    // the transformation it is embedded in, built recursively.
    ObjectIdentifier controlNodeId = null;
    if (object.getDiModel() != null)
      controlNodeId = getObjectIdentifier(object.getDiModel());
    else {
      MIRTransformation embeddedCall = object.getEmbeddedCallTransformation();
      controlNodeId = getTransformationLineageNode(embeddedCall);
    }

    Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
    links.addLink(relation);

    return oid;
  }

  /**
   * Returns the identifier that stands for the query. This may be the DI model's or the parent
   * query's, when the query is folded into them.
   */
  private ObjectIdentifier getSqlQueryNode(MIRSqlQuery query)
  {
    ObjectIdentifier oid = getObjectIdentifier(query);
    // do not add a sqlQuery twice
    List<Link> linkInfo =
        links.getLinksToDestinationObject(oid, new byte[] { 7 }, null);
    if (linkInfo != null)
      return oid;

    ObjectIdentifier controlNodeId = null;

    if (query.getDiModel() != null) {
      MIRDiModel dimo = query.getDiModel();
      // A DI model holding exactly one transformation stands for the query: its identifier is
      // returned and no link is added.
      if (dimo.getTransformationCount() == 1)
        return getObjectIdentifier(dimo);

      controlNodeId = getObjectIdentifier(dimo);
    } else if (query.getSubOfSqlQuery() != null) {
      MIRSqlQuery parentQuery = query.getSubOfSqlQuery();
      // Adds up the counts of the parent query's type-3 meta links and stops once the total passes
      // 1. Example: a total of 1 folds the sub-query into its parent's node. A total of 2 makes it
      // a separate node placed under the parent.
      int useCount = 0;
      for (MIRMetaLink metaLink : parentQuery.getMetaClass().getLinks()) {
        if (metaLink.getType() != 3)
          continue;

        useCount += metaLink.getCount(parentQuery);
        if (useCount > 1)
          break;
      }
      if (useCount == 1)
        return getSqlQueryNode(query.getSubOfSqlQuery());

      controlNodeId = getSqlQueryNode(query.getSubOfSqlQuery());
    } else if (query.getEmbeddedCallTransformation() != null) {
      MIRTransformation embeddedCall = query.getEmbeddedCallTransformation();
      controlNodeId = getTransformationLineageNode(embeddedCall);
    }

    // A query with none of the three placements gets no relation link, but its identifier is still
    // returned.
    if (controlNodeId != null) {
      Link relation = new Link(controlNodeId, oid, oid, (byte) 7);
      links.addLink(relation);
    }

    return oid;
  }

  /**
   * Creates the links of a feature map from its source and control features to its destination
   * feature. The link type of source links depends on whether the map is a passthrough.
   * 
   * @param map
   *          the feature map
   */
  private void createFeatureMap(MIRFeatureMap map)
  {
    MIRFeature targetFeature = map.getDestinationFeature();
    if (targetFeature == null)
      return;

    ObjectIdentifier fMapoid = getObjectIdentifier(map);
    // The target node is built before any source, and getFeatureLineageNode may return a filter's
    // identifier in place of the feature's.
    ObjectIdentifier targetid = getFeatureLineageNode(targetFeature);

    for (MIRFeature sourceFeature : map.getSourceFeatures()) {
      ObjectIdentifier sourceid = getFeatureLineageNode(sourceFeature);

      // Computed once per source, but the result depends only on the map and the target, so all
      // sources of one map get the same type.
      byte linkType =
          getLinkType(map, targetFeature, targetid, fMapoid);
      Link link = new Link(sourceid, targetid, fMapoid, linkType);
      links.addLink(link);

      // writable SQL view attributes also get the reverse link
      if (isWritableSqlViewAttribute(targetFeature)) {
        // The reverse link has the same type and the same map identifier.
        link = new Link(targetid, sourceid, fMapoid, linkType);
        links.addLink(link);
      }
    }

    // Control features use their cached identifier directly and get no node. Their links are type
    // 16.
    for (MIRFeature controlFeature : map.getControlFeatures()) {
      ObjectIdentifier controlid = getObjectIdentifier(controlFeature);
      Link link =
          new Link(controlid, targetid, fMapoid, (byte) 16);
      links.addLink(link);
    }

    // a map without source and control features links the target to itself
    if (map.getSourceFeatureCount() + map.getControlFeatureCount() == 0) {
      Link digitalAsset = new Link(targetid, targetid, fMapoid, (byte) 14);
      links.addLink(digitalAsset);
    }
  }

  /**
   * Starts at 2 for a condition target and 0 otherwise. It is raised to 14 when the map computes
   * something: an operation text without an expression, a measure with aggregation rules or a
   * default aggregation other than 7, or an expression the detector does not judge a pass-through.
   * Example: a condition target with neither expression nor operation keeps 2.
   */
  private byte getLinkType(MIRFeatureMap map, MIRFeature target,
                           ObjectIdentifier targetid, ObjectIdentifier fMapoid)
  {
    int linkType =
        (target instanceof MIRCondition) ? 2
            : 0;

    // maps without expression
    if (map.getExpression() == null) {
      // An empty operation string counts as no operation.
      if ((map.getOperation() != null) && (map.getOperation().length() > 0))
        linkType = 14;
    }
    // Measure with an expression
    else if (target.isInstanceOf((short) 97)) {
      boolean isCalculation = false;

      MIRMeasure measure = ((MIRMeasure) target);
      // aggregation added
      if ((measure.getAggregationRuleCount() > 0) ||
          (measure.getDefaultAggregation() != 7)) {
        isCalculation = true;
      }

      if (isCalculation)
        linkType = 14;
    }
    // other features with an expression.
    else {
      // The detector keeps the result of its last conversion, so isPassTrhough must be read right
      // after convertExpression for this map.
      passThroughDetector.convertExpression(map);
      if (!passThroughDetector.isPassTrhough()) {
        linkType = 14;
      }
    }
    return (byte) linkType;
  }

  private void createClassifierMap(MIRClassifierMap map)
  {
    // Maps that own feature maps are skipped. Only maps without feature maps get the
    // classifier-level links below.
    if (map.getFeatureMapCount() > 0)
      return;
    ObjectIdentifier clsMapoid = getObjectIdentifier(map);
    // The links form a cross product. Each destination feature gets a type-14 link from each
    // feature of each source classifier, and a type-2 link from each feature of each control
    // classifier. Example: 3 destination features and one source with 4 features give 12 type-14
    // links.
    for (MIRFeature targetFeature : map.getDestinationClassifier().getFeatures()) {
      ObjectIdentifier targetid = getObjectIdentifier(targetFeature);

      Iterator elements = map.getSourceClassifiers().iterator();
      while (elements.hasNext()) {
        MIRClassifier sourceClassifier = (MIRClassifier) elements.next();
        for (MIRFeature sourceFeature : sourceClassifier.getFeatures()) {
          ObjectIdentifier sourceid = getObjectIdentifier(sourceFeature);
          Link link = new Link(sourceid, targetid, clsMapoid, (byte) 14);
          links.addLink(link);
        }
      }

      elements = map.getControlClassifiers().iterator();
      while (elements.hasNext()) {
        MIRClassifier controlClassifier = (MIRClassifier) elements.next();
        for (MIRFeature controlFeature : controlClassifier.getFeatures()) {
          ObjectIdentifier controlid = getObjectIdentifier(controlFeature);
          Link link = new Link(controlid, targetid, clsMapoid, (byte) 2);
          links.addLink(link);
        }
      }
    }
  }

  private void createElementMap(MIRElementMap map)
  {
    // Each supplier element gets a type-1 link to the client element, with the map as third
    // argument. No nodes are built.
    ObjectIdentifier emOid = getObjectIdentifier(map);
    ObjectIdentifier clientId = getObjectIdentifier(map.getClientElement());
    for (MIRElement supplier : map.getSupplierElements()) {
      ObjectIdentifier supplierId = getObjectIdentifier(supplier);

      Link link = new Link(supplierId, clientId, emOid, (byte) 1);
      links.addLink(link);
    }
  }

  private void createSummaryMap(MIRSummaryMap map)
  {
    ObjectIdentifier smOid = getObjectIdentifier(map);
    MIRConnectionDataAttribute destCDA = map.getDestinationConnectionDataAttribute();
    ObjectIdentifier clientId = getObjectIdentifier(destCDA);
    // Takes the self-link case when there are no sources and no data controls, unless the
    // destination is named "*" and also matches 261. That starred case goes to the else branch,
    // where the empty loops add nothing, so it gets only the control links below.
    if ((map.getSourceConnectionDataAttributeCount() == 0) &&
        (map.getDataControlConnectionDataAttributeCount() == 0) &&
        ((!"*".equals(destCDA.getName())) ||
        (!destCDA.isInstanceOf((short) 261)))) {
      // link the attribute to itself
      Link link = new Link(clientId, clientId, smOid, (byte) 15);
      links.addLink(link);

    } else {
      // Type 15 when the map has operation text, and 12 when the operation is null or empty.
      byte scLinkType = 15;
      // calculated map.getOperation()
      if ((map.getOperation() == null) || (map.getOperation().length() == 0))
        scLinkType = 12;

      for (MIRConnectionDataAttribute supplier : map.getSourceConnectionDataAttributes()) {
        ObjectIdentifier supplierId = getObjectIdentifier(supplier);
        Link link = new Link(supplierId, clientId, smOid, scLinkType);
        links.addLink(link);
      }

      for (MIRConnectionDataAttribute control : map.getDataControlConnectionDataAttributes()) {
        ObjectIdentifier control_oid = getObjectIdentifier(control);
        byte cLinkType = 17;
        Link link = new Link(control_oid, clientId, smOid, cLinkType);
        links.addLink(link);
      }
    }

    // Control attributes get type-13 links in both branches.
    for (MIRConnectionDataAttribute control : map.getControlConnectionDataAttributes()) {
      ObjectIdentifier control_oid = getObjectIdentifier(control);
      byte cLinkType = 13;
      Link link = new Link(control_oid, clientId, smOid, cLinkType);
      links.addLink(link);
    }
  }

  private void createStepReference(MIRStepReference step)
  {
    ObjectIdentifier stOid = getObjectIdentifier(step);
    MIRStepElement predecessor = step.getPredecessorStepElement();
    MIRStepElement successor = step.getSuccessorStepElement();

    // Links the predecessor to the successor with type 3, with the step reference as third
    // argument.
    Link link = new Link(getObjectIdentifier(predecessor), getObjectIdentifier(successor), stOid,
        (byte) 3);
    links.addLink(link);
  }

  /**
   * Links the supplier and the client content of a connection in the direction(s) given by the
   * connection usage.
   * 
   * @param conn
   *          the connection
   */
  private void createConnection(MIRConnection conn)
  {
    ObjectIdentifier connOid = getObjectIdentifier(conn);
    MIRStoreContent sup = conn.getSupplierStoreContent();

    // A connection without a supplier store content adds nothing.
    if (sup == null)
      return;

    MIRContent client = conn.getClientContent();

    // Usage 0 links supplier to client, usage 1 links client to supplier, and usage 2 links both
    // ways. Any other usage adds no link. Each link is type 4 with the connection as third
    // argument.
    if ((conn.getUsage() == 0) ||
        (conn.getUsage() == 2)) {
      Link link = new Link(getObjectIdentifier(sup), getObjectIdentifier(client), connOid,
          (byte) 4);
      links.addLink(link);
    }

    if ((conn.getUsage() == 1) ||
        (conn.getUsage() == 2)) {
      Link link = new Link(getObjectIdentifier(client), getObjectIdentifier(sup), connOid,
          (byte) 4);
      links.addLink(link);
    }
  }

  /**
   * A control link runs from the control feature to the owner with type 2, and the owner is the
   * third argument.
   */
  @Override
  protected void addControlLink(MIRFeature owner, MIRFeature control)
  {
    ObjectIdentifier ownerOid = getObjectIdentifier(owner);
    ObjectIdentifier controlOid = getObjectIdentifier(control);
    Link link = new Link(controlOid, ownerOid, ownerOid, (byte) 2);
    links.addLink(link);
  }

  @Override
  protected void addDataLink(MIRFeature owner, MIRFeature contributor, boolean free)
  {
    // A free contributor gives type 0, and any other gives 14, the same pair getLinkType chooses
    // between for plain features.
    byte linkType = (free) ? (byte) 0 : (byte) 14;

    ObjectIdentifier ownerOid = getObjectIdentifier(owner);
    ObjectIdentifier contributorOid = getObjectIdentifier(contributor);
    Link link = new Link(contributorOid, ownerOid, ownerOid, linkType);
    links.addLink(link);
  }

  /**
   * True only for SQL view attributes whose classifier is among the updatable views found in the
   * constructor.
   */
  private boolean isWritableSqlViewAttribute(MIRFeature feature)
  {
    if (feature instanceof MIRSQLViewAttribute) {
      MIRClassifier classifier = feature.getClassifier();
      return updatableViews.contains(classifier);
    }

    return false;
  }
}
