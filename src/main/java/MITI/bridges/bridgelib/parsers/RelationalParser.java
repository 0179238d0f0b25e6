package MITI.bridges.bridgelib.parsers;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

/**
 * RelationalParser provides a base class that performs SQL statement parsing.  
 */
public abstract class RelationalParser extends ParserBase {

    // name of the temporary schema
    public static final String TEMP_SCHEMA_NAME = "__temp__"; 

    /** The model being parsed */
    protected MIRStoreModel model;
    
    protected String defaultSchemaName; 

    /**
     * Create a parser for the SQL statements of a store model
     * @param logger The MIRLogger
     * @param model The MIRStoreModel
     * @param defaultElem The default MIRNamespaceElement
     * @param collationMode the collation mode
     * @param databaseType the database type 
     * @param defaultSchemaName the name of the default schema
     */
    public RelationalParser(MIRLogger logger, MIRStoreModel model, MIRNamespaceElement defaultElem, 
            int collationMode, int databaseType, String defaultSchemaName) {
        
        super(logger, defaultElem, collationMode, databaseType); 

        this.model = model;
        this.defaultSchemaName = MIRBridgeLib.removeQuotes(defaultSchemaName); 
    }

    /**
     * Find or create the catalog and schema
     * @param catalogName the name of the catalog
     * @param schemaName the name of the schema parent container
     * @param quoted true if NE name is quoted
     * @param create true if should be created
     * @return the schema (or null)
     */
    @Override
    protected MIRDataPackage getDataPackage(String catalogName, String schemaName, boolean quoted, boolean create) {
        
        if (model.getStoreType() == 0
                && (catalogName.isEmpty() || MIRBridgeLib.getPhysicalName(model).equalsIgnoreCase(catalogName))) {            

            // look up an existing schema of the model
            MIRDataPackage dataPackage = getItem(schemaName, quoted, model.getDataPackages()); 
            if (dataPackage instanceof MIRDatabaseSchema) {
                return dataPackage;
            }
            
            if (create) {
                dataPackage = new MIRDatabaseSchema();
                dataPackage.setName(schemaName);
                dataPackage.setNativeType(CANDIDATE);
                setCollationLineageOption(dataPackage, quoted);
                model.addDataPackage(dataPackage);
                return dataPackage;
            }
        } else {
            MIRStoreConnection storeConnection = getItem(catalogName, false, model.getStoreConnections()); 
            if (create && storeConnection == null) {
                storeConnection = new MIRStoreConnection();
                storeConnection.setName(catalogName);
                model.addStoreConnection(storeConnection);
            }
            if (storeConnection != null) {
                MIRConnectionPackage connectionPackage = getItem(schemaName, quoted, storeConnection.getConnectionPackages());
                if (create && connectionPackage == null) {
                    connectionPackage = new MIRConnectionPackage();
                    connectionPackage.setName(schemaName);
                    setCollationLineageOption(connectionPackage, quoted);
                    storeConnection.addConnectionPackage(connectionPackage);
                }
                return connectionPackage;
            }
        }
        return null;
    }
}
