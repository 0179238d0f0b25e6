/*
 * Builds a glossary model from a metadata model: a depth traversal first sorts the model's
 * packages, domains, rules, classifiers, features, diagrams, synonyms, generalizations and
 * associations into lists, and convert then turns each list into categories, conceptual domains,
 * terms and term relationships in a fixed order. Each source element that gets a glossary
 * counterpart is recorded in object2GlossaryMap, and later steps find parent categories, owner
 * terms and domains only through that map, so the order of steps in convert matters. Feature name
 * clashes within a category are resolved by prefixing owner names, tracked in two shared sets. An
 * optional counter is told of every element, category and relationship added.
 */
package MITI.bridges.glossary;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCategory;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConceptualDomain;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;
import MITI.util.VersionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class GlossaryConverterDefault implements IGlossaryConverter {

	/**
	 * The three default category names are looked up in the glossary before being created, so a
	 * category of the same name already built from a package is reused rather than duplicated.
	 */
	private static final String DOMAIN_CATEGORY = "Domains";
	private static final String USER_TYPES_CATEGORY = "User Data Types";
	private static final String BUSINESS_RULE_CATEGORY = "Business Rules";

	//Model to create glossary from
	private MIRModel model = null;
	//glossary
	private MIRGlossaryModel glossary = null;
	private MIRCategory domainCategory = null;
	private MIRCategory userDataTypesCategory = null;
	private MIRCategory businessRulesCategory = null;

	/**
	 * Maps each converted source element to its glossary element; it is filled by setCommon and
	 * read by every later conversion step to find parents, owners, domains and related terms.
	 */
	private Map<MIRElement, MIRElement> object2GlossaryMap = new TreeMap<MIRElement, MIRElement>();
	//duplicates categories
	private Map<MIRCategory, Set<String>> duplicatesInCategory = new TreeMap<MIRCategory, Set<String>>();
	//Renamed elements cache (if new term is term relationship destination then we need to renamed both source and destination);
	private Set<MIRElement> renamedElements  = new TreeSet<MIRElement>();

	/**
	 * Filled by ObjectCollector during the traversal in convert and consumed by the matching
	 * convert loops afterwards.
	 */
	private List<MIRDesignPackage> designPackages = new ArrayList<MIRDesignPackage>();
	private List<MIRDataPackage> dataPackages = new ArrayList<MIRDataPackage>();
	private List<MIRDerivedType> domains = new ArrayList<MIRDerivedType>();
	private List<MIRBusinessRule> businessRules = new ArrayList<MIRBusinessRule>();
	private List<MIRClassifier> classifiers = new ArrayList<MIRClassifier>();
	private List<MIRFeature> features = new ArrayList<MIRFeature>();
	private List<MIRDiagram> diagrams = new ArrayList<MIRDiagram>();
	private List<MIRSynonym> synonyms = new ArrayList<MIRSynonym>();
	private List<MIRGeneralization> generalizations = new ArrayList<MIRGeneralization>();
	private List<MIRAssociation> associations = new ArrayList<MIRAssociation>();

	/**
	 * Optional; when set before convert, it is given each category, namespace element and term
	 * relationship as it is added.
	 */
	private ICounter counter = null;

	public void setCounter(ICounter counter) {
		this.counter = counter;
	}

	/**
	 * The returned map is a read-only view, so callers see entries added by a later convert call
	 * but cannot change it.
	 */
	public Map<MIRElement,MIRElement> getObject2GlossaryMap() {
		return Collections.unmodifiableMap(object2GlossaryMap);
	}


	/**
	 * Traversal callback that only sorts objects into the outer class's lists; no conversion
	 * happens here, so all lists are complete before convert starts building the glossary.
	 */
	private class ObjectCollector implements MIR_Object.MIRTraversalOperation{
		@Override
		public boolean traverse(MIRObject object) {
			// The traversal is told not to go through objects of element type 216; every other
			// object is traversed.
			if (object.getElementType()==216){
				return false;
			}
			return true;
		}

		@Override
		public void pre_process(MIRObject object, boolean entering) {
			// Each object is sorted once, on entering, so nothing is added twice by the leaving
			// call.
			if (!entering){
				return;
			}
			// This test stands apart from the else-if chain below, so a design package is
			// collected here and then still checked against the remaining branches.
			if (object instanceof MIRDesignPackage){
				designPackages.add((MIRDesignPackage)object);
			}
			if (object instanceof MIRDataPackage){
				dataPackages.add((MIRDataPackage)object);
			}
			else if (object instanceof MIRDerivedType){
				// Only user-defined derived types become domains; others are skipped here and are
				// only reached later as a feature's domain lookup, which then finds no mapping.
				if (((MIRDerivedType)object).getUserDefined()){
					domains.add((MIRDerivedType)object);
				}
			}
			else if (object instanceof MIRBusinessRule){
				// Rules attached only to derived types are left out here; their values are merged
				// into those domains by convertDomain instead.
				if (isStandaloneBusinessRule((MIRBusinessRule) object)){
					businessRules.add((MIRBusinessRule) object);
				}
			}
			else if (object instanceof MIRClass ||
					 object instanceof MIRDimension ||
					 object instanceof MIRSQLViewEntity ||
					 object instanceof MIRFlatTextFile

					 ){
				classifiers.add((MIRClassifier)object);
			}
			else if (object instanceof MIRAttribute ||
					 object instanceof MIRDimensionAttribute ||
					 object instanceof MIRMeasure ||
					 object instanceof MIRSQLViewAttribute
					){
				features.add((MIRFeature)object);
			}
			else if (object instanceof MIRDiagram){
				diagrams.add((MIRDiagram)object);
			}
			else if (object instanceof MIRSynonym){
				synonyms.add((MIRSynonym)object);
			}
			else if (object instanceof MIRGeneralization){
				generalizations.add((MIRGeneralization)object);
			}
			else if (object instanceof MIRAssociation){
				associations.add((MIRAssociation) object);
			}

		}

		@Override
		public void post_process(MIRObject object) {
		}

	}

	/**
	 * Returns null for a null model, the model's own store type for a store model, and the byte 3
	 * for any other model, the same value convert gives the new glossary.
	 */
	public static Byte getModelStoreType(MIRModel model){
		if (model==null){
			return null;
		}
		if (model instanceof MIRStoreModel){
			return ((MIRStoreModel)model).getStoreType();
		}
		return (byte) 3;
	}


	private MIRMetadataOrigin generateMetadataOrigin(int profileId){
		MIRMetadataOrigin originInfo = new MIRMetadataOrigin();

		// Version strings are only set when the jar version info could be loaded; otherwise the
		// origin carries names and profile id only.
		VersionInfo versionInfo = VersionInfo.loadMitiJar(getClass());

		originInfo.setBridgeName("Metadata Manager");
		originInfo.setToolName("Metadata Manager");

		if (versionInfo!=null){
			originInfo.setBridgeVersion(versionInfo.getVersionString());
			originInfo.setToolVersion(versionInfo.getVersionString());
		}
		originInfo.setProfileId(profileId);

		return originInfo;
	}

	@Override
	public MIRGlossaryModel convert(MIRModel model) throws MIRException {
		this.model = model;
		//If provided model already represent glossary then return it.
		if (this.model.isInstanceOf((short) 266)){
			// The cast depends on the type check above; such a model is returned unchanged and
			// none of the collector state is touched.
			return (MIRGlossaryModel)this.model;
		}
		//collect all objects in model
		ObjectCollector c = new ObjectCollector();
		// Must run before any conversion: every loop below iterates the lists that this traversal
		// fills.
		this.model.depthTraversal(c);

		glossary  = new MIRGlossaryModel();
		//set up general properties on converted model
		glossary.setName(model.getName());
		glossary.setDescription(model.getDescription());
		glossary.setDesignLevel((byte) 1);
		glossary.setStoreType((byte) 3);
		glossary.addMetadataOrigin(this.generateMetadataOrigin(ProfileIds.META_INTEGRATION__GLOSSARY));

		//convert design packages
		for (MIRDesignPackage mirdp:designPackages){
			convertDesignPackage(mirdp);
		}

		//convert data packages
		for (MIRDataPackage mirdp:dataPackages){
			convertDataPackage(mirdp);
		}

		//convert artifacts
		//create default categories
		domainCategory = glossary.getCategory(DOMAIN_CATEGORY);
		if (domainCategory==null){
			domainCategory = new MIRCategory();
			domainCategory.setName(DOMAIN_CATEGORY);
			addCategory(domainCategory);
		}

		userDataTypesCategory = glossary.getCategory(USER_TYPES_CATEGORY);
		if (userDataTypesCategory==null){
			userDataTypesCategory = new MIRCategory();
			userDataTypesCategory.setName(USER_TYPES_CATEGORY);
			addCategory(userDataTypesCategory);
		}

		//coonvert domains
		for (MIRDerivedType derivedType:domains){
			convertDomain(derivedType);
		}

		//convert business rules
		if (businessRules.size()>0){
			businessRulesCategory = glossary.getCategory(BUSINESS_RULE_CATEGORY);
			if (businessRulesCategory==null){
				businessRulesCategory = new MIRCategory();
				businessRulesCategory.setName(BUSINESS_RULE_CATEGORY);
				addCategory(businessRulesCategory);
			}
			for (MIRBusinessRule businessRule:businessRules){
				// Rules are converted before features because convertFeature attaches a term to
				// the conceptual domains of its rules via the map.
				convertBusinessRule(businessRule);
			}
		}

		//set up parent/child relation for derived types
		for (MIRDerivedType derivedType:domains){
			MIRConceptualDomain childDomain = (MIRConceptualDomain) object2GlossaryMap.get(derivedType);
			if (childDomain==null){
				continue;
			}
			MIRConcreteType parentType = derivedType.getDerivedFromConcreteType();

			// Only a parent that is itself a user-defined derived type with a converted domain is
			// linked; parents of other kinds leave the child domain without a supertype.
			if (parentType!=null && parentType.isInstanceOf((short) 5)){
				if (((MIRDerivedType)parentType).getUserDefined()){
					MIRConceptualDomain parentDomain = (MIRConceptualDomain)object2GlossaryMap.get(parentType);
					if (parentDomain!=null){
						childDomain.addSupertypeConceptualDomain(parentDomain);
					}
				}
			}
		}


		//convert classifiers
		for (MIRClassifier classifier:classifiers){
			convertClassifier(classifier);
		}

		//convert generalization to term relationship
		for (MIRGeneralization generalization:generalizations){
			convertGeneralization(generalization);
		}

		//convert associations to term relationship
		for (MIRAssociation association:associations){
			convertAssociation(association);
		}

		//convert diagrams
		for (MIRDiagram diagram:diagrams){
			convertDiagram(diagram);
		}

		//convert features
		for (MIRFeature feature:features){
			convertFeature(feature);
		}
		//convert synonyms
		for (MIRSynonym synonym:synonyms){
			convertSynonym(synonym);
		}

		return glossary;
	}

	/**
	 * Each rule of type 0 becomes an integer domain carrying the rule's bounds, any other accepted
	 * type a varchar domain; type 1 rules also contribute their listed values as terms, and type 2
	 * rules are dropped entirely.
	 */
	private void convertBusinessRule(MIRBusinessRule rule) {
		//skip rule with unsupported type
		if (rule.getType()==2){
			return;
		}
		//create new conceptual domain in 'business rules' category
		MIRConceptualDomain conceptualDomain = new MIRConceptualDomain();
		setCommon(rule, conceptualDomain);
		//populate derived type
		MIRDerivedType derivedType = new MIRDerivedType();
		derivedType.setName(rule.getName());
		derivedType.setUserDefined(false);

		if (rule.getType() == 0){
			derivedType.setDataType("SQL_INTEGER");
			derivedType.setUpperBound(rule.getUpperBound());
			derivedType.setLowerBound(rule.getLowerBound());
		}else {
			derivedType.setDataType("SQL_VARCHAR");
		}
		derivedType.setInitialValue(rule.getValue());
		conceptualDomain.addDerivedType(derivedType);

		//populate domain possible values
		if (rule.getType() == 1){
			importDomainPossibleValues(rule.getTypeValueIterator(), conceptualDomain, derivedType);
		}

		// Added with skipDuplicates false, so the category's plain add is used even when two rules
		// share a name.
		addNamespaceElement(businessRulesCategory, conceptualDomain, false);
	}

	//copy domain possible values
	private void importDomainPossibleValues(Iterator<MIRTypeValue> typeValueIt, MIRConceptualDomain conceptualDomain, MIRDerivedType derivedType){
		while (typeValueIt.hasNext()){
			MIRTypeValue typeValue = typeValueIt.next();
			MIRTerm term = new MIRTerm();
			// setCommon also maps the original type value to the term, so the map points at the
			// term even when it is skipped below.
			setCommon(typeValue, term);
			//skip element with same name if it already exists in conceptual domain
			if (conceptualDomain.getNamespaceElement(term.getName())!=null){
				continue;
			}
			addNamespaceElement(conceptualDomain, term, false);
			//link type value of conceptual domain with type value of derived type and with term
			MIRTypeValue typeValueCopy = new MIRTypeValue(typeValue);
			derivedType.addTypeValue(typeValueCopy);
			term.addTypeValue(typeValueCopy);
		}
	}

	/**
	 * Turns a two-role association between two converted classes into a relationship of type 2,
	 * keeping both role names and multiplicities; any other role count, or an end class without a
	 * term, produces nothing.
	 */
	private void convertAssociation(MIRAssociation obj) {
		//Association should contain 2 role
		if (obj.getAssociationRoleCount()!=2){
			return;
		}
		MIRAssociationRole sourceRole = null;
		MIRAssociationRole destinationRole = null;

		Iterator<MIRAssociationRole> roleIt = obj.getAssociationRoleIterator();
		// The first role read becomes the source and the next the destination; with exactly two
		// roles this fills both.
		while (roleIt.hasNext()){
			if (sourceRole==null){
				sourceRole = roleIt.next();
			}
			else {
				destinationRole = roleIt.next();
			}
		}
		if (sourceRole==null || destinationRole==null){
			return;
		}

		MIRClass sourceClass = sourceRole.getAssociatedClass();
		MIRClass destinationClass = destinationRole.getAssociatedClass();

		MIRTerm sourceTerm = (MIRTerm)object2GlossaryMap.get(sourceClass);
		MIRTerm destinationTerm = (MIRTerm)object2GlossaryMap.get(destinationClass);
		if (sourceTerm == null || destinationTerm==null){
			return;
		}
		MIRTermRelationship termRelationship = createTermRelationship(sourceTerm, destinationTerm, (byte) 2);
		//set multiplicity
		termRelationship.setDestinationMultiplicity(destinationRole.getMultiplicity());
		termRelationship.setSourceMultiplicity(sourceRole.getMultiplicity());
		//set role name
		termRelationship.setDestinationRoleName(destinationRole.getName());
		termRelationship.setSourceRoleName(sourceRole.getName());
	}

	/**
	 * Only the first supertype role is used; each subtype whose class has a term gets its own type
	 * 1 relationship from the parent term, with multiplicity 1 on the parent side and 0..1 on the
	 * child side.
	 */
	private void convertGeneralization(MIRGeneralization obj) {
		MIRGeneralizationRole parentRole = null;
		Iterator<MIRGeneralizationRole> roleIt = obj.getSupertypeGeneralizationRoleIterator();
		if (roleIt.hasNext()){
			parentRole = roleIt.next();
		}
		if (parentRole==null){
			return;
		}
		MIRClass parentClass = parentRole.getAssociatedClass();
		MIRTerm parentTerm = (MIRTerm)object2GlossaryMap.get(parentClass);

		if (parentTerm==null){
			return;
		}
		roleIt = obj.getSubtypeGeneralizationRoleIterator();
		while (roleIt.hasNext()){
			MIRGeneralizationRole childRole = roleIt.next();
			MIRClass childClass = childRole.getAssociatedClass();
			MIRTerm childTerm = (MIRTerm)object2GlossaryMap.get(childClass);
			if (childTerm==null){
				continue;
			}
			MIRTermRelationship termRelationship = createTermRelationship(parentTerm, childTerm, (byte) 1);
			//set parent term multiplicity
			termRelationship.setSourceMultiplicity("1");
			//set child term multiplicity
			termRelationship.setDestinationMultiplicity("0..1");
		}
	}
	//copy common properties
	private void setCommon(MIRElement source, MIRElement destination){
		// Type values often carry only a value, so an empty copied name falls back to the value;
		// for other elements an empty name stays empty.
		destination.setName(source.getName());
		if (destination.getName().isEmpty() && source instanceof MIRTypeValue){
			destination.setName(((MIRTypeValue)source).getValue());
		}
		destination.setDescription(source.getDescription());
		//add source -> destination relation in map
		object2GlossaryMap.put(source, destination);
	}

	private void convertDesignPackage(MIRDesignPackage obj) {
		MIRCategory category = new MIRCategory();
		setCommon(obj, category);

		// A package directly under the model becomes a top-level category; a nested one is placed
		// under its parent's category, found through the map.
		if (obj.getParent() == model){
			addCategory(category);
		}
		else if (obj.getNamespace() instanceof MIRDesignPackage){
			MIRCategory parentCategory = (MIRCategory) object2GlossaryMap.get(obj.getParent());
			addNamespaceElement(parentCategory, category, false);
		}

	}

	private void convertDataPackage(MIRDataPackage obj) {
		//skip empty packages
		if (obj.getNamespaceElementCount()==0){
			return;
		}
		MIRCategory category = new MIRCategory();
		setCommon(obj, category);

		if (obj.getParent() == model){
			addCategory(category);
		}
		else if (obj.getNamespace() instanceof MIRDataPackage){
			MIRCategory parentCategory = (MIRCategory) object2GlossaryMap.get(obj.getParent());
			addNamespaceElement(parentCategory, category, false);
		}
	}

	/**
	 * A diagram becomes a category under its design package's category that imports, rather than
	 * owns, the terms of the diagram's elements.
	 */
	private void convertDiagram(MIRDiagram obj) {
		MIRCategory rfsCategory = new MIRCategory();
		setCommon(obj, rfsCategory);
		MIRDesignPackage mirdp = obj.getDesignPackage();
		MIRCategory parentCategory = (MIRCategory) object2GlossaryMap.get(mirdp);
		MIRNamespaceElement existedObject = getElementByName(parentCategory, obj.getName());
		// On a case-insensitive clash with an element already in the parent category, the element
		// type name is appended to the diagram name.
		if (existedObject!=null){
			//append element type name to object name and try to add it to category
			String newName = obj.getName() + MIRElementType.toString(obj.getElementType());
			rfsCategory.setName(newName);
		}
		addNamespaceElement(parentCategory, rfsCategory, false);
		for (Iterator<MIRModelElement> it = obj.getModelElementIterator();it.hasNext();){
			MIRModelElement el = it.next();
			MIRTerm term = (MIRTerm) object2GlossaryMap.get(el);
			// Diagram elements that were never converted to terms are ignored.
			if (term!=null){
				rfsCategory.addImportedNamespaceElement(term);
			}
		}
	}

	/**
	 * Converts a user-defined derived type into a conceptual domain holding a copy of the type,
	 * its type values as terms and the values of its associated business rules.
	 */
	private void convertDomain(MIRDerivedType obj) {
		MIRConceptualDomain conceptualDomain = new MIRConceptualDomain();
		setCommon(obj, conceptualDomain);

		MIRDerivedType derivedType = new MIRDerivedType();
		derivedType.setName(obj.getName());
		derivedType.setDataType(obj.getDataType());
		// Stores a logical type name (Number, String, Date, Binary, Boolean or empty) next to the
		// original data type.
		derivedType.setNativeLogicalDataType(convertDataType(obj));
		derivedType.setUserDefined(false);
		derivedType.setLength(obj.getLength());
		conceptualDomain.addDerivedType(derivedType);
		//populate domain possible values
		importDomainPossibleValues(obj.getTypeValueIterator(), conceptualDomain, derivedType);

		// Domains flagged as user data types go to the User Data Types category; all others go to
		// Domains. Both use the unique-name add.
		if (obj.getUserDataType()){
			addNamespaceElement(userDataTypesCategory, conceptualDomain, true);
		}
		else{
			addNamespaceElement(domainCategory, conceptualDomain, true);
		}

		SortedSet<MIRBusinessRule> businessRules = obj.getAssociatedBusinessRules();
		for (MIRBusinessRule businessRule:businessRules){
			// The rule values go through the same duplicate-name check, so a value whose name is
			// already in the domain is not added again.
			importDomainPossibleValues(businessRule.getTypeValueIterator(), conceptualDomain, derivedType);
		}
	}

	//Business rule is standalone if it is attached to no model object, or to at least one that is not a derived type
	private boolean isStandaloneBusinessRule(MIRBusinessRule rule){
		if (rule.getModelObjectCount()==0){
			return true;
		}
		SortedSet<MIRModelObject> modelObjects = rule.getModelObjects();
		for (MIRModelObject modelObject:modelObjects){
			if (!modelObject.isInstanceOf((short) 5)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates a term of type 1 for a classifier inside the category of its namespace, using the
	 * physical name as the abbreviation.
	 */
	private void convertClassifier(MIRClassifier obj) {
		MIRNamespace namespace = obj.getNamespace();
		MIRCategory parentCategory = (MIRCategory) object2GlossaryMap.get(namespace);

		MIRTerm term = new MIRTerm();
		setCommon(obj,  term);
		term.setAbbreviation(obj.getPhysicalName());
		term.setType((byte) 1);

		addNamespaceElement(parentCategory, term, false);

		//if classifier is imported to design package, then import it to design category
		for (Iterator pkgIt = obj.getImportedByPackageIterator();pkgIt.hasNext();){
			Object pkgObj = pkgIt.next();
			if (pkgObj instanceof MIRDesignPackage){
				MIRDesignPackage pkg = (MIRDesignPackage)pkgObj;
				MIRCategory pkgCategory = (MIRCategory) object2GlossaryMap.get(pkg);
				if (pkgCategory!=null){
					pkgCategory.addImportedNamespaceElement(term);
				}
			}
		}
	}

	/**
	 * Creates a term of type 2 for a feature inside its owner's category, linked from the owner
	 * term by a type 0 relationship and given a conceptual domain; features whose owner has no
	 * term, and attributes taking part in any foreign key, are skipped.
	 */
	private void convertFeature(MIRFeature obj) {
		MIRClassifier owner = obj.getClassifier();
		MIRTerm termOwner = (MIRTerm) object2GlossaryMap.get(owner);
		if (termOwner==null){
			return;
		}
		// The owner term's namespace is the category the owner classifier was placed in, so
		// feature terms sit beside their owner's term.
		MIRCategory categoryOfOwner = (MIRCategory) termOwner.getNamespace();
		//skip foreign key
		if (obj instanceof MIRAttribute){
			boolean isForeignKey = false;
			MIRAttribute attr = (MIRAttribute)obj;
			for (Iterator<MIRKey> it = attr.getKeyIterator();it.hasNext();){
				MIRKey key = it.next();
				if (key instanceof MIRForeignKey){
					isForeignKey = true;
				}
			}
			if (isForeignKey){
				return;
			}
		}

		MIRTerm term = new MIRTerm();
		setCommon(obj,  term);
		//check if created object already exists in categoryOfOwner by name
		Set currentDuplicates = duplicatesInCategory.get(categoryOfOwner);
		//check if object name already in duplicates set

		if (currentDuplicates!=null && currentDuplicates.contains(obj.getName())){
			term.setName(getTermUniqueueName(categoryOfOwner, owner.getName(), obj.getName()));
			renamedElements.add(term);
		}
		else{
			// This check is case-insensitive and covers imported elements too, while the
			// duplicates set compares names exactly.
			MIRNamespaceElement existedObject = getElementByName(categoryOfOwner, obj.getName());
			if (existedObject!=null){
				//get free name fro created term
				if (currentDuplicates==null){
					currentDuplicates = new TreeSet<String>();
					duplicatesInCategory.put(categoryOfOwner, currentDuplicates);
				}
				currentDuplicates.add(obj.getName());
				// On the first clash the existing feature term is also prefixed, using the owner
				// found through its type 0 relationship: with Customer's Id already present,
				// adding Order's Id renames the first to Customer Id and names the new term Order
				// Id.
				if (existedObject instanceof MIRTerm){
					MIRTerm existedTermAttribute = (MIRTerm) existedObject;
					for (Iterator<MIRTermRelationship> it = existedTermAttribute.getDestinationOfTermRelationships().iterator();it.hasNext();){
						MIRTermRelationship ttr = it.next();
						// Only the refers-to relationship made by this method gives the owner
						// name; terms without one, such as classifier terms, keep their name.
						if (ttr.getType()==0){
							//skip term rename for for previously renamed element
							if (!renamedElements.contains(existedTermAttribute)){
								existedTermAttribute.setName(getTermUniqueueName(categoryOfOwner, ttr.getSourceTerm().getName(), existedTermAttribute.getName()));
								renamedElements.add(existedTermAttribute);
							}
							break;
						}
					}
				}

				term.setName(getTermUniqueueName(categoryOfOwner, owner.getName(), obj.getName()));
				renamedElements.add(term);
			}
		}
		term.setAbbreviation(obj.getPhysicalName());
		term.setType((byte) 2);
		addNamespaceElement(categoryOfOwner, term, false);

		//add refers to relation between term of owner and term of feature
		MIRTermRelationship termRelationship = createTermRelationship(termOwner, term, (byte) 0);
		//set parent term multiplicity
		termRelationship.setSourceMultiplicity("1");
		//set child term multiplicity
		termRelationship.setDestinationMultiplicity("0..1");

		//set up domain for term(conceptual domains of associated rules, otherwise direct domain of attribute)
		for (Iterator<MIRBusinessRule> i = obj.getAssociatedBusinessRuleIterator();i.hasNext();){
			MIRBusinessRule r  = i.next();
			MIRConceptualDomain domain = (MIRConceptualDomain) object2GlossaryMap.get(r);
			if (domain==null){
				continue;
			}
			term.addRepresentedByConceptualDomain(domain);

		}

		//no domain from rules, fall back to the domain of the feature
		if (term.getRepresentedByConceptualDomain()==null){
			MIRDerivedType attributeDomain = MIRBridgeLib.getDomain(obj);
			if (attributeDomain!=null){
				MIRConceptualDomain domain = (MIRConceptualDomain) object2GlossaryMap.get(attributeDomain);
				if (domain!=null){
					term.addRepresentedByConceptualDomain(domain);
				}
			}
		}
	}
	//generates appropriate and unique term name
	private String getTermUniqueueName(MIRCategory category, String ownerName, String objectName){
		String newName = ownerName + " " + objectName;
		int index = 1;
		while (category.getNamespaceElement(newName)!=null){
			newName = ownerName + " " + objectName + "_"+String.valueOf(index);
			index++;
		}
		return newName;
	}

	/**
	 * Central add for namespace elements so the counter sees each one; skipDuplicates chooses the
	 * package's unique-name add instead of the plain one.
	 */
	private void addNamespaceElement(MIRPackage parent, MIRNamespaceElement ne, boolean skipDuplicates){
		if (skipDuplicates){
			parent.addNamespaceElementUniqueName(ne);
		}
		else{
			parent.addNamespaceElement(ne);
		}
		if (counter!=null){
			counter.count(ne);
		}
	}

	private void addCategory(MIRCategory category){
		glossary.addCategory(category);
		if (counter!=null){
			counter.count(category);
		}
	}

	/**
	 * Adds a synonym as a term beside the term it points at, in the synonym group where that term
	 * is preferred, creating the group on first use.
	 */
	private void convertSynonym(MIRSynonym obj) {
		MIRModelObject link = obj.getModelObject();
		MIRTerm linkedTerm = (MIRTerm)object2GlossaryMap.get(link);
		//if linked term not defined then return
		if (linkedTerm==null){
			return;
		}
		MIRCategory parentCategory = (MIRCategory) linkedTerm.getNamespace();
		//get synonym group.If group not exists then create new. By default linked term is
		//preferred element in this group
		MIRSynonymGroup synonymGroup = linkedTerm.getPreferredBySynonymGroup();
		// The group is created and registered with the glossary before the name check, so a term
		// keeps its group even when this synonym is then skipped.
		if (synonymGroup==null){
			synonymGroup = new MIRSynonymGroup();
			synonymGroup.addGlossaryModel(glossary);
			synonymGroup.addPreferredTerm(linkedTerm);
		}
		MIRNamespaceElement existedObject = getElementByName(parentCategory, obj.getName());
		// A synonym whose name matches, ignoring case, an element already in the category is
		// dropped.
		if (existedObject!=null){
			return;
		}
		MIRTerm synonymTerm = new MIRTerm();
		setCommon(obj, synonymTerm);
		synonymTerm.setAbbreviation(obj.getPhysicalName());
		synonymTerm.setType(linkedTerm.getType());

		synonymGroup.addTerm(synonymTerm);
		addNamespaceElement(parentCategory, synonymTerm, false);
	}

	//find element by name in provided category(element can be elither imported to category or created inside category)
	private static MIRNamespaceElement getElementByName(MIRCategory category, String name){
		MIRNamespaceElement existedObject = null;
		//check created objects
		Iterator<MIRNamespaceElement> it = category.getNamespaceElementIterator();
		while (it.hasNext()){
			MIRNamespaceElement ne = it.next();
			if (ne.getName().compareToIgnoreCase(name)==0){
				existedObject = ne;
				break;
			}
		}
		//check imported objects
		it = category.getImportedNamespaceElementIterator();
		while (it.hasNext()){
			MIRNamespaceElement ne = it.next();
			if (ne.getName().compareToIgnoreCase(name)==0){
				existedObject = ne;
				break;
			}
		}
		return existedObject;
	}

	/**
	 * The relationship runs from source term parent to destination term child, is added to the
	 * glossary, and is counted; callers then set multiplicities and role names on the returned
	 * object.
	 */
	private MIRTermRelationship createTermRelationship(MIRTerm parent, MIRTerm child, byte type){
		MIRTermRelationship tr = new MIRTermRelationship();
		tr.addDestinationTerm(child);
		tr.addSourceTerm(parent);
		tr.setType(type);

		glossary.addTermRelationship(tr);
		if (counter!=null){
			counter.count(tr);
		}

		return tr;
	}

	/**
	 * The Boolean check is separate from the chain below, so a type that one of the later tests
	 * also accepts gets that later name; a type matching no test returns the empty string.
	 */
	private String convertDataType(MIRDerivedType dt){
		String dataType = "";
		String conceptualDataType = dt.getDataType();
		if ("SQL_BOOLEAN".equals(conceptualDataType)){
			dataType = "Boolean";
		}
		if (MIRBaseTypeList.isMIRNumeric(conceptualDataType)){
			dataType = "Number";
		}
		else if (MIRBaseTypeList.isMIRString(conceptualDataType)){
			dataType = "String";
		}
		else if (MIRBaseTypeList.isMIRDate(conceptualDataType)){
			dataType = "Date";
		}
		else if (MIRBaseTypeList.isMIRBinary(conceptualDataType)){
			dataType = "Binary";
		}
		return dataType;
	}
}
