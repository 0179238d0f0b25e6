/*
 * Cuts a store model down to one design package read from a fragment file, then writes the result.
 * subset first moves everything the package imports into it, then walks the moved classes and
 * views. Associations, joins and view associations lying wholly inside the package are pulled into
 * it, and the rest lose their links to the outside. Other design packages are then dropped and
 * types lose features owned elsewhere. Each process method tests getNamespace() against the
 * package, so the move step must run first.
 */
package MITI.processor.subset;

import MITI.MIRException;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.Processor;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixIdMap;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SubsetProcessor extends Processor {
	protected void run() throws MIRException {
		File file = new File(this.options.get(MPROC.BP_SUBSET_FILE.getParameterId()));
		// The fragment is read with the source file's name as its document id, through a cache
		// whose parent is the processor's cache.
		SubsetCache cache = new SubsetCache(this.cache, this.srcFile.getName());
		MIRModel model = cache.readFile(this.srcFile);

		// Output is written only when the source is a store model and the fragment's root has
		// element type 9; otherwise nothing is written.
		if (model instanceof MIRStoreModel) {
			MIRStoreModel storeModel = (MIRStoreModel) model;
			MIRObject obj = cache.readFragment(file);
			// 9: design package
			if ((obj != null) && (obj.getElementType() == 9)) {
				MIRDesignPackage dp = (MIRDesignPackage) obj;
				// A package with no parent is added to the model first, because subset later
				// removes every design package of the model except this one.
				if (dp.getParent() == null) {
					storeModel.addDesignPackage(dp);
				}
				subset(storeModel, dp);
				cache.writeFile(this.dstFile, storeModel);
			}
		}
	}

	class SubsetImport extends MIRMIXImport {
		private String docId;

		private SubsetImport(String docId) {
			this.docId = docId;
		}

		private MIRObject run(File file, MIRLogger log, MIRMixIdMap ids) throws MIRException {
			return run(file, log, ids, null);
		}

		// Always reads with the document id given at construction.
		protected Object read(InputStream in, String docId, short[] objectTypes) throws MIRException {
			return super.read(in, this.docId, objectTypes);
		}

		/**
		 * Forwards a link to the base class only when the meta link does not already hold the
		 * declared and actual pair, so a pair that is already linked is not linked a second time.
		 */
		public void processLink(Object declaredMO, MIRMetaLink metaLink, Object actualMO) {
			if (!metaLink.contains((MIRObject) declaredMO, (MIRObject) actualMO)) {
				super.processLink(declaredMO, metaLink, actualMO);
			}
		}
	}

	class SubsetCache extends MIRMixCache {
		private SubsetImport importer;

		/**
		 * readFragment runs the importer with the log and id map this cache inherits.
		 */
		private SubsetCache(MIRMixCache parent, String docId) {
			super(parent);
			this.importer = new SubsetImport(docId);
		}

		private MIRObject readFragment(File file) throws MIRException {
			return this.importer.run(file, log, ids);
		}
	}

	private void subset(MIRStoreModel model, MIRDesignPackage dp) {
		MPROC.STS_SUBSETTING_MODEL.log();
		// A null package returns here, after the start status has been logged.
		if (dp == null) return;

		dp.setUserDefined(true);
		// The imports are copied first: the loop below clears each element's importing packages,
		// and the second loop must still see the same elements.
		Set<MIRNamespaceElement> elements = new HashSet<MIRNamespaceElement>(dp.getImportedNamespaceElements());

		// move imported elements into the package
		for (MIRNamespaceElement element : elements) {
			// Each element is detached from its old namespace and from its importing packages
			// before dp takes it, so its getNamespace() is dp afterwards, which every later check
			// relies on.
			element.removeNamespace();
			element.removeImportedByPackages();
			dp.addNamespaceElementUniqueName(element);
		}

		// process classes and views
		for (MIRNamespaceElement element : elements) {
			// Code 13 elements are cast to MIRClass and code 25 elements to MIRSQLViewEntity; any
			// other imported element is only moved.
			if (element.getElementType() == 13) {
				processClass(model, (MIRClass) element, dp);
			}
			else if (element.getElementType() == 25) {
				processView(model, (MIRSQLViewEntity) element, dp);
			}
		}

		// remove other design packages
		Set<MIRDesignPackage> allDPs = new HashSet<MIRDesignPackage>(model.getDesignPackages());
		for (MIRDesignPackage other : allDPs) {
			if (other != dp) {
				model.removeDesignPackage(other);
			}
		}		

		// cleanup types
		for (MIRType type : model.getTypes()) {
			// A feature stays on a type only if its classifier now lives in dp. For example, an
			// attribute of a class left outside the package is unlinked from its type here.
			Set<MIRFeature> allFeatures = new HashSet<MIRFeature>(type.getFeatures());
			for (MIRFeature feature : allFeatures) {
				if (feature.getClassifier().getNamespace() != dp) {
					type.removeFeature(feature);
				}
			}
			type.removeImportedByPackages();

			if (type instanceof MIRConcreteType) {
				// Derived types that no longer belong to any model are unlinked from their
				// concrete type.
				Set<MIRDerivedType> aa = new HashSet<MIRDerivedType>(((MIRConcreteType) type).getDerivedTypes());
				for (MIRDerivedType dType : aa) {
					if (dType.getModel() == null) {
						((MIRConcreteType) type).removeDerivedType(dType);
					}
				}
			}
		}

		model.removePropertyElementTypeScopes();

		// complete
		MPROC.STS_DELETING_OBJECTS.log();
		MPROC.STS_SUBSETTING_COMPLETED.log();
	}

	/**
	 * Collects the association of each role the class plays; the set keeps an association once
	 * even if the class plays two of its roles.
	 */
	private Set<MIRAssociation> getRelatedAssociations(MIRClass mirClass) {
		Set<MIRAssociation> relatedAssociations = new HashSet<MIRAssociation>();
		for (MIRAssociationRole aRole : mirClass.getAssociationRoles()) {
			relatedAssociations.add(aRole.getAssociation());
		}
		return relatedAssociations;
	}

	private Set<MIRJoin> getRelatedJoins(MIRClass mirClass) {
		Set<MIRJoin> relatedJoins = new HashSet<MIRJoin>();
		for (MIRJoinRole aRole : mirClass.getAssociatedJoinRoles()) {
			relatedJoins.add(aRole.getJoin());
		}
		return relatedJoins;
	}

	private void processView(MIRStoreModel model, MIRSQLViewEntity view, MIRDesignPackage dp) {
		// A view association may list the view as both source and destination; the set keeps it
		// once, so it is processed a single time.
		Set<MIRSQLViewAssociation> relatedViewAssociations = new HashSet<MIRSQLViewAssociation>();
		relatedViewAssociations.addAll(view.getDestinationOfSQLViewAssociations());
		relatedViewAssociations.addAll(view.getSourceOfSQLViewAssociations());
		
		for (MIRSQLViewAssociation viewAssociation : relatedViewAssociations) {
			processViewAssociation(model, viewAssociation, dp);
		}
		processClassifier(model, view, dp);
	}

	private void processClassifier(MIRStoreModel model, MIRClassifier classifier, MIRDesignPackage dp) {
		for (MIRFeature ownedFeature : classifier.getFeatures()) {
			processFeature(model, ownedFeature, dp);
		}
		
		Set<MIRClassifierMap> relatedClassifierMaps = new HashSet<MIRClassifierMap>();
		MIRClassifierMap destinationClassifierMap = classifier.getDestinationOfClassifierMap();
		if (destinationClassifierMap != null) {
			relatedClassifierMaps.add(destinationClassifierMap);
		}
		relatedClassifierMaps.addAll(classifier.getSourceOfClassifierMaps());

		for (MIRClassifierMap map : relatedClassifierMaps) {
			processClassifierMap(model, map, dp);
		}
		processModelElement(model, classifier);
	}

	private void processClassifierMap(MIRStoreModel model, MIRClassifierMap map, MIRDesignPackage dp) {
		// delete stays true only when every source classifier and the map's classifier are in dp,
		// and then the map is left as it is. Example: sources A in dp and B outside set it false,
		// and the map loses its source, classifier and destination links. With no sources, only
		// the classifier decides.
		boolean delete = true;
		for (MIRClassifier classifier : map.getSourceClassifiers()) {
			if (classifier.getNamespace() != dp) {
				delete = false;
				break;
			}
		}

		if (map.getClassifier().getNamespace() != dp) {
			delete = false;
		}

		if (!delete) {
			map.removeSourceClassifiers();
			map.removeClassifier();
			map.removeDestinationClassifier();
		}
	}

	private void processModelElement(MIRStoreModel model, MIRModelElement element) {
		element.removeDiagrams();
		processModelObject(model, element);
	}

	private void processModelObject(MIRStoreModel model, MIRModelObject object) {
		object.removePropertyValues();
	}

	private void processClass(MIRStoreModel model, MIRClass mirClass, MIRDesignPackage dp) {
		// The class's associations, joins and view associations are settled before its own
		// features and maps.
		for (MIRAssociation relatedAssociation : getRelatedAssociations(mirClass)) {
			processAssociation(model, relatedAssociation, dp);
		}

		for (MIRJoin relatedJoin : getRelatedJoins(mirClass)) {
			processJoin(model, relatedJoin, dp);
		}

		// Only view associations whose source is this class are taken here; processView gathers
		// both directions for the views.
		Set<MIRSQLViewAssociation> relatedViewAssociations = new HashSet<MIRSQLViewAssociation>(mirClass.getSourceOfSQLViewAssociations());
		Iterator<MIRSQLViewAssociation> iter = relatedViewAssociations.iterator();
		while (iter.hasNext()) {
			MIRSQLViewAssociation viewAssociation = iter.next();
			processViewAssociation(model, viewAssociation, dp);
		}
		processClassifier(model, mirClass, dp);
	}

	private void processFeature(MIRStoreModel model, MIRFeature feature, MIRDesignPackage dp) {
		// The feature's type is handled first; a derived type from another namespace is moved into
		// the model's types.
		processDerivedType(model, dp, feature.getType());

		Set<MIRFeatureMap> relatedFeatureMaps = new HashSet<MIRFeatureMap>();
		MIRFeatureMap destinationFeatureMap = feature.getDestinationOfFeatureMap();
		if (destinationFeatureMap != null) {
			relatedFeatureMaps.add(destinationFeatureMap);
		}
		relatedFeatureMaps.addAll(feature.getSourceOfFeatureMaps());

		for (MIRFeatureMap map : relatedFeatureMaps) {
			processFeatureMap(model, map, dp);
		}

		if (feature instanceof MIRSQLViewAttribute) {
			MIRSQLViewAttribute attribute = (MIRSQLViewAttribute) feature;
			if (attribute.getSourceFeature() != null && attribute.getSourceFeature().getClassifier().getNamespace() != dp) {
				attribute.removeSourceFeature();
			}
		}

		// Iterates a copy while removing; view attributes whose classifier is outside dp are
		// unlinked from this feature.
		Set<MIRSQLViewAttribute> viewAttributes = new HashSet<MIRSQLViewAttribute>(feature.getSourceOfSQLViewAttributes());
		for (MIRSQLViewAttribute attr : viewAttributes) {
			if (attr.getClassifier().getNamespace() != dp) {
				feature.removeSourceOfSQLViewAttribute(attr);
			}
		}

		processModelObject(model, feature);
	}

	private void processFeatureMap(MIRStoreModel model, MIRFeatureMap map, MIRDesignPackage dp) {
		// Same rule as processClassifierMap: if any source feature or the destination feature is
		// outside dp, delete becomes false and the map is cut loose from its classifier map, its
		// sources and its destination.
		boolean delete = true;
		for (MIRFeature feature : map.getSourceFeatures()) {
			if (feature.getClassifier().getNamespace() != dp) {
				delete = false;
				break;
			}
		}

		if (map.getDestinationFeature().getClassifier().getNamespace() != dp) {
			delete = false;
		}

		if (!delete) {
			map.removeClassifierMap();
			map.removeSourceFeatures();
			map.removeDestinationFeature();
		}
	}

	private void processAssociation(MIRStoreModel model, MIRAssociation association, MIRDesignPackage dp) {
		// move is true only when every role's class is in dp, and an association with no roles
		// also counts as inside. Example: roles on X in dp and Y outside give false, so both roles
		// lose their class, and any foreign key is detached and deleted.
		Set<MIRAssociationRole> roles = association.getAssociationRoles();
		boolean move = true;
		for (MIRAssociationRole role : roles) {
			if (role.getAssociatedClass().getNamespace() != dp) {
				move = false;
				break;
			}
		}
		if (move) {
			association.removeNamespace();
			dp.addNamespaceElement(association);
		}
		else {
			for (MIRAssociationRole role : roles) {
				role.removeAssociatedClass();

				MIRForeignKey foreignKey = role.getForeignKey();
				if (foreignKey != null) {
					foreignKey.removeAssociatedClass();
					foreignKey.delete();
				}
			}
		}
		processModelElement(model, association);
	}

	private void processJoin(MIRStoreModel model, MIRJoin join, MIRDesignPackage dp) {
		// Applies the same test to the classifier of each join role. A join is itself a
		// classifier, so afterwards it goes through processClassifier.
		Set<MIRJoinRole> roles = join.getJoinRoles();
		boolean move = true;
		for (MIRJoinRole role : roles) {
			if (role.getClassifier().getNamespace() != dp) {
				move = false;
				break;
			}
		}
		if (move) {
			join.removeNamespace();
			dp.addNamespaceElement(join);
		}
		else {
			for (MIRJoinRole role : roles) {
				role.removeClassifier();
			}
		}
		processClassifier(model, join, dp);
	}

	private void processViewAssociation(MIRStoreModel model, MIRSQLViewAssociation viewAssoc, MIRDesignPackage dp) {
		boolean move = true;
		// Moved only when both the destination view and the source classifier are in dp; once the
		// first check fails, the else-if skips the second.
		if (viewAssoc.getDestinationSQLViewEntity().getNamespace() != dp) move = false;
		else if (viewAssoc.getSourceClassifier().getNamespace() != dp) move = false;
		if (move) {
			viewAssoc.removeNamespace();
			dp.addNamespaceElement(viewAssoc);
		}
		else {
			viewAssoc.removeDestinationSQLViewEntity();
			viewAssoc.removeSourceClassifier();
		}
		processModelElement(model, viewAssoc);
	}

	private void processDerivedType(MIRStoreModel model, MIRDesignPackage dp, MIRType type) {
		// 5: derived type
		if ((type == null) || (type.getElementType() != 5)) return;
		MIRDerivedType dType = (MIRDerivedType) type;
		MIRNamespace ns = dType.getNamespace();
		// A derived type with no namespace, or one already in dp, stays where it is. One in
		// another namespace is detached and added to the model's types. The type it derives from
		// is then checked the same way, and that call returns at once unless the type also has
		// code 5.
		if (ns != null) {
			if (ns != dp) {
				dType.removeNamespace();
				model.addType(dType);
				processDerivedType(model, dp, dType.getDerivedFromConcreteType());
			}
		}
		// Property values are removed from every derived type that reaches this point, whether it
		// was moved or not.
		processModelObject(model, type);
	}
}
