/*
 * Parses the SQL bodies of the stored procedures in a store model and resolves the names they use
 * to model elements: parameters, tables, columns and called operations. When the rules below allow
 * it, missing parameters, tables, temporary tables and columns are created. processOperations is
 * the entry point. It builds one private-constructed parser per procedure from an
 * OperationParserParams, then calls the inherited parse. Afterwards it prunes the procedure's
 * empty classifier maps and an unused result data set. The overridden methods supply the name
 * resolution and feature creation rules on top of RelationalParser; all of them share the
 * operation held in op and the inherited model, default catalog and default schema.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.decoration.MIRDecorUtil;
import MITI.messages.MIRExpressionLib.EXPLIB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Parser bound to a single operation; the constructor is private, so instances come only from
 * processOperations.
 */
public class OperationParser extends RelationalParser {
    /**
     * Prefix for features created without a name, followed by their position; for example,
     * position 3 gives "Output_3".
     */
    private static final String OUTPUT = "Output_";

    /**
     * Operation being parsed; its arguments, parameters data set and name are read and extended by
     * the resolution methods and used in log messages.
     */
    private MIROperation op = null;
    /**
     * A null defaultCatalog leaves the inherited defaultCatalog unchanged instead of clearing it;
     * the other settings are stored as given.
     */
    private OperationParser(MIRLogger log, MIRStoreModel sm, MIROperation op, MIRSystemPackage defaultCatalog, String defaultSchemaName, boolean supportDoubleQuoteStrings, int queryExpressionType, int databaseType) {
        super(log, sm, op, queryExpressionType, databaseType, defaultSchemaName);
        if(defaultCatalog != null) { this.defaultCatalog = defaultCatalog; }
        this.op = op;
        this.supportDoubleQuoteStrings = supportDoubleQuoteStrings;
    }

    
    @Override public boolean isMultiStatement() {
        return true;
    }
    
