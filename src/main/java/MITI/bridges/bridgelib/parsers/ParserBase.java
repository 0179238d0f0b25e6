package MITI.bridges.bridgelib.parsers;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRSystemPackage;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public abstract class ParserBase extends MIRExpressionAnalyzer { 

    /** Native type given to created candidate packages */
    protected static final String CANDIDATE = "Candidate";
    
    /** The default schema associated with an expression. */
    protected MIRDataPackage defaultSchema; 
    
    /** The catalog containing the default schema. */
    protected MIRSystemPackage defaultCatalog;
    
    /**
     * Create a parser for the expressions of a model element
     * @param logger The MIRLogger
     * @param defaultElem The default MIRNamespaceElement
     * @param collationMode the collation mode
     * @param databaseType the database type 
     */
    public ParserBase(MIRLogger logger, MIRNamespaceElement defaultElem, int collationMode, 
            int databaseType) { 
        
        super(logger, collationMode, databaseType); 

        defaultSchema = getDataPackage(defaultElem); 
        if (defaultSchema != null) {
            MIRObject schemaParent = defaultSchema.getParent(); 
            if (schemaParent != null && schemaParent.isInstanceOf((short) 267)) {
                defaultCatalog = (MIRSystemPackage) schemaParent; 
            }
        }
       
        int dbType = detectDbType(databaseType);
        setDatabaseType(dbType);
    } 
    
    /**
     * Find the default schema for an model element
     * @param defaultElem The model element
     */
    private MIRDataPackage getDataPackage(MIRNamespaceElement defaultElem) {
        
        if (defaultElem instanceof MIROperation && ((MIROperation)defaultElem).getAssociatedClass() != null) {
            defaultElem = ((MIROperation)defaultElem).getAssociatedClass(); 
        }
        
        return (defaultElem != null ? defaultElem.getDataPackage() : null);
    }

    /**
     * Detect the expression database type from the data store of the default catalog.
     * 
     * @param defaultValue the type to use when none can be detected
     * @return the database type
     */
    protected int detectDbType(int defaultValue) {

        int dbType = defaultValue; 
       
        if (defaultCatalog != null) {

            MIRDataStoreVersion dbObj = MIRDataTypeLib.getDataStore(defaultCatalog);        

            if (dbObj.isValid()) {
            	dbType = MIRExpressionAnalyzer.getExpressionDatabaseType(dbObj.getDataStoreType()); 
            	// 0: no matching expression database type
            	if(dbType == 0) {
            		dbType = defaultValue;
            	}
            }            
        }

        return dbType; 
    } 
    
    /**
     * Find or create the schema
     * @param catalogName the name of the schema parent container
     * @param schemaName the name of the schema
     * @param quoted true if NE name is quoted
     * @param create true if should be created
     * @return the schema (or null)
     */
    abstract MIRDataPackage getDataPackage(String catalogName, String schemaName, boolean quoted, boolean create);

    /**
     * Get the schema of a table reference from a MIRElementNode.
     * 
     * @param elemNode the element to investigate.
     * @param create true if the schema should be created
     * @return the schema or null, if no schema is found. 
     */
    protected MIRDataPackage getDataPackage(MIRElementNode elemNode, boolean create) {            
        
        MIRDataPackage schema = null;
        
        if (elemNode.getDestinationElementType() == 75) {        
            
            String catalogName; 
            String schemaName;
            boolean quoted = false;
            List<MIRElementNamePart> nameParts = elemNode.getElementNamePartByPosition();
            int names = nameParts.size();
            
            if (names == 1) {
                
                // e.g, select * from t1 
                schema = defaultSchema; 
            } 
            else { 
                
                // Catalog -> schema -> table (i.e, <schema-name> would be <catalog-name>.<schema-name>
                // Catalog -> table (i.e, <schema-name> would be <catalog-name>
                // Schema -> table (i.e, no catalog)
                catalogName = (defaultCatalog != null ? MIRBridgeLib.removeQuotes(defaultCatalog.getName()) : ""); 
                
                // get the part before the table, e.g, select * from catalog.schema.table would be <schema>
                MIRElementNamePart part = nameParts.get(nameParts.size() - 2); 
                quoted = part.getQuoted(); 
                schemaName = part.getName(); 

                if (names > 2) {
                    // select * from catalog.schema.table  
                    
                    StringBuilder  temp = new StringBuilder();

                    for (int x = 0; x < nameParts.size() - 2; x++) {
                        if (x != 0) {
                            temp.append('.'); 
                        }
                        temp.append(MIRBridgeLib.removeQuotes(nameParts.get(x).getName())); 
                    }

                    catalogName = temp.toString(); 
                }
                else if (getDatabaseType() == 1 && schemaName.startsWith("@")) {
                    // DECLARE @Table3 TABLE (c1 int);
                    // update @Table3 set c1 = 1
                    catalogName = MIRBridgeLib.removeQuotes(schemaName); 
                    schemaName = ""; 
                }
                
                // find or create the schema, based on the SQL statements catalog and schema name
                schema = getDataPackage(catalogName, MIRBridgeLib.removeQuotes(schemaName), quoted, create);                
            }
        }
        
        return schema; 
    }
    
    // no additional schemas
    private static final MIRDataPackage[] NO_PACKAGES = new MIRDataPackage[0]; 

    /**
     * Get additional schemas that should be searched
     * @return the additional schemas, or an empty array
     */
    MIRDataPackage[] getAlternativeDataPackages(MIRElementNode elemNode) {
    	
    	// only for unqualified names
    	if (elemNode.getElementNamePartCount() == 1) {
    		if (getDatabaseType() == 1) {
    			return new MIRDataPackage[] { getDataPackage("", "PUBLIC", true, false),
    					                      getDataPackage("", "SYS", true, false) }; 
    		}
    		else if (getDatabaseType() == 5) {
    	       return new MIRDataPackage[] { getDataPackage("", "pg_catalog", true, false) }; 	    			
    		}
    		
    	}
    	
    	return NO_PACKAGES; 
    	
    }
    
    /**
     * Obtain the class for the specified name from the specified package.
     * @param className The class to search for.
     * @param quoted the flag to determine whether the name is quoted or not
     * @param cmPackage The MIRPackage object containing the class reference.
     * @return The corresponding MIRClassifier object.
     */
    protected MIRElement getClassifier(String className, boolean quoted, MIRPackage cmPackage) {
        if (cmPackage == null) {
            return null;
        }
        
        MIRElement retVal = null;

        MIRModelObject item = getItem(className, quoted, cmPackage.getNamespaceElements()); 

        if (item == null) {
            item = getItem(className, quoted, cmPackage.getImportedNamespaceElements());
        }

        if (item != null && (item.isInstanceOf((short) 49) || item.isInstanceOf((short) 75))) {
            retVal = (MIRElement) item;
        }

        return retVal;
    }

    /**
     * Obtain the feature for the specified name from each of the specified classes.
     *      
     * @param featureName The feature to search for.
     * @param quoted the flag to determine whether the name is quoted or not
     * @param packageList The classifiers to search.
     *
     * @return The list of MIRFeature objects found.
     */
    protected List<MIRFeature> getFeatures(String featureName, boolean quoted, Collection<MIRClassifier> packageList) {
        
        List<MIRFeature> features = new ArrayList<MIRFeature>(); 
        
        // map each class to the specified feature
        for (MIRClassifier nextElement : packageList) { 
        	
            MIRClassifier nextClass = (MIRClassifier) nextElement;
            MIRFeature feature = getItem(featureName, quoted, nextClass.getFeatures()); 
            
            if (feature != null) {
                features.add(feature);
            }
            
        }
        
        return features;
    }

    /**
     * Obtain an operation for the specified name from the specified package.
     * 
     * @param operationName The operation to search for.
     * @param quoted the flag to determine whether the name is quoted or not
     * @param cmPackage The MIRPackage object containing the operation.
     * 
     * @return The MIROperation object.
     */
    protected MIROperation getOperation(String operationName, boolean quoted, MIRDataPackage cmPackage) {
        
        MIROperation operation = null;
        MIRModelObject item = getItem(operationName, quoted, cmPackage.getNamespaceElements()); 

        if (item == null) {
            item = getItem(operationName, quoted, cmPackage.getImportedNamespaceElements());
        }
        
        if (item != null && item.isInstanceOf((short) 23)) {
            operation = (MIROperation) item;
        }
        
        return operation;
    }


    /**   
     * Get the statement type of the statement node enclosing an object.
     * @param statementType the object to start from
     * @return the statement type, or -1 if the object is not within a statement node
     */
    protected int getStatementType(MIRObject statementType) {
            
        while (statementType.getElementType() != 134) {
        
            statementType = statementType.getParent();

            if (statementType == null || !(statementType instanceof MIRExpressionNode)) {
                return -1; 
            }
        } 
 
        return ((MIRStatementNode) statementType).getStatementType();
    
    }

    // check collation mode and apply the appropriate name substitution checks
    @SuppressWarnings("unchecked")
    protected <T extends MIRObject> T getItem(String name, boolean quoted, Collection<T> collection) {
        return (T) MIRExpressionAnalyzerHelper.getItem(name, quoted, collection, getCollationMode());
    }

    // check collation mode and apply the appropriate name substitution checks
    protected void setCollationLineageOption(MIRObject object, boolean quoted) {
        MIRExpressionAnalyzerHelper.setCollationLineageOption(object, quoted, getCollationMode());
    }    
    
    /**
     * Release the expressions of a classifier map and of its feature maps.
     * @param classifierMap the map to release expressions; should not be null
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static void cleanupExpressions(MIRClassifierMap classifierMap) {
        classifierMap.getExpression().delete();
        for (MIRFeatureMap aMap : (SortedSet<MIRFeatureMap>) (SortedSet) classifierMap.getFeatureMaps()) {
            if (aMap.getExpression() != null) {
                aMap.getExpression().delete();
            }
        }
    }    
}
