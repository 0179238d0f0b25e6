/*
 * Finds or creates the store connections, connection packages and query transformations that a
 * data integration statement parser attaches to a MIRDiModel. A data package is found in two
 * steps: first a store connection, then a connection package inside it, and each is created on
 * request. getOutput wraps a node's destination classifier in a new SQL query and classifier map.
 * getConnectionPackage records a package's store connection as a source or destination of the
 * model. init swaps the shared model and default schema, and sets the default catalog when the
 * schema's parent is a system package.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.expression.MIRExpressionLangType;
import MITI.expression.MIRStatementNodeType;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTransformationDataSet;
import MITI.util.log.MIRLogger;

import java.util.Collection;

public abstract class DiParser extends ParserBase {

    /**
     * Supplies the classifier a statement node writes to; when it returns null, getOutput builds
     * nothing and returns null.
     */
    protected abstract MIRClassifier getDstClassifier(MIRElementNode node);

    protected MIRDiModel model;

    public DiParser(MIRLogger log, MIRDiModel mappingModel,
            MIRNamespaceElement srcNamespace,
            int srcLangType, int targetDbType) {
        super(log, srcNamespace, srcLangType, targetDbType);
        model = mappingModel;
        setDatabaseType(targetDbType);
    }

    public boolean isMultiStatement() {
        return true;
    }

    @Override
    MIRDataPackage getDataPackage(String nodeProp, String nodePropValue,
            boolean exact, boolean createNew) {

        // The store connection is found by nodeProp among the model's connections. With createNew
        // and no match, a new one takes that name, gets the database type's name as system type
        // unless the type is 0, and is added to the model.
        MIRStoreConnection sc = (MIRStoreConnection) getItem(nodeProp, false, model.getStoreConnections());
        if (createNew && sc == null) {
            sc = new MIRStoreConnection();
            sc.setName(nodeProp);
            if (getDatabaseType() != 0) {
                sc.setSystemType(MIRExpressionLangType.getName(getDatabaseType()));
            }
            model.addStoreConnection(sc);
        }

        MIRConnectionPackage dp = null;
        if (sc != null) {
            // Unless exact, the package name is made canonical for the target database before both
            // lookup and creation. The result stays null whenever no store connection exists.
            if (!exact) {
                nodePropValue = MIRExpressionAnalyzerHelper.getCanonicalName(nodePropValue, getDatabaseType());
            }
            dp = (MIRConnectionPackage) getItem(nodePropValue, true, sc.getConnectionPackages());
            if (createNew && dp == null) {
                dp = new MIRConnectionPackage();
                dp.setName(nodePropValue);
                setCollationLineageOption(dp, exact);
                sc.addConnectionPackage(dp);
            }
        }

        return dp;
    }

    public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> srcInput, byte nodeCategory) {

        MIRClassifierMap ret = null;

        // Returns no map for nodes outside category 2, or for nodes whose decoration reference is
        // a query table.
        MIRElement pe = MIRDecorUtil.getReference(node, (short) 75);
        if (nodeCategory != 2 || pe instanceof MIRQueryTable) {
            return null;
        }

        MIRClassifier dst = getDstClassifier(node);
        if (dst != null) {
            // The query goes into the classifier map's own model, not the model field.
            MIRDiModel diModel = getClassifierMap().getDiModel();
            MIRSqlQuery query = new MIRSqlQuery();
            // The position is one past the current transformation count. For example, a model with
            // 3 transformations gives position 4, stored as a string property before the query is
            // added.
            int qPos = diModel.getTransformationCount() + 1;
            // record the query's position among the model's transformations
            MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(diModel,
                    query.getElementType(),
                    "Query Position", (byte) 0,
                    "", "", "SQL_VARCHAR", true), String.valueOf(qPos), query);

            int t = getStatementType(node);
            // A statement type of -1 leaves the query without a name when it gets a unique name.
            if (t != -1) {
                query.setName(MIRStatementNodeType.getName(t));
            }

            diModel.addTransformationUniqueName(query);
            // The destination must be a transformation data set, or the cast throws. The new map
            // belongs to the query and has dst as its destination.
            query.addOutputTransformationDataSet((MIRTransformationDataSet) dst);
            ret = new MIRClassifierMap();
            query.addClassifierMap(ret);
            ret.addDestinationClassifier(dst);
        }
        return ret;
    }

    public void init(MIRDiModel intern,
            MIRDataPackage dp) {
        model = intern;
        defaultSchema = dp;
        if (dp != null) {
            MIRObject parent = dp.getParent();
            if (parent instanceof MIRSystemPackage) {
                defaultCatalog = (MIRSystemPackage) parent;
            }
        }
    }

    /**
     * Get the connection package referenced by the node and register its
     * store connection with the model as a source or destination connection.
     *
     * @param node  DI grammar node
     * @param isOrigSys Flag to indicate whether the store connection is on the source side
     * @return The connection package associated with the node, or null
     */
    protected MIRConnectionPackage getConnectionPackage(MIRElementNode node, boolean isOrigSys) {
        MIRConnectionPackage mcp = (MIRConnectionPackage) getDataPackage(node, true);
        // A null package is returned unchanged and registers nothing.
        if (mcp != null) {
            MIRStoreConnection storeConnection = mcp.getStoreConnection();
            if (isOrigSys) { // origin side
                // The connection is registered only if it is not yet the source of a mapping
                // model; the target branch does the same for destinations, so repeated calls do
                // not add duplicates.
                if (storeConnection.getSourceOfMappingModel() == null) {
                    model.addSourceStoreConnection(storeConnection);
                }
            } else { // target side
                if (storeConnection.getDestinationOfMappingModel() == null) {
                    model.addDestinationStoreConnection(storeConnection);
                }
            }

        }

        return mcp;
    }
}
