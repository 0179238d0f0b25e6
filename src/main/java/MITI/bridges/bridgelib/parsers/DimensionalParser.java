/*
 * Parses the SQL operation text of a dimension's classifier map and links the parsed name
 * references to elements of the store model. The static processDimension checks the dimension and
 * its map, collects the design package's classifiers by name, then builds a parser and runs it.
 * getSrcElements resolves table and column names into source elements, creating missing classes
 * and features. getDstFeature and getDstCondition find or create features on the dimension. The
 * dimension field and the default-classifier map are set once in the constructor and read by these
 * methods.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.validation.MIRValidation;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public class DimensionalParser extends ParserBase.RelationalParser {
	private MIRClassifier classifier;
	private final Map<String, MIRClassifier> defaultClassifiers;

	public DimensionalParser(
			MIRLogger log,
			MIRStoreModel model,
			MIRClassifier dimension,
			int databaseType,
			int dbType,
			Map<String,MIRClassifier> defaultClassifiers)
	{
		super(log, model, dimension, databaseType, dbType);
		this.classifier = dimension;
		// When a connection package imports the dimension, the first one becomes the default
		// schema and its nearest store connection the default catalog; otherwise the base class
		// values stay.
		if (dimension.getImportedByPackageCount() > 0) {
			defaultSchema = (MIRConnectionPackage) dimension.getImportedByPackages().first();
			defaultCatalog = getStoreConnection(defaultSchema);
		}
		
		setDatabaseType(detectDbType(dbType));
		this.defaultClassifiers = defaultClassifiers;
	}

	/**
	 * Walks up the namespaces while elements are of type 215 and returns the first store
	 * connection found; a null or non-215 ancestor ends the search with null.
	 */
	private MIRSystemPackage getStoreConnection(MIRNamespaceElement ne) {
		if (ne != null && ne.getElementType() == 215) {
			MIRConnectionPackage mircp = (MIRConnectionPackage) ne;
			if (mircp.getStoreConnection() != null)
				return mircp.getStoreConnection();
			else
				return getStoreConnection(mircp.getNamespace());
		}
		return null;
	}

	public void getSrcElements(MIRElementNode node,
			Collection<MIRClassifier> dstElements,
			Collection<MIRElement> srcElements)
	{
		// The last name part is the element's own name, so parts SALES, ORDERS give ORDERS.
		List parts = node.getElementNamePartByPosition();
		String elName = ((MIRElementNamePart) parts.get(parts.size() - 1)).getName();

		if (node.getDestinationElementType() == 75) {
			MIRDataPackage dataPackage = getDataPackage(node, false);

			// The schema name is used only in the messages: the next-to-last part, or empty for a
			// one-part name.
			if (dataPackage == null) {//will try to get view location
				String schemaName = "";
				if (parts.size() > 1)
					schemaName = ((MIRElementNamePart) parts.get(parts.size() - 2)).getName();

				dataPackage = getDataPackage(node, true);
				if (dataPackage == null) {
					BLIB.WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW.log(getLog(), schemaName, MIRValidation.buildValidationName(classifier));
					return;
				}

				BLIB.MSG_NEW_SCHEMA_CREATED_FROM_SQL.log(getLog(), schemaName, MIRValidation.buildValidationName(classifier));
			}

			MIRElement tableElement = getClassifier(elName, dataPackage);
			if (tableElement != null)
				srcElements.add(tableElement);
			else {
				tableElement = new MIRClass();
				((MIRClass) tableElement).setName(elName);

				BLIB.MSG_NEW_CLASSIFIER_CREATED_FROM_SQL.log(getLog(), elName, classifier.getName());
				
				// Adding with a unique name can rename the class on a clash, so the name is
				// compared afterwards to warn about it.
				dataPackage.addNamespaceElementUniqueName((MIRClass) tableElement);
				if (!elName.equals(((MIRClass) tableElement).getName())) {
					BLIB.WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED.log(getLog(), elName,
							((MIRClass) tableElement).getName());
				}
				srcElements.add(tableElement);
			}
		} else if (node.getDestinationElementType() == 77) {
			MIRFeature feature;
			// With more than one candidate classifier, every feature created below is marked with
			// lineage option 1.
			boolean ambiguousCandidates = dstElements.size() > 1;

			for (MIRClassifier dstElement : dstElements) {
				feature = getFeature(elName, dstElement);

				//try default classifier, if dimension does not exists in parent schema
				if ((feature == null)) {
					// The node's classifier name part selects a design package classifier; an
					// unknown name gives null, which getFeature treats as no match.
					MIRElementNamePart temp = MIRDecorUtil.getClassifierPart(node);
					if (temp != null)
						feature = getFeature(elName, (MIRClassifier) defaultClassifiers.get(temp.getName()));
				}

				if (feature == null) {
					// A feature is created only for classifiers of type 13, 106 or 209; for any
					// other type nothing is added to srcElements.
					if (dstElement.getElementType() == 13) {
						feature = new MIRAttribute();
					} else if (dstElement.getElementType() == 106) {
						feature = new MIRDataAttribute();
					} else if (dstElement.getElementType() == 209) {
						feature = new MIRAttribute();
					}

					if (feature != null) {
						feature.setName(elName);
						feature.addType(MIRTypeLib.getUndefinedBaseType(model));
						dstElement.addFeature(feature);

						if (ambiguousCandidates) {
							feature.setLineageOption(1);
						}
					}
				}

				if (feature != null) {
					srcElements.add(feature);
				}
			}
		}
	}

	protected MIRFeature getFeature(String name, MIRClassifier classifier) {
		if (classifier == null) {
			return null;
		}
		
		// Matching uses the physical name and ignores case, so ID finds a feature named id.
		for (MIRFeature feature : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures()) {
			if (name.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(feature))) {
				return feature;
			}
		}
		return null;
	}

	/**
	 * If 'name' does not exists - create a new one.
	 */
	public MIRFeature getDstFeature(MIRClassifier dimension, MIRExpressionAnalyzer.ExpressionOptions segment) {
		String name = segment.getName();
		MIRFeature feature = null;

		// A null dimension or an empty name returns null and creates nothing.
		if (dimension != null && name.isEmpty() == false) {
			for (MIRFeature configuredFeature : (SortedSet<MIRFeature>) (SortedSet) dimension.getFeatures()) {
				if (name.equalsIgnoreCase(MIRBridgeLib.getPhysicalName(configuredFeature))) {
					feature = configuredFeature;
					break;
				}
			}
			
			// Only when no physical name matched is the classifier's own lookup tried, and only
			// then is an attribute of undefined type created.
			if (null == feature) {
				feature = dimension.getFeature(name);
			}

			if (null == feature) {
				feature = new MIRDimensionAttribute();
				feature.setName(name);
				feature.addType(MIRTypeLib.getUndefinedBaseType(model));
				dimension.addFeature(feature);
			}
		}

		return feature;
	}

	public MIRCondition getDstCondition(MIRClassifier dimension) {
		MIRCondition condition;

		MIRFeature feature = dimension.getFeature("SQL CONDITION");
		// A feature named SQL CONDITION that is not of type 84 is not reused; the new condition
		// gets a unique name with '_' so the two don't clash.
		if ((feature == null) || (feature.isInstanceOf((short) 84) == false)) {
			condition = new MIRCondition();
			condition.setName("SQL CONDITION");

			dimension.addFeatureUniqueName(condition, '_');
			// The position is the feature count taken after adding, which puts the condition last.
			condition.setPosition((short) dimension.getFeatureCount());
		} else {
			condition = (MIRCondition) feature;
		}

		return condition;
	}

	/**
	 * Every feature except type 84 counts as a star candidate; isSourceFeature does not affect the
	 * result.
	 */
	public boolean isStarCandidate(MIRFeature feature, boolean isSourceFeature) {
		return (feature.getElementType() != 84);
	}

	public boolean isClassifierDefined(MIRClassifier classifier) {
		// A classifier whose parent is of type 215 counts as not defined.
		return (classifier.getParent().getElementType() != 215);
	}

	public static boolean processDimension(MIRLogger log, MIRStoreModel model, MIRClassifier dimension, int operation, int dbType, MIRDesignPackage designPackage) throws MIRException {
		if ((dimension.getElementType() != 106) && (dimension.getElementType() != 87)) {
			return false;
		}

		MIRClassifierMap cm = dimension.getClassifierMap();

		// Only a map with no source classifiers and no expression is parsed; a null map, or a map
		// that has either, returns false.
		if ((cm != null) && (cm.getSourceClassifierCount() <= 0) && (cm.getExpression() == null)) {
			if (cm.getOperation().isEmpty()) {
				BLIB.WRN_DIMENSION_WITHOUT_SQL.log(log, MIRValidation.buildValidationName(dimension));
			} else {
				Map<String, MIRClassifier> defaultClassifiers = new HashMap<String, MIRClassifier>();
				if (designPackage != null) {
					for (MIRNamespaceElement element : (SortedSet<MIRNamespaceElement>) (SortedSet) designPackage.getNamespaceElements()) {
						if (element instanceof MIRClassifier) {
							defaultClassifiers.put(element.getName(), (MIRClassifier)element);
						}
					}
				}

				DimensionalParser parser = new DimensionalParser(log, model, dimension, operation, dbType, defaultClassifiers);
				// A failed parse deletes the map, but true is still returned because parsing was
				// attempted.
				if (!parser.parse(cm)) {
					cm.delete();
				}
				
				return true;
			}
		}
		return false;
	}
}
