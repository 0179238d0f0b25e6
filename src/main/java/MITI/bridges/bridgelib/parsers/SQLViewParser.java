/*
 * Parses the SQL text of each view in a store model into lineage maps that link view attributes to
 * the table and view columns they read. processSqlViewAssociations finds every SQL view entity and
 * sorts them. It builds one SQLViewParser per view, with options taken from a SQLViewParserParams
 * callback object, and parses either the stored statement or a SELECT built from the view's
 * associations. During parsing the inherited parser calls back into getSrcElements, getDstFeature
 * and getDstCondition, which can create missing schemas, tables, columns and view attributes.
 * Creating a view attribute sets a redo flag, and that flag triggers a second parse of every view
 * already parsed.
 */
package MITI.bridges.bridgelib.parsers;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.datatypes.MIRExpressionDataType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;

/**
 * Ties the inherited relational parser to one view: source names resolve against the model, and
 * destination features resolve against that view.
 */
public class SQLViewParser extends RelationalParser {


    /**
     * Holds per-view options, each read once when a parser is built for that view. Every default
     * is false or null, so a subclass overrides only the options it needs.
     */
    public static abstract class SQLViewParserParams {

        public boolean supportDoubleQuoteStrings(MIRSQLViewEntity view) {
            return false;
        }

        public boolean createSrc(MIRSQLViewEntity view) {
            return false;
        }

        public boolean createDst(MIRSQLViewEntity view) {
            return false;
        }

        public boolean rebuildAssociations(MIRSQLViewEntity view) {
            return false;
        }

        public boolean captureComments(MIRSQLViewEntity view) {
            return false;
        }
        
        public boolean applyDataTypes(MIRSQLViewEntity view) {
        	return false;
        }

        /**
         * A null default schema is passed straight to the parent constructor; a null default
         * catalog leaves the inherited catalog in place, as the constructor shows.
         */
        public String getDefaultSchema(MIRSQLViewEntity view){
        	return null;
        }

        public MIRSystemPackage getDefaultCatalog(MIRSQLViewEntity view) {
            return null;
        }
    }

    /**
     * The view whose attributes receive mapped features and whose name appears in warnings.
     */
    private final MIRSQLViewEntity view;
    /**
     * When true, missing source schemas, tables and columns may be created during resolution.
     */
    private final boolean createSrc;
    /**
     * When false, an unmatched output position is logged and yields no feature instead of a new
     * view attribute.
     */
    private final boolean createDst;
    /**
     * Set once any view attribute is created, and read by processSqlViewAssociations after parse
     * returns.
     */
    private boolean redo;

    /**
     * Private, so parsers are built only by processSqlViewAssociations, once per view and pass.
     */
    private SQLViewParser(MIRLogger log, MIRStoreModel model, MIRSQLViewEntity view, MIRSystemPackage defaultCatalog, String defaultSchema, boolean applyDataTypes, boolean supportDoubleQuoteStrings, boolean createSrc, boolean createDst, int unqualifiedNameMatchingMode, int quotedNameMatchingMode) {
        super(log, model, view, unqualifiedNameMatchingMode, quotedNameMatchingMode, defaultSchema);
        // Keeps the catalog set by the parent when the caller supplies none.
        if (defaultCatalog != null) {
            this.defaultCatalog = defaultCatalog;
        }
        this.createSrc = createSrc;
        this.createDst = createDst;
        this.view = view;
        this.applyDataTypes = applyDataTypes;
        this.supportDoubleQuoteStrings = supportDoubleQuoteStrings;
    }