    //Resolves the source elements referenced by a node of the procedure body
    @Override public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> qlClassifiers, Collection<MIRElement> rab) {
        // Only the last name part is matched against elements; qualifiers reach the lookup through
        // the node itself in getDataPackage, and an empty name-part list would fail here.
        final List<MIRElementNamePart> namePartList = node.getElementNamePartByPosition();
        final MIRElementNamePart lastNamePart = namePartList.get(namePartList.size()-1);
        final String name = lastNamePart.getName();
        final boolean isQuoted = lastNamePart.getQuoted();
        if(node.getDestinationElementType() == 24) {
            //parameter
            MIRArgument argument = null;
            // A named parameter is found by its original text with quoting respected; an unnamed
            // one is found by the node's position in the argument list.
            final String originalText = node.getOriginalText();
            if (originalText != null && !originalText.isEmpty()) {
                argument = (MIRArgument) (Object) getItem(originalText, isQuoted, op.getArguments());
            } else {
                argument = (MIRArgument) op.getArgumentByPosition().get(node.getPosition());
            }
            // A missing argument is appended at position equal to the current count, so with three
            // arguments it gets position 3; its default value comes from the node description and
            // its type from getDataType.
            if(argument == null) {
                argument = new MIRArgument();
                argument.setName(originalText);
                argument.setKind(node.getKind());
                argument.setPosition((short) op.getArgumentCount());
                argument.setDefaultValue(node.getDescription());
                argument.addType(getDataType(node));
                op.addArgument(argument);
            }
            // For stored procedures the parameter is also mirrored as a feature of the parameters
            // data set, and that feature, not the argument, is what goes into rab; other
            // operations add nothing to rab in this branch.
            if(op instanceof MIRStoredProcedure) {
                final MIRDataSet dataset = ((MIRStoredProcedure)op).getParametersDataSet();
                MIRFeature attribute = null;
                if (originalText != null && !originalText.isEmpty()) {
                    attribute = (MIRFeature) getItem(originalText, isQuoted, dataset.getFeatures());
                } else {
                    attribute = getFeatureByPosition(dataset, node.getPosition());
                }
                if (attribute == null) {
                    attribute = new MIRDataAttribute();
                    attribute.setName(originalText);
                    attribute.addType(argument.getType());
                    // Native type is "out" only for node kind 2; every other kind yields "in".
                    attribute.setNativeType(node.getKind() == 2 ? "out" : "in");
                    this.setCollationLineageOption(attribute, isQuoted);
                    dataset.addFeature(attribute);
                }
                rab.add(attribute);
            }
        } else
        if (node.getDestinationElementType() == 75) {//gets table
            MIRElement classifier = null;
            // Lookup order: the node's own package, the alternative packages, the default schema
            // for unqualified names, a temporary table, then an external table, stopping at the
            // first hit.
            MIRDataPackage dataPackage = getDataPackage(node, true);
            classifier = getClassifier(name, isQuoted, dataPackage);
            if(classifier == null) {
                for(MIRDataPackage adp : getAlternativeDataPackages(node)) {
                    classifier = getClassifier(name, isQuoted, adp);
                    if(classifier != null) break;
                }
            }
            //Checking if schema is empty for default connection.
            if(classifier == null && node.getElementNamePartCount()==1 && this.defaultSchemaName != null && !this.defaultSchemaName.isEmpty()){
                dataPackage = getDataPackage(MIRBridgeLib.getPhysicalName(defaultCatalog), defaultSchemaName, true, true);
                classifier = getClassifier(name, isQuoted, dataPackage);
            }
            if(classifier == null) {
                // getOrCreateTemporaryTable returns null for database types other than 2, 4 and 5,
                // so those fall through to the external table step.
                classifier = getOrCreateTemporaryTable(name, isQuoted, node);
            }
            if(classifier == null) {
                // Creation of a missing external table is allowed for database type 2 or when the
                // statement type is 5; otherwise the package's own kind decides.
                boolean createTable = getDatabaseType() == 2 || getStatementType(node) == 5;
                classifier = getOrCreateExternalTable(name, isQuoted, dataPackage, createTable);
            }
            if(classifier == null && dataPackage != null && ("Candidate".equals(dataPackage.getNativeType()) || dataPackage.getElementType() == 215)) {
                MIRClassifier classifier2 = new MIRClass();
                classifier2.setLineageOption(2048);
                this.setCollationLineageOption(classifier2, isQuoted);
                classifier2.setName(name);
                BLIB.MSG_NEW_CLASSIFIER_CREATED_FROM_SQL.log(name, op.getName());
                dataPackage.addNamespaceElement(classifier2);
            }
            if(classifier != null) {
                rab.add(classifier);
            } else {
                // When nothing was resolved, only a warning is logged and rab is left unchanged.
                EXPLIB.WRN_CANNOT_FIND_SRC_CLASSIFIER.log(getLog(), node.getName());
            }
        } else if (node.getDestinationElementType() == 23) {//parameters data set
            // Operations that are not stored procedures have no parameters data set, so nothing is
            // added.
            if(op instanceof MIRStoredProcedure) {
                final MIRDataSet parametersDataset = ((MIRStoredProcedure)op).getParametersDataSet();
                rab.add(parametersDataset);
            }
        } else if (node.getDestinationElementType() == 77) {
            //gets attributes/columns from qlClassifiers, creating missing ones where allowed
            List<MIRFeature> features = getFeatures(name, isQuoted, qlClassifiers);
            // An unnamed column is only logged; whatever getFeatures found is still added below.
            if(name.isEmpty()) {
                BLIB.DBG_ATTRIBUTE_NO_NAME_OP.log(op.getName(), op.getSemantics());
            } else if(features.size() == 0) {
                MIRClassifier umlizClassifier = null;
                // The alias-feature path applies only when exactly one qualifying classifier
                // exists and it has element type 101.
                if(qlClassifiers.size() == 1) {
                    umlizClassifier = qlClassifiers.iterator().next();
                }
                if(umlizClassifier != null && umlizClassifier.getElementType() == 101) {								
                    MIRAliasFeature attribute = new MIRAliasFeature();
                    attribute.setName(name);
                    attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
                    this.setCollationLineageOption(attribute, isQuoted);
                    umlizClassifier.addFeature(attribute);
                    features.add(attribute);

                    // If that classifier is the destination of a classifier map, the new alias is
                    // linked by a feature map to a same-named feature of the map's first source,
                    // which is created there when missing.
                    MIRClassifierMap m1 = umlizClassifier.getDestinationOfClassifierMap();
                    if(m1 != null) {
                        MIRClassifier classifier1 = (MIRClassifier) m1.getSourceClassifiers().first();
                        if(classifier1 != null) {
                            MIRFeature mrf = classifier1.getFeature(name);
                            if(mrf == null) {
                                mrf = new MIRAttribute();
                                mrf.setName(name);
                                mrf.addType(MIRTypeLib.getUndefinedBaseType(model));
                                this.setCollationLineageOption(mrf, isQuoted);
                                classifier1.addFeature(mrf);
                            }
                            MIRFeatureMap fm = new MIRFeatureMap();
                            fm.addSourceFeature(mrf);
                            fm.addDestinationFeature(attribute);
                            m1.addFeatureMap(fm);
                        }
                    }				
                } else {
                    // Otherwise only classifiers with lineage option 1 or 2048, or whose parent
                    // has element type 215, receive a new attribute; when more than one receives
                    // it, each copy also gets lineage option 1.
                    List<MIRClassifier> sourceClassifiers = new ArrayList<MIRClassifier>();
                    for(MIRClassifier classifier : qlClassifiers) {
                        if (classifier.hasLineageOption(1) || classifier.hasLineageOption(2048) || classifier.getParent().getElementType() == 215) {
                            sourceClassifiers.add(classifier);
                        }
                    }
                    for(MIRClassifier classifier : sourceClassifiers) {
                        MIRFeature attribute = new MIRAttribute();
                        attribute.setName(name);
                        attribute.setNativeType(classifier.getNativeType());
                        attribute.addType(MIRTypeLib.getUndefinedBaseType(model));
                        if (sourceClassifiers.size() > 1) {
                            attribute.setLineageOption(1);
                        }
                        this.setCollationLineageOption(attribute, isQuoted);
                        classifier.addFeature(attribute);
                        features.add(attribute);
                    }
                }
            }
            rab.addAll(features);
        }
    }
    /**
     * Only statement type 2 yields an output map; any other type, or an unresolved or
     * non-classifier destination, returns null.
     */
    public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> qlClassifiers, byte statementType) {
        if(statementType == 2) {
            MIRElement elementRes = (MIRElement)MIRDecorUtil.getReference( node, (short) 75 );
            if(elementRes == null) {
                // Falling back to getSrcElements can create elements as a side effect; its result
                // is used only when exactly one element came back.
                final SortedSet<MIRElement> rbb = new TreeSet<MIRElement>();
                getSrcElements(node, qlClassifiers, rbb);
                if (rbb.size()==1) elementRes = rbb.first();
            }
            if(elementRes instanceof MIRClassifier) {
                MIRClassifier dest = (MIRClassifier)elementRes;
                // The returned map has a destination and this parser's database operation but no
                // source, and it is not added to the operation here.
                MIRClassifierMap cm = new MIRClassifierMap();
                cm.addDatabaseOperation(this.getClassifierMap().getDatabaseOperation() );
                cm.addDestinationClassifier(dest);
                return cm;
            }     
        }
        return null; 
    }

    
    //Creates the table in the package when it is missing and creation is allowed
    private MIRElement getOrCreateExternalTable(String name, boolean isQuoted, MIRDataPackage dpc, boolean createTable) {
        // A null package yields null. A missing table is created with lineage option 2048 when
        // creation is allowed, the package's native type is "Candidate", or the package has
        // element type 215.
        if (dpc == null) return null;
        MIRElement tableElement = getClassifier(name, isQuoted, dpc);
        if ( tableElement == null) {
            if(createTable || "Candidate".equals(dpc.getNativeType()) || dpc.getElementType() == 215) {
                final MIRClass mirc = new MIRClass();
                mirc.setName(name);
                mirc.setLineageOption(2048);
                this.setCollationLineageOption(mirc, isQuoted);
                dpc.addNamespaceElement(mirc);
                tableElement = mirc;
            }
        }
        return tableElement;
    }
    /**
     * Temporary tables live in a package named "__temp__": a connection package when the default
     * catalog is a store connection, otherwise a model data package. For database type 2 a name
     * starting with "#", such as "#work", counts as a creation. For types 4 and 5 the enclosing
     * statement is inspected. The package itself is created only when a table is being created,
     * and new temporary tables get lineage option 1.
     */
    private MIRElement getOrCreateTemporaryTable(String name, boolean isQuoted, MIRElementNode node) {
        final MIRStoreConnection msc = (Object) defaultCatalog instanceof MIRStoreConnection ? (MIRStoreConnection) (Object) defaultCatalog : null;
        MIRPackage tmpPackage = msc != null ? msc.getConnectionPackage("__temp__") : model.getDataPackage("__temp__");
        boolean isCreate = false;
        if(getDatabaseType() == 2) {
            isCreate = name.startsWith("#");
        } else if(getDatabaseType() == 5 || getDatabaseType() == 4) {
            isCreate = isCreateTmpTable(node);            
        } else {
            return null;
        }
        MIRElement tableTmp = null;
        if(tmpPackage == null) {
            if(!isCreate) return null;
            if(msc != null) {
                tmpPackage = new MIRConnectionPackage();
                tmpPackage.setName("__temp__");
                msc.addConnectionPackage((MIRConnectionPackage) tmpPackage);                
            } else {
                tmpPackage = new MIRDatabaseSchema();
                tmpPackage.setName("__temp__");
                model.addDataPackage((MIRDataPackage)tmpPackage);
            }
        }
        tableTmp = getClassifier(name, isQuoted, tmpPackage);        
        if(tableTmp == null) {
            if(isCreate) {
                MIRClass mirc = new MIRClass();
                mirc.setName(name);
                mirc.setLineageOption(1);
                this.setCollationLineageOption(mirc, isQuoted);
                tmpPackage.addNamespaceElement(mirc);
                tableTmp = mirc;
            }
        }
        return tableTmp;
    }
    /**
     * Walks up from the node through expression-node parents to the element of type 134 and
     * returns false if the chain leaves expression nodes or reaches a null parent. The statement
     * must have type 5; the upper-cased text of its last expression node is then split on spaces.
     * Any token starting with "VOLATILE" (type 4) or "TEMP" (otherwise) counts, so "create
     * temporary table t" matches through "TEMPORARY".
     */
    private boolean isCreateTmpTable(MIRObject obj) {
        while(obj.getElementType() != 134) {
            obj = obj.getParent();
            if(obj == null || !((Object) obj instanceof MIRExpressionNode)) return false;
        }
        MIRStatementNode stmt = (MIRStatementNode) (Object) obj;
        if(stmt.getStatementType() != 5) return false;
        String tmpTblFlag = getDatabaseType() == 4 ? "VOLATILE" : "TEMP";
        MIRExpressionNode exprNode = (MIRExpressionNode) stmt.getExpressionNodeByPosition().get(stmt.getExpressionNodeCount() - 1);
        for(String token : exprNode.getOriginalText().toUpperCase().split(" ")) {
            if(token.startsWith(tmpTblFlag)) return true;
        }
        return false;
    }

    /**
     * Maps the node's data type to "number", "text" or "undefined" by testing "SQL_" plus the
     * upper-cased name. For example, "varchar" becomes "SQL_VARCHAR" and yields "text" if
     * MIRBaseTypeList classifies it as a string. An existing model type of element type 4 with
     * that name is reused; otherwise one is created and added, so later calls reuse it.
     */
    private MIRType getDataType(MIRElementNode node) {
        MIRType type = null;
        String baseTypeName = "undefined";
        String dataTypeName = "SQL_" + node.getDataType().toUpperCase();
        if(MIRBaseTypeList.isMIRNumeric(dataTypeName)) {
            baseTypeName = "number";
        } else if(MIRBaseTypeList.isMIRString(dataTypeName)) {
            baseTypeName = "text";
        }
        for(MIRType t : (SortedSet<MIRType>) (SortedSet) model.getTypes()) {
            if(t.getElementType() == 4 && t.getName().equals(baseTypeName)) {
                type = t;
                break;
            }
        }
        if(type == null) {
            type = MIRTypeLib.createBaseType(baseTypeName);
            model.addType(type);
        }
        return type;
    }

    /**
     * For database type 2, a call to sp_rename with at least two arguments adds a classifier map
     * from the first named table to the second directly to the operation, with features paired by
     * exact name, and adds nothing to rsb. Any other call is resolved as an operation in the
     * default schema only.
     */
    @Override public void getSrcElements(MIROperationNode node, Collection<MIRElement> rsb) {
        final List<MIRElementNamePart> namePartList = node.getElementNamePartByPosition();
        final MIRElementNamePart lastNamePart = namePartList.get(namePartList.size()-1);
        String name = lastNamePart.getName();
        final boolean isQuoted = lastNamePart.getQuoted();
        if(getDatabaseType() == 2 && "sp_rename".equals(name) && node.getExpressionNodeCount() > 1) {
            MIRClassifier srcClf = null;
            MIRClassifier dstClf = null;
            // The argument names are resolved through the single-argument getClassifier, which
            // accepts dotted names.
            srcClf = getClassifier(((MIRExpressionNode) node.getExpressionNodeByPosition().get(0)).getName());
            dstClf = getClassifier(((MIRExpressionNode) node.getExpressionNodeByPosition().get(1)).getName());
            if(srcClf != null && dstClf != null) {
                MIRClassifierMap cm = new MIRClassifierMap();
                cm.addDestinationClassifier(dstClf);
                cm.addSourceClassifier(srcClf);
                this.op.addClassifierMap(cm);
                for(MIRFeature dstAtt : (SortedSet<MIRFeature>) (SortedSet) dstClf.getFeatures()) {
                    MIRFeature srcAtt = srcClf.getFeature(dstAtt.getName());
                    if(srcAtt != null) {
                        MIRFeatureMap fm = new MIRFeatureMap();
                        fm.addDestinationFeature(dstAtt);
                        fm.addSourceFeature(srcAtt);
                        cm.addFeatureMap(fm);
                    }
                }
            }
        } else {
            if(defaultSchema != null) {
                // This local op shadows the field and holds the called operation, not the one
                // being parsed.
                MIROperation op = getOperation(name, isQuoted, defaultSchema);
                if(op != null) {
                    rsb.add(op);
                }
            }
        }
    }
    /**
     * Splits a dotted name, strips quotes and records which parts were quoted by comparing
     * lengths; for example, dbo."T" gives parts dbo and T with only T quoted. A one-part name is
     * looked up in the default schema. Otherwise the second-to-last part must name a top-level
     * model data package of element type 72. Null results whenever any step fails.
     */
    private MIRClassifier getClassifier(String name) {
        MIRClassifier classifier = null;
        if(name != null && !name.isEmpty()) {
            String[] nameArr = name.split("\\.");
            boolean[] quotedNameArr = new boolean[nameArr.length];
            for(int p = 0; p < nameArr.length; ++p) {
                String s = MIRBridgeLib.removeQuotes(nameArr[p]);
                quotedNameArr[p] = s != null && nameArr[p].length() != s.length();
                nameArr[p] = s;
            }
            if(nameArr.length > 0) {
                MIRDataPackage dp = null;
                if(nameArr.length == 1) {
                    dp = defaultSchema;
                } else {
                    MIRDataPackage obj = (MIRDataPackage) getItem(nameArr[nameArr.length - 2], quotedNameArr[quotedNameArr.length - 2], model.getDataPackages());
                    if(obj != null && obj.getElementType() == 72) {
                        dp = obj;
                    }
                }
                if(dp != null) {
                    MIRElement el = getClassifier(nameArr[nameArr.length - 1], quotedNameArr[quotedNameArr.length - 1], dp);
                    if(el instanceof MIRClassifier) {
                        classifier = (MIRClassifier) el;
                    }
                }
            }
        }
        return classifier;
    }
    
    
    /**
     * Position-based lookups treat the lookup position as 1-based, so position 2 reads index 1. A
     * missing feature is created for classifiers of element type 106, and for others only with
     * lineage option 2048 or 1. An unnamed feature requested by name is logged and not created, so
     * null is returned.
     */
    @Override public MIRFeature getDstFeature(MIRClassifier clf, LookupOptions lookup) {
        String featureName = lookup.getName();
        int featurePos = lookup.getPosition();
        MIRFeature feature = lookup.isPositionBased() ?  getFeatureByPosition(clf, featurePos-1):(MIRFeature) getItem(featureName, lookup.isQuoted(), clf.getFeatures());
        if (feature == null) {
            if (clf.getElementType() == 106) {
                feature = new MIRDataAttribute();
                feature.setPosition( (short) featurePos );
                feature.addType(MIRTypeLib.getUndefinedBaseType(model));
                feature.setName(featureName.isEmpty() ? OUTPUT + featurePos : featureName);
                // Position-based features go through addFeatureUniqueName, while name-based ones
                // keep their exact name and get the collation lineage option.
                if (lookup.isPositionBased()) {
                    clf.addFeatureUniqueName(feature);
                } else {
                    this.setCollationLineageOption(feature, lookup.isQuoted());
                    clf.addFeature(feature);
                }
            } else {
                if(clf.hasLineageOption(2048) || clf.hasLineageOption(1)) {
                    if ( featureName.isEmpty() && !lookup.isPositionBased()) {
                        BLIB.DBG_ATTRIBUTE_NO_NAME_OP.log( op.getName(), op.getSemantics() );
                    } else {
                        feature = new MIRAttribute();
                        feature.setLineageOption(2048);
                        feature.addType(MIRTypeLib.getUndefinedBaseType(model));
                        feature.setPosition( (short) featurePos );
                        if (lookup.isPositionBased()) {
                            feature.setName(featureName.isEmpty() ? OUTPUT + featurePos : featureName);
                            clf.addFeatureUniqueName( feature );
                        } else {
                            feature.setName(featureName);
                            this.setCollationLineageOption(feature, lookup.isQuoted());
                            clf.addFeature(feature);
                        }
                    }
                }
            }
        }
        return feature;
    }
    /**
     * Applies only to the stored procedure's result data set, for which it returns the "SQL
     * CONDITION" feature; others get null.
     */
    @Override public MIRFeature getDstCondition(MIRClassifier clf) {
        if(op instanceof MIRStoredProcedure && ((MIRStoredProcedure)op).getResultDataSet() == clf) {
            MIRFeature ret = clf.getFeature("SQL CONDITION");
            // A same-named feature that is not of type 84 is not reused: a new condition is added
            // through addFeatureUniqueName with '_' as separator and given the largest short
            // position.
            if (ret == null || ret.isInstanceOf( (short) 84 ) == false) {
                ret = new MIRCondition();
                ret.setName("SQL CONDITION");
                clf.addFeatureUniqueName( ret, '_' );
                ret.setPosition((short) 32767);
            }
            return (MIRCondition) ret;
        }
        return null;
    }
    /**
     * Does nothing for element nodes in this parser.
     */
    @Override public void setDstClassifier(MIRElementNode node) {      
    }

    /**
     * Star expansion skips features of element type 84, the type getDstCondition checks for, so
     * the condition feature is not expanded.
     */
    @Override public boolean isStarCandidate(MIRFeature feature, final boolean isStar_X) {
        return feature.getElementType() != 84;
    }
    /**
     * False only when the namespace has element type 215 and the classifier lacks lineage option
     * 1; true in every other case.
     */
    @Override public boolean isClassifierDefined(MIRClassifier clf) {
        return clf.getNamespace().getElementType() == 215 && !clf.hasLineageOption(1) ? false : true;
    }
    /**
     * Positions are 0-based here; an index at or past the feature count logs a warning with the
     * operation name and yields null.
     */
    private MIRFeature getFeatureByPosition(final MIRClassifier clf, final int index) {
        if(clf.getFeatureCount() > index) {
            return (MIRFeature) clf.getFeatureByPosition().get(index);
        }
        BLIB.WRN_CANNOT_FIND_FEATURE_BY_POSITION.log(String.valueOf(index), clf.getName(), op.getName());
        return null;
    }
    /**
     * Runs with query expression type and database type 0 and default params: no double-quoted
     * strings, and null default schema and catalog.
     */
    public static void processOperations(final MIRLogger log, MIRStoreModel sm) throws MIRException {
        processOperations(log, sm, 0, 0, new OperationParserParams() {});
    }
    public static void processOperations(final MIRLogger log, MIRStoreModel sm, int queryExpressionType, int databaseType, OperationParserParams params) throws MIRException {
        // Gathers every object of type 67 in the model by depth traversal; each is then treated as
        // a stored procedure.
        final ObjectCollector objC = new ObjectCollector(new short[]{67});
        sm.depthTraversal(objC);
        if(objC.getObjects().size() > 0) {
            BLIB.STS_PARSING_PROCEDURES.log(log);
        }
        for(Object temp : objC.getObjects()) {
            MIRStoredProcedure sp = (MIRStoredProcedure) temp;
            try {
                // Procedures with empty semantics are skipped entirely, including the cleanup
                // below.
                if(sp.getSemantics().isEmpty()) continue;
                BLIB.DBG_PARSING_PROCEDURE.log(sp.getName());
                OperationParser parser = new OperationParser(log, sm, sp, params.getDefaultCatalog(sp), params.getDefaultSchema(sp), (boolean) params.supportDoubleQuoteStrings(sp), queryExpressionType, databaseType);
                parser.parse(sp);
            } catch(Throwable e) {
                BLIB.ERR_CANNOT_PARSE_EXPRESSION.log(e.getMessage());
                StringWriter errors = new StringWriter();
                e.printStackTrace(new PrintWriter(errors));
                BLIB.DBG_DEBUG.log(errors.toString());
            }
            // Iterates over a copy so that deleting maps does not alter the collection being
            // walked.
            List<MIRClassifierMap> cmList = new ArrayList<MIRClassifierMap>();
            cmList.addAll(sp.getClassifierMaps());
            for(MIRClassifierMap cm : cmList) {
                // Deletes maps with neither sources nor feature maps, and featureless maps whose
                // destination is this procedure's own parameters or result data set; surviving
                // maps with an expression get cleanupExpressions.
                if(cm.getSourceClassifierCount() == 0 && cm.getFeatureMapCount() == 0) {
                    cm.delete();
                } else if(cm.getFeatureMapCount() == 0 && cm.getDestinationClassifier() instanceof MIRDataSet
                        && (((MIRDataSet) cm.getDestinationClassifier()).getParametersOfStoredProcedure() == sp || ((MIRDataSet) cm.getDestinationClassifier()).getResultOfStoredProcedure() == sp)) {
                    cm.delete();
                } else {
                    if(cm.getExpression() != null) {
                        cleanupExpressions(cm);
                    }
                }
            }
            //emptycheck.
            if(sp.getResultDataSet().getDestinationOfClassifierMapCount() == 0) {
                sp.getResultDataSet().delete();
            }
        }
    }
    /**
     * Per-operation settings for processOperations; every method has a default, so an empty
     * anonymous subclass is enough, and overrides can vary the values per operation.
     */
    public static abstract class OperationParserParams {
        public boolean supportDoubleQuoteStrings(MIROperation operation) {
            return false;
        }
        public String getDefaultSchema(MIROperation operation) {
            return null;
        }
        public MIRSystemPackage getDefaultCatalog(MIROperation operation) {
            return null;
        }
    }
}
