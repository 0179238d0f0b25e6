/*
 * Finds the SQL views in a store model that pass a chain of structural checks, but only when the
 * model's import bridge matches a database bridge specification. `list` first applies the
 * `isDatabaseModel` gate. It then runs `processView` on each collected view, passing two sets that
 * are shared across all calls: views already visited and views accepted. `processView` recurses
 * into a source view before judging the view that reads from it, so a view can only be accepted
 * after its source view is. Checks at the entity level use `isSimpleViewEntity`, and each
 * attribute of element type 26 must pass `processViewAttribute` and `isSimpleViewAttribute`.
 */
package MITI.lineage.links;

import MITI.expression.util.Util;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.text.TextLiteral;
import MITI.util.text.TextLiteralsCollection;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class UpdatableViewDetector {

    /**
     * Returns an empty set when the model fails `isDatabaseModel`. Results are held in a
     * `TreeSet`, so iteration follows that set's ordering.
     */
    public static Set<MIRSQLViewEntity> list ( MIRModel databaseModel )  {
        TreeSet<MIRSQLViewEntity> list = new TreeSet<MIRSQLViewEntity>();
        
        if (isDatabaseModel(databaseModel)) {
            // Shared by every top-level call, so a view first reached as another view's source is
            // not evaluated a second time.
            TreeSet<MIRSQLViewEntity> processedEntities = new TreeSet<MIRSQLViewEntity>();
            // element type 25: SQL view entities
            Set<MIRSQLViewEntity> entities = new ObjectCollector(new short[]{ 25 }).collect(databaseModel);
            for (MIRSQLViewEntity entity : entities) {
                processView(entity, processedEntities, list);
            }
        }
        
        return list;
    }
    
    private static boolean isDatabaseModel ( MIRModel model ) {
        if (model != null && model instanceof MIRStoreModel) {
            MIRStoreModel storeModel = (MIRStoreModel) model;
            if (storeModel.getStoreType() == 0) {
                // Takes the text before the first ';' and strips a trailing "Import" (6
                // characters). For example, "FooImport;x" becomes "FooImport" and then "Foo".
                String bridgeName = storeModel.getMetadataOrigin().getBridgeName().split(";")[0];
                if (bridgeName.endsWith("Import")) {
                    bridgeName = bridgeName.substring(0, bridgeName.length() - 6);
                }
                // Looks for a bridge literal whose id equals the trimmed name and whose metadata
                // describes an import "Database" bridge covering physical data models only. A null
                // collection or no match gives false.
                TextLiteralsCollection tlc = TextLiteralsCollection.getByPrefix(MBLST.prefix());
                if (tlc != null) {
                    for (TextLiteral literal : (Collection<TextLiteral>) tlc.getAllLiterals()) {
                        BridgeSpecificationLiteral bridge = (BridgeSpecificationLiteral) literal;
                        if (bridge.getBridge_Direction().equals("Import") && 
                            bridge.getMethodology_ToolCategory().equals("Database") &&
                            bridge.getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type().isEmpty() && 
                            bridge.getMethodology_MetadataCoverage_DataIntegrationProcess_Type().isEmpty() &&
                            bridge.isMethodology_MetadataCoverage_DataStore_PhysicalDataModel() &&
                            ! bridge.isMethodology_MetadataCoverage_DataStore_RecordModel() &&
                            ! bridge.isMethodology_MetadataCoverage_DataStore_XmlSchemas() &&
                            ! bridge.isMethodology_MetadataCoverage_DataStore_ObjectModel() &&
                            ! bridge.isMethodology_MetadataCoverage_DataStore_LogicalDataModel() &&
                            ! bridge.isMethodology_MetadataCoverage_DataStore_DimensionalModel() &&
                            bridge.getBridge_Id().equals(bridgeName)) {
                            return true;
                        }
                    }
                }                
            }
        }
        return false;
    }
    
    private static void processView ( MIRSQLViewEntity entity, TreeSet<MIRSQLViewEntity> processedEntities, TreeSet<MIRSQLViewEntity> updatableViews ) {
        // The view is marked as visited before recursing, so a cycle stops here. For A sourced
        // from B and B sourced from A, the inner call on A returns at once, A is not in
        // `updatableViews`, so B is rejected and then A is too.
        if (processedEntities.contains(entity)) {
            return;
        }
        
        processedEntities.add(entity);
        MIRClassifierMap classifierMap = entity.getDestinationOfClassifierMap();
        // Rejects views with no classifier map and views with zero or several source classifiers.
        if (classifierMap == null || classifierMap.getSourceClassifierCount() != 1) {
            return;
        }
        
        MIRClassifier sourceClassifier = classifierMap.getSourceClassifiers().first();
        // A source that is itself a view must already have been accepted. Other source classifiers
        // skip this check.
        if (sourceClassifier instanceof MIRSQLViewEntity) {
            processView((MIRSQLViewEntity)sourceClassifier, processedEntities, updatableViews);
            if (! updatableViews.contains(sourceClassifier)) {
                return;
            }
        }

        // When there is no expression, the map passes only if its operation text is empty.
        MIRExpression expression = classifierMap.getExpression();
        if (expression != null) {
            if (! isSimpleViewEntity(expression)) {
                return;
            }
        } else if (! classifierMap.getOperation().isEmpty()) {
            return;
        }
        
        // Only features of element type 26 are checked, and the first one that fails keeps the
        // view out of the result.
        for (MIRFeature attr : (SortedSet<MIRFeature>) (SortedSet) entity.getFeatures()) {
            if (attr.getElementType() == 26 && ! processViewAttribute(attr)) {
                return;
            }            
        }
        
        updatableViews.add(entity);
    }

    private static boolean isSimpleViewEntity ( MIRExpression expression ) {        
        // The expression must have exactly one statement node.
        if (expression == null || expression.getStatementNodeCount() != 1) {
            return false;
        }
        
        // Walks the nodes collected under type 113. Statements of type 5 are ignored, at most one
        // of type 1 is allowed, and any other statement type rejects. Type-115 nodes are skipped,
        // and a type-107 node named "GROUP BY" rejects.
        int selectStatementCount = 0;
        Set<MIRExpressionNode> nodes = new ObjectCollector(new short[]{ 113 }).collect(expression);
        for (MIRExpressionNode node : nodes) {
            if (node.getElementType() == 134) {
                int st = ((MIRStatementNode) node).getStatementType();
                if (st == 5) {
                    continue;
                } else if (st == 1) {
                    selectStatementCount++;
                    if (selectStatementCount > 1) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (node.getElementType() == 115) {
                continue;
            } else if (node.getElementType() == 107 && node.getName().equals("GROUP BY")) {
                return false;
            }
        }
        
        return true;
    }
    
    private static boolean processViewAttribute ( MIRFeature viewAttribute ) {
        // The attribute needs exactly one source feature and no control features.
        MIRFeatureMap featureMap = viewAttribute.getDestinationOfFeatureMap();
        if (featureMap == null || featureMap.getSourceFeatureCount() != 1 || 
            featureMap.getControlFeatureCount() != 0) {
            return false;
        }
        
        MIRExpression expression = featureMap.getExpression();
        if (expression != null) {
            return isSimpleViewAttribute(expression);
        } else {
            // With no expression, the attribute passes only if its map has empty operation text.
            return featureMap.getOperation().isEmpty();
        }
    }
    
    private static boolean isSimpleViewAttribute ( MIRExpression expression ) {
        if (expression == null || expression.getStatementNodeCount() != 1) {
            return false;
        }
        
        MIRStatementNode selectStatement = expression.getStatementNodes().first();
        MIRExpressionNode attrExpression = null;
        // The attribute's expression comes either from a type-4 statement with exactly one
        // referenced node, resolved through `Util.getRefNode`, or from a type-0 statement with
        // exactly one expression node. Any other shape leaves it null and rejects.
        if (selectStatement.getStatementType() == 4 && selectStatement.getReferencedExpressionNodeCount() == 1) {
            attrExpression = Util.getRefNode(selectStatement.getReferencedExpressionNodes().first());
        } else if (selectStatement.getStatementType() == 0 && selectStatement.getExpressionNodeCount() == 1) {
            attrExpression = selectStatement.getExpressionNodes().first();
        }
        if (attrExpression == null) {
            return false;
        }
        
        // Every node collected under the attribute expression must be of element type 111, 115 or
        // 104. A node of any other type rejects the attribute.
        Set<MIRExpressionNode> nodes = new ObjectCollector(new short[]{ 113 }).collect(attrExpression);
        for (MIRExpressionNode node : nodes) {
            if (node.getElementType() != 111 && 
                node.getElementType() != 115 && 
                node.getElementType() != 104) {
                return false;
            }
        }

        return true;
    }
    
}