    /**
     * Resolves one referenced name from the SQL into model elements. Element type 75 names a table
     * or view inside a schema; element type 77 names a column of the classifiers already collected
     * in sourceClassifiers. Matches go into sourceElements, and nothing is added when resolution
     * fails.
     */
    @Override
    public void getSrcElements(MIRElementNode elementNode, Collection<MIRClassifier> sourceClassifiers, Collection<MIRElement> sourceElements) {
        // The name parts are ordered by position, and the last part is the unqualified object
        // name. For the parts db, sales, orders the name is orders and the schema label built
        // below is "db.sales".
        List<MIRElementNamePart> oIds = (List<MIRElementNamePart>) (List) elementNode.getElementNamePartByPosition();

        MIRElementNamePart lastId = oIds.get(oIds.size() - 1);
    	String unqualifiedName = lastId.getName();    	
    	boolean quoted = lastId.getQuoted();

        // 75: data package
        if (elementNode.getDestinationElementType() == 75) {
            // The first lookup passes false, so no schema is created; creation is tried only when
            // createSrc allows it.
            MIRDataPackage dataPackage = getDataPackage(elementNode, false);
            if (dataPackage == null) {
                // not found
                StringBuilder schemaName = new StringBuilder();
                // Builds a schema label for log messages only, from at most the two parts before
                // the object name.
                if (oIds.size() > 1) {
                    if (oIds.size() > 2) {
                    	schemaName.append(oIds.get(oIds.size() - 3).getName() + "."); //$NON-NLS-1$
                    }
                    schemaName.append(oIds.get(oIds.size() - 2).getName());
                }

                if (createSrc) {
                    // create missing dataPackage and classifer
                    dataPackage = getDataPackage(elementNode, true);
                }
                
                // Still null means the schema could not be found or created, so the name is left
                // unresolved.
                if (dataPackage == null) {
                    BLIB.WRN_CANNOT_DETECT_SCHEMA_FOR_VIEW.log(getLog(), schemaName.toString(), MIRValidation.buildValidationName(view));
                    return;
                    
                } else {
                    BLIB.MSG_NEW_SCHEMA_CREATED_FROM_SQL.log(getLog(), schemaName.toString(), MIRValidation.buildValidationName(view));
                }
            }

            MIRElement element = null;

	        // Lookup starts in the resolved schema, then tries the alternatives returned by
	        // getAlternativeDataPackages in order, stopping at the first match.
	        element = getClassifier(unqualifiedName, quoted, dataPackage);
        
	        if (element == null) {
	        	MIRDataPackage[] permutedSchemas = getAlternativeDataPackages(elementNode);
	        	for (MIRDataPackage perSchema : permutedSchemas) {
	        		element = getClassifier(unqualifiedName, quoted, perSchema);
	        		if (element != null) {
	        			break;
	        		}
	        	}
	        }

            // unqualified names fall back to the default schema
            if (element == null && elementNode.getElementNamePartCount() == 1 && defaultSchemaName != null && !defaultSchemaName.isEmpty()) {
                // Reached only for a one-part name that no schema lookup matched, and only when a
                // non-empty default schema name is configured.
                dataPackage = getDataPackage("", defaultSchemaName, true, true);//$NON-NLS-1$
                element = getClassifier(unqualifiedName, quoted, dataPackage);
            }
            
            // A name still unresolved is created as a placeholder table only when its schema is a
            // candidate schema or of element type 215; otherwise a warning is logged.
            if (element != null) {
                sourceElements.add(element);
            } else {
                // 215: SQL view schema
                if ("Candidate".equals(dataPackage.getNativeType()) || dataPackage.getElementType() == 215) { //$NON-NLS-1$
                    // create missing classifer
                    MIRNamespace namespace = view.getNamespace();
                    MIRClassifier classifer = new MIRClass();
                    // Sets lineage option flag 2048 on the placeholder class before it is named
                    // and placed.
                    classifer.setLineageOption(2048);
                    classifer.setName(unqualifiedName);
                    
                    // the class was not found, so it is created
                    BLIB.MSG_NEW_CLASSIFIER_CREATED_FROM_SQL.log(unqualifiedName, view.getName());

                    // When the view's namespace is of type 9, that namespace owns the new class
                    // and the schema only imports it; otherwise the schema owns it directly.
                    if (namespace.isInstanceOf((short) 9)) {
                        namespace.addNamespaceElementUniqueName(classifer);
                        
                        // The unique-name add may change the name on a clash. Collation options
                        // are applied only when the requested name survives, because a renamed
                        // class no longer matches the quoted or unquoted SQL spelling.
                        if(!unqualifiedName.equals(classifer.getName())) {                        	
                        	BLIB.WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED.log(getLog(), unqualifiedName, classifer.getName());
                        } else {
                        	setCollationLineageOption(classifer, quoted);
                        }
                        
                        dataPackage.addImportedNamespaceElement(classifer);
                    } else {
                        dataPackage.addNamespaceElementUniqueName(classifer);
                        
                        if(!unqualifiedName.equals(classifer.getName())) {
                        	BLIB.WRN_NEW_CLASSIFIER_CREATED_FROM_SQL_RENAMED.log(getLog(), unqualifiedName, classifer.getName());
                        } else {
                        	setCollationLineageOption(classifer, quoted);
                        }
                    }
                    sourceElements.add(classifer);
                } else {
                    BLIB.WRN_VIEW_CANNOT_FIND_SOURCE.log(unqualifiedName, dataPackage.getName(), MIRValidation.buildValidationName(view));
                }
                
            }
        // 77: SQL view attribute
        } else if (elementNode.getDestinationElementType() == 77) {
        	// Every collected source classifier is searched, so a column name can match in more
        	// than one table.
        	List<MIRFeature> features = getFeatures(unqualifiedName, quoted, sourceClassifiers); 

            // An empty column name is only logged, and no column is created for it.
            if (unqualifiedName.isEmpty()) {
                BLIB.DBG_ATTRIBUTE_NO_NAME_VIEW.log(view.getName(), view.getViewStatement());
            } else if (features.size() == 0) {
                // the feature is not found in the sources, create it where allowed
                for (MIRClassifier classifier : sourceClassifiers) {
                    MIRDataPackage dataPackage = classifier.getDataPackage();
                    // Skips classifiers whose schema neither has element type 215 nor is a
                    // candidate schema with createSrc on. For example, a column missing from an
                    // existing table in an ordinary schema is never invented.
                    if (dataPackage.getElementType() != 215 && (!createSrc || !"Candidate".equals(dataPackage.getNativeType()))) {//$NON-NLS-1$
                        continue;
                    }

                    MIRAttribute feature = null;
                    // Only classifiers of element type 13 get a new attribute; other classifiers
                    // are passed over without one.
                    if (classifier.getElementType() == 13) {
                    	feature = new MIRAttribute();
                    } else {
                        assert classifier.getElementType() != 25;
                    }

                    if (feature != null) {
                        feature.setName(unqualifiedName);
                        // The new column has the undefined base type because the SQL text gives no
                        // declared type for a source column.
                        feature.addType(MIRTypeLib.getUndefinedBaseType(model));
                        setCollationLineageOption(feature, quoted);

                        // With several candidate tables the same column is created in each
                        // eligible one, and lineage option 1 is set on each copy.
                        if (sourceClassifiers.size() > 1) {
                            feature.setLineageOption(1);
                        }
                        classifier.addFeature(feature);
                        features.add(feature);
                    }
                }
            }
            sourceElements.addAll(features);
        }
    }

    /**
     * Returns the view attribute at the 1-based select-list position from options. It returns null
     * when none exists and createDst is false, and otherwise creates the attribute.
     */
    public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options) {

        MIRFeature feature = null;
        if (classifier != null) {
        	String attName = options.getName();
        	int position = options.getPosition();
            List<MIRFeature> features= (List<MIRFeature>) (List) classifier.getFeatureByPosition();
            
            int dstCount = features.size();
            if (dstCount >= position) { // in case of use of star
                // position - 1 converts to a list index; for select item 3 the feature at index 2
                // is used. A condition found at that index does not count as a match.
                MIRFeature tf = features.get(position - 1);
                // 84: condition
                if (tf.getElementType() != 84) {
                    feature = tf;
                }
            }

            if (feature == null) {
                if (!createDst) {
                    BLIB.WRN_CANNOT_FIND_VIEWFEATURE_BY_POSITION.log(String.valueOf(position), classifier.getName());
                    return null;
                }

                // Marks this pass as incomplete, because views parsed earlier could not see the
                // attribute created here.
                redo = true;
                MIRSQLViewAttribute sqlAttribute = new MIRSQLViewAttribute();

                feature = sqlAttribute;
                feature.setPosition((short) position);
                
                // A select item with no name, such as an unaliased expression, becomes an
                // attribute named noname.
                if (attName.isEmpty()) {
                    // Null attribute => create an arbitrary name noname
                    feature.setName("noname"); //$NON-NLS-1$
                } else {
                	feature.setName(attName);
                	
                	// For position-based lookups the name carries no quoting meaning, so collation
                	// options are applied only to name-based ones.
                	if(!options.isPositionBased()) {
                		setCollationLineageOption(feature, options.isQuoted());
                	}
                }

                // Turns the serialized expression type into a store type. Its base type is mapped
                // to the store's export type and then re-imported with the expression's length and
                // scale, which gives a derived type.
                if (applyDataTypes && !options.getDataType().isEmpty()) {
                	
                	try {
						MIRExpressionDataType edt = MIRExpressionDataType.deserialize(options.getDataType());
						
						MIRBaseType bt = MIRTypeLib.getBaseType(model, edt.getInfo().getName());
						MIRDataStoreVersion storeInfo = MIRDataTypeLib.getDataStore(model);
						
						MIRDataTypeConverter conv = new MIRDataTypeConverter(storeInfo);
						ExportDataTypeInfo edti = conv.getExportType(bt);
						MIRDerivedType dt = conv.getImportType(edti.getStoreDatatype(), edt.getLength(), edt.getScale(), edti.getStoreDatatype());
						
						// Reuses a model type with the same name and element type, so repeated
						// columns of one type share one derived type instead of adding duplicates.
						MIRDerivedType existing = (MIRDerivedType) MIRTypeLib.getType(model, dt.getName(), dt.getElementType());
						
						if(existing == null) {
							MIRBaseType bdt = MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(dt.getDataType()));
							dt.addDerivedFromConcreteType(bdt);
							model.addType(dt);
							existing = dt;
						}
						
						feature.addType(existing);
						
					} catch (MIRException e) {
						// unable to process the data type in a meaningful way
						BLIB.WRN_FAILED_TO_APPLY_DATATYPE.log(options.getDataType(), classifier.getName(), feature.getName());						
					}
                	
                }

                // The unique-name add uses '_'. A true result means the name was adjusted, and the
                // warning reports the originally requested name and the position.
                if (view.addFeatureUniqueName(feature, '_')) {
                    BLIB.WRN_RENAMED_VIEW_ATTRIBUTE.log(attName, position, MIRBridgeLib.getQualifiedName(view));
                }
            }
        }
        return feature;
    }

    /**
     * Returns the single condition feature that holds the view's WHERE logic, creating it on first
     * use. A feature already named SQL CONDITION that is not a condition does not block creation,
     * since the new one is added with a unique name.
     */
    public MIRFeature getDstCondition(MIRClassifier classifier) {
        MIRFeature t = classifier.getFeature("SQL CONDITION"); //$NON-NLS-1$
        MIRCondition tc;
        if (t == null || !t.isInstanceOf((short) 84)) {
            tc = new MIRCondition();
            tc.setName("SQL CONDITION"); //$NON-NLS-1$
            classifier.addFeatureUniqueName(tc, '_');
            // Position 32767 is the largest short value, which keeps the condition outside the
            // positional range that getDstFeature indexes.
            tc.setPosition((short) 32767);   // never on the list
            t = tc;
        }
        return (MIRCondition) t;
    }

    /**
     * Star expansion in the select list takes every feature except conditions.
     */
    public boolean isStarCandidate(MIRFeature feature, boolean safeStar) {
        if (feature.getElementType() == 84) {
            return false;
        }
        return true;
    }

    /**
     * Tells the parent whether a source classifier's columns are known. Classifiers in a type 215
     * namespace never are, and neither are type 25 classifiers when createSrc is on. An undefined
     * classifier can then gain columns through getSrcElements.
     */
    public boolean isClassifierDefined(MIRClassifier classifier) {
        if (classifier.getNamespace().getElementType() == 215) {
            return false;
        }

        return !createSrc || classifier.getElementType() != 25;
    }

    /**
     * Convenience overload that always allows creating view attributes and fixes the other options
     * for every view. Double-quote strings and data type application stay off, and the default
     * schema and catalog stay null.
     */
    public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, final boolean allowCreating, final boolean rebuildAssociations, final boolean captureComments, int uqNameMatchMode, int qNameMatchMode) throws MIRException {
        SQLViewParser.processSqlViewAssociations(log, model, uqNameMatchMode, qNameMatchMode, new SQLViewParserParams() {
            @Override
            public boolean createSrc(MIRSQLViewEntity view) {
                return allowCreating;
            }

            @Override
            public boolean createDst(MIRSQLViewEntity view) {
                return true;
            }

            @Override
            public boolean rebuildAssociations(MIRSQLViewEntity view) {
                return rebuildAssociations;
            }

            @Override
            public boolean captureComments(MIRSQLViewEntity view) {
                return captureComments;
            }
        });
    }

    public static void processSqlViewAssociations(MIRLogger log, MIRStoreModel model, int uqNameMatchMode, int qNameMatchMode, SQLViewParserParams params) throws MIRException {
        // 25: SQL view entity
    	ObjectCollector collector = new ObjectCollector(new short[]{25});
        model.depthTraversal(collector);
        // The status message is logged only when at least one view exists.
        if(collector.getObjects().size() > 0) {
        	BLIB.STS_PARSING_VIEWS.log();
        }

        // views are processed in name order, then by data package name
        List<MIRSQLViewEntity> parsedViews = new ArrayList<MIRSQLViewEntity>();
        boolean redo = false;
        // Sorting a copy fixes a stable processing order by view name, with ties broken by schema
        // name. Views with equal names and a missing schema compare as equal.
        List<MIRSQLViewEntity> tempList = new java.util.LinkedList<MIRSQLViewEntity>(collector.getObjects());
        java.util.Collections.sort(tempList, new java.util.Comparator<MIRSQLViewEntity>() {
            public int compare(MIRSQLViewEntity s1, MIRSQLViewEntity s2) {
                if (s1 == s2) {
                    return 0;
                } else if (s1 == null) {
                    return -1;
                } else if (s2 == null) {
                    return 1;
                }

                int result = s1.getName().compareTo(s2.getName());
                if (result == 0) {
                    MIRDataPackage p1 = s1.getDataPackage();
                    MIRDataPackage p2;
                    if (p1 != null && (p2 = s2.getDataPackage()) != null) {
                        result = p1.getName().compareTo(p2.getName());
                    }
                }
                return result;
            }
        });
        
        for(MIRSQLViewEntity view: tempList) {
            // Only views that belong to a schema and have no classifier map yet are parsed, so
            // views already mapped are left untouched.
            if (view.getDataPackage() != null && view.getClassifierMap() == null) {
                SQLViewParser p = new SQLViewParser(log, model, view, params.getDefaultCatalog(view), params.getDefaultSchema(view), params.applyDataTypes(view), params.supportDoubleQuoteStrings(view), params.createSrc(view), params.createDst(view), uqNameMatchMode, qNameMatchMode);
                String viewText = view.getViewStatement();
                // Three cases: parse the stored statement, or build a SELECT from existing
                // associations, or log a warning when the view has neither.
                if (!viewText.isEmpty()) {
                    // The true argument creates the view's destination classifier map when it is
                    // absent; the statement becomes its operation for the parser.
                    MIRClassifierMap cmap = MIRBridgeLib.getDestinationOfClassifierMap(view, true);
                    cmap.setOperation(viewText);
                    // A failed parse deletes the map, so the view stays unmapped and is left out
                    // of the redo pass.
                    if (p.parse(cmap) == false) {
                        cmap.delete();
                    } else {
                        cleanupExpressions(cmap);
                        parsedViews.add(view);
                        // One parser that created an attribute is enough to trigger the redo pass
                        // for all parsed views.
                        redo = redo || p.redo;
                        
                        if (params.captureComments(view)) {
                            String comment = p.getComments();
                            // captured comments become the description, an existing description moves to the comment if it is empty
                            if(!comment.isEmpty()) {
                            	
                            	// For example, with description d, an empty comment and parsed
                            	// comment c, the view ends with comment d and description c. When
                            	// the parsed text is empty nothing changes.
                            	if(!view.getDescription().isEmpty()) {
                            		if(view.getComment().isEmpty()) {
                            			view.setComment(view.getDescription());
                            		}
                            	}
                            	
                            	view.setDescription(comment);
                            }
                        }

                        if (params.rebuildAssociations(view)) {
                            // Adds a SQL view association for each source table of the map that
                            // has no matching association, and places it in the view's namespace.
                            for (MIRClassifier tmpClassifier : (SortedSet<MIRClassifier>) (SortedSet) cmap.getSourceClassifiers()) {
                            	MIRSQLViewAssociation tmpAsso = getSQLViewAssociation(view, tmpClassifier);
                            	
                                if (tmpAsso == null) {
                                	tmpAsso = new MIRSQLViewAssociation();
                                	view.addDestinationOfSQLViewAssociation(tmpAsso);
                                	tmpAsso.addSourceClassifier(tmpClassifier);
                                    view.getNamespace().addNamespaceElement(tmpAsso);
                            	}
                            }
                        }
                    }
                } else if (view.getDestinationOfSQLViewAssociationCount() > 0) {
                    // no view statement but some associations, build a simple select statement
                    String select = computeSqlViewSelectStatement(view);
                    // The generated SELECT is parsed like a stored statement, so a success follows
                    // the same path, without capturing comments or rebuilding associations.
                    MIRClassifierMap cmap = MIRBridgeLib.getDestinationOfClassifierMap(view, true);
                    cmap.setOperation(select);
                    if (p.parse(cmap) == true) {
                        cleanupExpressions(cmap);
                        parsedViews.add(view);
                        redo = redo || p.redo;
                    } else {
                        // On failure the map is rebuilt directly from stored metadata. Sources
                        // come from the associations without duplicates, and one feature map is
                        // made per SQL view attribute.
                        cmap.removeSourceClassifiers();
                        cmap.removeFeatureMaps();
                        for (MIRElement te : view.getDestinationOfSQLViewAssociations()) {
                            MIRClassifier tc = ((MIRSQLViewAssociation) te).getSourceClassifier();
                            if (!cmap.containsSourceClassifier(tc)) {
                                cmap.addSourceClassifier(tc);
                            }
                        }

                        for (MIRElement te : view.getFeatures()) {
                            // Only element type 26, the SQL view attributes, carry a source
                            // feature or expression.
                            if (te.getElementType() != 26) {
                                continue;
                            }
                            MIRSQLViewAttribute a = (MIRSQLViewAttribute) te;
                            MIRFeature sf = a.getSourceFeature();
                            MIRFeatureMap fm;
                            // A direct source feature gives a plain one-to-one map, and an
                            // attribute with only an expression gets that expression parsed.
                            // Attributes with neither get no map.
                            if (sf != null) {
                                fm = new MIRFeatureMap();
                                fm.addSourceFeature(sf);
                                fm.addDestinationFeature(a);
                                cmap.addFeatureMap(fm);
                            } else {
                            	if (!a.getExpression().isEmpty()) {
                            		fm = new MIRFeatureMap();
                            		fm.addDestinationFeature(a);
                            		fm.setOperation(a.getExpression());
                                    cmap.addFeatureMap(fm);
                                    // A failed expression parse deletes just that feature map and
                                    // keeps the rest of the fallback mapping.
                                    if (p.parse(fm) == false) {
                                        fm.delete();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    BLIB.WRN_VIEW_WITHOUT_ASSOCIATION_OR_SQL.log(log, MIRValidation.buildValidationName(view));
                }
            }
        }

        // Second pass over every view parsed successfully, so each one resolves against the view
        // attributes created during the first pass. The new parsers' redo flags are not read, so
        // there is no third pass.
        if (redo) {
            for (MIRSQLViewEntity view : parsedViews) {
            	// Dropping the old map first means the rebuilt map replaces it instead of being
            	// merged with it.
            	MIRClassifierMap oldMap = view.getDestinationOfClassifierMap();
                if (oldMap != null) {
                    // remove old ClassifierMapping
                    oldMap.delete();
                }

                MIRClassifierMap cmap = MIRBridgeLib.getDestinationOfClassifierMap(view, true);
                String viewText = view.getViewStatement();
                // Views that had only associations are re-parsed from a freshly computed SELECT,
                // because their stored statement is empty.
                if (viewText.isEmpty()) {
                    String select = computeSqlViewSelectStatement(view);
                    viewText = select;
                }
                cmap.setOperation(viewText);
                SQLViewParser p = new SQLViewParser(log, model, view, 
                		params.getDefaultCatalog(view), params.getDefaultSchema(view), params.applyDataTypes(view), params.supportDoubleQuoteStrings(view), params.createSrc(view), params.createDst(view), uqNameMatchMode, qNameMatchMode);
                if (p.parse(cmap) == false) {
                    cmap.delete();
                } else {
                    cleanupExpressions(cmap);
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                  SQL RDS Multi-Entity View Support
    ///////////////////////////////////////////////////////////////////////////
    
    static MIRSQLViewAssociation getSQLViewAssociation(MIRSQLViewEntity view, MIRClassifier sourceClassifier) {
    	// Finds the association whose source is this exact classifier object. Only sources of
    	// element type 13 or 25 count, and the first match in iteration order is returned.
    	for(MIRElement el : view.getDestinationOfSQLViewAssociations()) {
    		MIRSQLViewAssociation asso = (MIRSQLViewAssociation) el;
    		
    		MIRClassifier tc = asso.getSourceClassifier();
    		if (tc != null && tc == sourceClassifier) {
	    		if (tc.getElementType() == 13 || tc.getElementType() == 25) {
	    			return asso;
	    		}
    		}
    	}
    	
    	return null;
    }

    /**
     * Builds SQL text from the view's stored attributes, associations and clauses. With no
     * associations it returns an empty string, because a FROM list cannot be formed.
     */
    static String computeSqlViewSelectStatement(MIRSQLViewEntity view) {
        if (view.getDestinationOfSQLViewAssociationCount() == 0) {
            return ""; //$NON-NLS-1$
        }

        StringBuilder buf = new StringBuilder();
        buf.append("SELECT "); //$NON-NLS-1$

        // Select type 1 to 4 adds a modifier keyword; any other value adds none, which leaves a
        // plain SELECT.
        if (view.getSelectType() == 1) {
            buf.append("ALL "); //$NON-NLS-1$
        } else if (view.getSelectType() == 2) {
            buf.append("DISTINCT "); //$NON-NLS-1$
        } else if (view.getSelectType() == 3) {
            buf.append("DISTINCTROW "); //$NON-NLS-1$
        } else if (view.getSelectType() == 4) {
            buf.append("UNIQUE "); //$NON-NLS-1$
        }

        boolean first = true;
        List<MIRFeature> attributes = (List<MIRFeature>) (List) view.getFeatureByPosition();
        ITERATE_ATTRIBUTE:
        for(MIRFeature tf : attributes) {
            // Non-attribute features such as the condition are skipped before the comma logic, so
            // no empty item or stray separator appears.
            if (!tf.isInstanceOf((short) 26)) {
                continue ITERATE_ATTRIBUTE;
            }

            if (!first) {
                buf.append(", "); //$NON-NLS-1$
            }
            first = false;
            MIRSQLViewAttribute sva = (MIRSQLViewAttribute) tf;
            MIRFeature sf = sva.getSourceFeature();
            if (sf != null) {
                MIRClassifier tc = sf.getClassifier();
            	MIRSQLViewAssociation asso = getSQLViewAssociation(view, tc);
            	// An association alias qualifies the column as alias.column. Otherwise it becomes
            	// schema.table.column, and the schema is written only for element type 72 with a
            	// non-empty physical name. For example, column id of table T in schema S gives
            	// S.T.id.
            	if(asso != null && !asso.getAliasName().isEmpty()) {
            		buf.append(MIRBridgeLib.getQuotedString(asso.getAliasName()) + "."); //$NON-NLS-1$
            		buf.append(MIRBridgeLib.getQuotedPhysicalName(sf));
            	} else {
	            	MIRDataPackage tschema = tc.getDataPackage();
	                if (tschema != null && tschema.getElementType() == 72) {
	                	if (!MIRBridgeLib.getPhysicalName(tschema).isEmpty()) {
	                		buf.append(MIRBridgeLib.getQuotedPhysicalName(tschema) + "."); //$NON-NLS-1$
	                    }
	                }
	
	                buf.append(MIRBridgeLib.getQuotedPhysicalName(tc) + "."); //$NON-NLS-1$
	                buf.append(MIRBridgeLib.getQuotedPhysicalName(sf));
            	}
            } else {
                // An attribute without a source feature contributes its expression text unquoted
                // and unchanged.
                buf.append(sva.getExpression());
            }
        }

        buf.append(" FROM "); //$NON-NLS-1$

        // sort the associations by table sequence, then by source classifier name
        List<MIRSQLViewAssociation> assocList = new ArrayList<MIRSQLViewAssociation>();
        
        for(MIRElement te : view.getDestinationOfSQLViewAssociations()) {
        	assocList.add((MIRSQLViewAssociation) te);
        }
        
        // Tables are listed by SQL table sequence, and equal sequences are ordered by source table
        // name so the output stays stable.
        Collections.sort(assocList, new Comparator<MIRSQLViewAssociation>(){

			public int compare(MIRSQLViewAssociation o1, MIRSQLViewAssociation o2) {
				int result = o1.getSQLTableSequence() - o2.getSQLTableSequence();
				
				if(result == 0) {
					return o1.getSourceClassifier().getName().compareTo(o2.getSourceClassifier().getName());
				} else {
					return result;
				}
			}
        });
        
        int count = 0;
        for(MIRSQLViewAssociation tmpAsso : assocList) {
        	MIRClassifier tc = tmpAsso.getSourceClassifier();
            MIRDataPackage tschema = tc.getDataPackage();
            if (tschema != null && tschema.getElementType() == 72) {
                if (!MIRBridgeLib.getPhysicalName(tschema).isEmpty()) {
                    buf.append(MIRBridgeLib.getQuotedPhysicalName(tschema) + "."); //$NON-NLS-1$
                }
            }
            buf.append(MIRBridgeLib.getQuotedPhysicalName(tc));
            // The alias follows the table name after a space, matching the alias.column form used
            // in the select list.
            if (!tmpAsso.getAliasName().isEmpty()) {
                buf.append(" " + MIRBridgeLib.getQuotedString(tmpAsso.getAliasName())); //$NON-NLS-1$
            }
            // The last association gets no trailing comma; two tables yield "S.A a, S.B".
            if (count < view.getDestinationOfSQLViewAssociationCount() - 1) {
                buf.append(", "); //$NON-NLS-1$
            }
            
            // used to place the separators
            count++;
        }

        // Each clause is appended verbatim after its keyword, and only when non-empty, in standard
        // SQL order.
        if (!view.getWhereClause().isEmpty()) {
            buf.append(" WHERE " + view.getWhereClause()); //$NON-NLS-1$
        }

        if (!view.getGroupByClause().isEmpty()) {
            buf.append(" GROUP BY " + view.getGroupByClause()); //$NON-NLS-1$
        }

        if (!view.getHavingClause().isEmpty()) {
            buf.append(" HAVING " + view.getHavingClause()); //$NON-NLS-1$
        }

        if (!view.getOrderByClause().isEmpty()) {
            buf.append(" ORDER BY " + view.getOrderByClause()); //$NON-NLS-1$
        }
        return buf.toString();
    }


    /**
     * Builds a full view DDL statement: the kind keyword, the optionally schema-qualified view
     * name, an optional column list, then AS and the body.
     */
    static String computeSqlViewCreateStatement(MIRSQLViewEntity sqlview) {
        StringBuilder buf = new StringBuilder();
        buf.append("CREATE "); //$NON-NLS-1$

        // View type 0 to 3 picks the keyword; any other value leaves "CREATE " followed directly
        // by the name.
        if (sqlview.getViewType() == 0) {
            buf.append("VIEW "); //$NON-NLS-1$
        } else if (sqlview.getViewType() == 1) {
            buf.append("SNAPSHOT "); //$NON-NLS-1$
        } else if (sqlview.getViewType() == 2) {
            buf.append("MATERIALIZED VIEW "); //$NON-NLS-1$
        } else if (sqlview.getViewType() == 3) {
            buf.append("TABLE "); //$NON-NLS-1$
        }

        // Add schema if it exists
        MIRDataPackage schema = sqlview.getDataPackage();
        if (schema != null && schema.getElementType() == 72) {
            if (!MIRBridgeLib.getPhysicalName(schema).isEmpty()) {
                buf.append(MIRBridgeLib.getQuotedPhysicalName(schema) + "."); //$NON-NLS-1$
            }
        }

        buf.append(MIRBridgeLib.getQuotedPhysicalName(sqlview));

        // The column list holds only SQL view attributes, in position order; a view with no
        // features gets no parentheses.
        if (sqlview.getFeatureCount() > 0) {
            buf.append(" ( "); //$NON-NLS-1$
            List<MIRFeature> atts = (List<MIRFeature>) (List) sqlview.getFeatureByPosition();
            boolean first = true;
            for (int i = 0; i < sqlview.getFeatureCount(); i++) {
                if (!atts.get(i).isInstanceOf((short) 26)) {
                    continue;
                }
                MIRSQLViewAttribute a = (MIRSQLViewAttribute) atts.get(i);
                if (!first) {
                    buf.append(", "); //$NON-NLS-1$
                }
                first = false;
                buf.append(MIRBridgeLib.getQuotedPhysicalName(a));
            }
            buf.append(" ) "); //$NON-NLS-1$
        }

        buf.append(" AS\n");
        // The stored statement is used only when it is non-empty and its statement type is 1.
        // Otherwise the body is computed from associations and can be empty when there are none.
        if (!sqlview.getViewStatement().isEmpty() && sqlview.getViewStatementType() == 1) {
            buf.append(sqlview.getViewStatement());
        } else {
            buf.append(computeSqlViewSelectStatement(sqlview));
        }
        return buf.toString();
    }

}
