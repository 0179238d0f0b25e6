package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRRelationship;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.DateUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.ssl.SSLUtil;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Bridge library class
 *
 */
public class MIRBridgeLib {
    
    public static final String BRIDGE_TRANSFORMATION_JOINER_INPUT_LEFT = "LEFT";
    public static final String BRIDGE_TRANSFORMATION_JOINER_INPUT_RIGHT = "RIGHT";
    public static final String BRIDGE_TRANSFORMATION_LOOKUP_INPUT_CONTROL = "CONTROL";
    public static final String BRIDGE_TRANSFORMATION_LOOKUP_INPUT_DATA = "DATA";
    public static final String BRIDGE_TRANSFORMATION_INPUT = "INPUT";
    public static final String BRIDGE_TRANSFORMATION_OUTPUT = "OUTPUT";
    public static final String BRIDGE_TRANSFORMATION_VARIABLES = "VARIABLES";
    public static final String BRIDGE_TRANSFORMATION_SEQUENCE_NEXTVAL = "NEXTVAL";
    public static final String BRIDGE_TRANSFORMATION_SEQUENCE_CURRVAL = "CURRVAL";
    public static final String BRIDGE_CONDITION_FILTER = "FILTER CONDITION";
    public static final String BRIDGE_CONDITION_JOIN = "JOIN CONDITION";
    public static final String BRIDGE_CONDITION_LOOKUP = "LOOKUP CONDITION";
    public static final String BRIDGE_CONDITION_GROUPBY = "GROUP BY CONDITION";
    public static final String BRIDGE_CONDITION_SORT = "SORTING CONDITION";
    public static final String UDP_BRIDGE_CONNECTION_NAME = "Connection Name";
    public static final String DIAGRAM_NAME_SUFFIX_LOGICAL = " Logical";
    public static final String DIAGRAM_NAME_SUFFIX_PHYSICAL = " Physical";
    public static final String CARDINALITY_MIN = "min";
    public static final String CARDINALITY_MAX = "max";
    
    /**
     * Return the physical name of the object.
     * @param o MIRObject the object
     * @return String the physical name, or the name if no physical one
     */
    public static String getPhysicalName(MIRObject o) {
        if (o != null) {
            if (o instanceof MIRModelObject) {
                MIRModelObject mo = (MIRModelObject) o;
                if (!mo.getPhysicalName().isEmpty())
                    return (mo.getPhysicalName());
            }
        } else
            return ("");
        
        return (o.getName());
    }

    /**
     * Return the physical name of the object (or its name if there is no physical name), quoted with ".." if it contains blanks.
     * @param o MIRModelObject the object
     * @return String the quoted physical name, or the quoted name if no physical one
     */
    public static String getQuotedPhysicalName(MIRModelObject o) {
        if (o.getPhysicalName().length() == 0)
            return (getQuotedString(o.getName()));
        else
            return (getQuotedString(o.getPhysicalName()));
    }
    
    /**
     * Return the string quoted with ".." if it contains blanks
     * @param s String the string to quote
     * @return String the quoted string if necessary
     */
    public static String getQuotedString(String s) {
        if (s.indexOf(" ") != -1)
            return ("\"" + s + "\"");
        else
            return (s);
    }

    /**
     * Get the domain of the given feature.
     * @param feature MIRFeature the feature
     * @return MIRDerivedType the domain of the feature
     */
    public static MIRDerivedType getDomain(MIRFeature feature) {
        MIRType type = feature.getType();
        if (type == null)
            return (null);
        type = type.getActualType();
        // walk up the non user defined derived types
        while (type != null && type.getElementType() == 5 &&
                !(((MIRDerivedType) type).getUserDefined()))
            type = ((MIRDerivedType) type).getDerivedFromConcreteType();
        
        if (type != null && type.getElementType() == 5)
            return ((MIRDerivedType) type);
        else
            return (null);
    }

    // simple coding used in the whole model
    
    private static final String stringSeed = "Sample Data Bridges Systems, Ltd.";
    private static final int stringSeedLength = stringSeed.length();
    
    /**
     * Encode the given string for this model.
     * @param s String the string to encode
     * @return String the encoded string
     */
    public static String encodeMIRString(String s) {
        SecureRandom myRandom = new SecureRandom();
        // convert string to array of chars - write at pos + 3
        // the 3 first positions start as blank chars and end up holding the random masks
        int size = s.length() + 3;
        int[] ints = new int[size];
        for (int i = 0;i < size;i++) {
            ints[i] = (i < 3) ? ' ' : (int) (s.charAt(i - 3));
        }
        // process the string
        for (int l=0;l < 3;l++) {
            int num = Math.abs(myRandom.nextInt()%stringSeedLength);
            for (int i = 0;i < size;i++)
                ints[i] ^= stringSeed.charAt((num*(l + 1) + 12*((i < 3) ? (2 - i) : i))%stringSeedLength);
            ints[l] = num;
        }
        String res = "";
        for (int i = 0;i < size;i++) res += String.format("%02X",ints[i]);
        return (res);
    }
    
    /**
     * Get the decoded string from the string encoded by this model.
     * @param s String encoded by this model
     * @return String the decoded string
     */
    public static String decodeMIRString(String s) {
        // determine length and create array
        int length = s.length()/2;
        if (length < 3)
            return (s);
        int[] ints = new int[length];
        // read from hex
        for (int i = length - 1;i >= 0;i--) {
            ints[(i < 3) ? (2 - i) : i] = Integer.parseInt(s.substring(i*2,(i + 1)*2),16);
        }
        // process the string
        for (int l=0;l < 3;l++) {
            int num = ints[l];
            for (int i = l;i < length;i++)
                ints[i] ^= stringSeed.charAt((num*(3 - l) + 12*i)%stringSeedLength);
            ints[l] = ' ';
        }
        // convert back from array of chars
        String res = "";
        for (int i = 3;i < length;i++) res += (char) (ints[i]);
        return (res);
    }

    public static int CARD_UNSPECIFIED = Integer.MAX_VALUE;
    public static int CARD_UNKNOWN = CARD_UNSPECIFIED - 1;
    public static int CARD_N = CARD_UNSPECIFIED - 2;

    /**
     * Decode the given multiplicity and return in the container an Integer object for keys "min" and "max"
     * @param mult String multiplicity to decode
     * @param v HashMap the container to return the results, keys 'min' and 'max', and Integer objects as values
     * @return boolean true if the multiplicity was understood
     */
    public static boolean decodeMultiplicity(String mult, HashMap<String,Integer> v) {
        if (mult == null || mult.length() == 0 || (mult.compareTo("0") == 0)) {
            v.put(CARDINALITY_MIN,new Integer(CARD_UNSPECIFIED));
            v.put(CARDINALITY_MAX,new Integer(CARD_UNSPECIFIED));
            return (true);
        }
        int p = mult.indexOf("..");
        if (p == -1) {
            // not "min..max"
            int i = decodeCardinality(mult);
            if (i == CARD_UNKNOWN) {
                v.put(CARDINALITY_MIN,new Integer(CARD_UNKNOWN));
                v.put(CARDINALITY_MAX,new Integer(CARD_UNKNOWN));
                return (false);
            }
            v.put(CARDINALITY_MIN,new Integer(i));
            v.put(CARDINALITY_MAX,new Integer(i));
            return (true);
        }
        String min = mult.substring(0,p);
        String max = mult.substring(p + 2,mult.length());
        
        int i = decodeCardinality(min);
        int j = decodeCardinality(max);
        if (i == CARD_UNKNOWN || j == CARD_UNKNOWN) {
            v.put(CARDINALITY_MIN,new Integer(CARD_UNKNOWN));
            v.put(CARDINALITY_MAX,new Integer(CARD_UNKNOWN));
            return (false);
        } else {
            v.put(CARDINALITY_MIN,new Integer(i));
            v.put(CARDINALITY_MAX,new Integer(j));
            return (true);
        }
    }

    /**
     * Interpret the given string as a cardinality value.
     * @param mult String the multiplicity string to interpret
     * @return int the multiplicity value
     */
    private static int decodeCardinality(String mult) {
        if (mult.compareTo("*") == 0 || (mult.compareTo("") == 0))
            return (CARD_N);
        try {
            int i = Integer.parseInt(mult);
            return (i);
        } catch (NumberFormatException ne) {
            return (CARD_UNKNOWN);
        }
    }
    
    public static String buildMultiplicity(int min, int max) {
    
        if ((min == CARD_UNSPECIFIED) || (min == CARD_UNKNOWN))
            return ("0");
        if (min == CARD_N) {
            if (max == CARD_N)
                return ("");
            else
                return ("*.." + max);
        } else if (max == CARD_N) {
            // min..N
            return (min + "..*");
        } else if (min == max) {
            // single value
            return (min + "");
        }
        return (min + ".." + max);
    }
    
    public static boolean isMultiplicityMany(MIRAssociationRole role) {
        HashMap<String,Integer> v = new HashMap<String,Integer>();
        String mult = role.getMultiplicity();
        MIRBridgeLib.decodeMultiplicity(mult,v);
        return ((v.get(MIRBridgeLib.CARDINALITY_MAX)).intValue() > 1);
    }

    /**
     * Set the "source" property on the two association role regarding the multiplicity on both sides.
     * The aggregation type is not set.
     * @param roleA MIRAssociationRole the first role
     * @param roleB MIRAssociationRole the second role
     */
    public static void setSourceProperty(MIRAssociationRole roleA, MIRAssociationRole roleB) {
        HashMap<String,Integer> v = new HashMap<String,Integer>();
        String mult;
        int minA, maxA, minB, maxB;

        // decode source multiplicity
        mult = roleA.getMultiplicity();
        decodeMultiplicity(mult,v);
        minA = (v.get(MIRBridgeLib.CARDINALITY_MIN)).intValue();
        maxA = (v.get(MIRBridgeLib.CARDINALITY_MAX)).intValue();
        // decode destination multiplicity
        mult = roleB.getMultiplicity();
        decodeMultiplicity(mult,v);
        minB = (v.get(MIRBridgeLib.CARDINALITY_MIN)).intValue();
        maxB = (v.get(MIRBridgeLib.CARDINALITY_MAX)).intValue();
        // cases : n..m/1..1 1..1/1..1 1..1/0..N 0..N/0..N -- MIN is here only to define who's source for 0..1/0..1
        if (maxA == 1 && maxB != 1) {
            roleA.setSource(true);
            roleB.setSource(false);
        } else if (maxA != 1 && maxB == 1) {
            roleA.setSource(false);
            roleB.setSource(true);
        } else if (maxA == 1 && maxB == 1) {
            // no source yet
            if (!roleA.getSource() && !roleB.getSource()) {
                if (minB <= minA) {
                    roleA.setSource(true);
                    roleB.setSource(false);
                } else {
                    roleA.setSource(false);
                    roleB.setSource(true);
                }
            }
        } else if (maxA != MIRBridgeLib.CARD_UNSPECIFIED && maxA != MIRBridgeLib.CARD_UNKNOWN &&
                maxB != MIRBridgeLib.CARD_UNSPECIFIED && maxB != MIRBridgeLib.CARD_UNKNOWN) {
            roleA.setSource(false);
            roleB.setSource(false);
        }
    }
    
    /**
     * Get the source (or the first found in enumeration) role of the association
     * @param asc MIRAssociation the association
     * @return MIRAssociationRole the source role or the first in the enumeration or null
     */
    public static MIRAssociationRole findSourceRole(MIRAssociation asc) {
        Iterator<MIRAssociationRole> arIt = asc.getAssociationRoleIterator();
        while (arIt.hasNext()) {
            MIRAssociationRole cro = arIt.next();
            if (cro.getSource())
                return (cro);
        }
        arIt = asc.getAssociationRoleIterator();
        if (arIt.hasNext())
            return (arIt.next());
        return (null);
    }

    /**
     * Get the other role of the association
     * @param croA MIRAssociationRole One of the roles of the association
     * @return MIRAssociationRole the other role of the ascociation
     */
    public static MIRAssociationRole findReverseRole(MIRAssociationRole croA) {
        
        Iterator<MIRAssociationRole> arIt = croA.getAssociation().getAssociationRoleIterator();
        while (arIt.hasNext()) {
            MIRAssociationRole cro = arIt.next();
            if (cro != croA)
                return (cro);
        }
        return (null);
    }
    
    /**
     * Is the role "many"
     * @param r MIRAssociationRole the role to check
     * @return true if the role multiplicity is not 1, 0 or 0..1; false otherwise
     */
    public static boolean isMany(MIRAssociationRole r) {
        if (r.getMultiplicity().compareTo("1") == 0 ||
                r.getMultiplicity().compareTo("0") == 0 ||
                r.getMultiplicity().compareTo("0..1") == 0)
            return (false);
        else
            return (true);
    }
    
    /**
     * Is the role "many"
     * @param jr MIRJoinRole the role to check
     * @return true if the join role multiplicity is not 1, 0 or 0..1; false otherwise
     */
    public static boolean isMany(MIRJoinRole jr) {
        if (jr.getMultiplicity().compareTo("1") == 0 ||
                jr.getMultiplicity().compareTo("0") == 0 ||
                jr.getMultiplicity().compareTo("0..1") == 0)
            return (false);
        else
            return (true);
    }
    
    /**
     * Get the Business Rule of given type associated with the object
     * @param mo MIRModelObject the object associated with the Business Rule
     * @param ruletype the rule type
     * @return MIRBusinessRule corresponding to that owner-type pair or null
     */
    public static MIRBusinessRule findAssociatedBusinessRule(MIRModelObject mo, byte ruletype) {
        Iterator<MIRBusinessRule> brIt = mo.getAssociatedBusinessRuleIterator();
        while (brIt.hasNext()) {
            MIRBusinessRule brule = brIt.next();
            if (brule.getType() == ruletype)
                return (brule);
        }
        return (null);
    }
    
    /**
     * Find the parent attribute corresponding with the attribute.
     * The attribute has to be part of the foreign key.
     * @param childAttribute MIRAttribute the attribute in the foreign key
     * @param fk MIRForeignKey the foreign key
     * @return MIRAttribute corresponding candidate key attribute or null
     */
    static public MIRAttribute findParentAttribute(MIRAttribute childAttribute, MIRForeignKey fk) {
        MIRAttribute parentAtt;
        
        if (childAttribute == null || fk == null)
            return (null);
        MIRCandidateKey parentKey = fk.getCandidateKey();
        if (parentKey == null)
            return (null);
        // verify that the child is part of the foreign key
        if (!(fk.containsAttribute(childAttribute)))
            return (null);
        // find the parent attribute - get the name map concerning the fk and pick the source
        parentAtt = null;
        Iterator<MIRAssociationRoleNameMap> armIt = childAttribute.getDestinationOfAssociationRoleNameMapIterator();
        while (armIt.hasNext()) {
            MIRAssociationRoleNameMap arm = armIt.next();
            if (arm.getForeignKey() == fk) {
                parentAtt = arm.getSourceAttribute();
                break;
            }
        }
        if (parentAtt == null) {
            // default name matching
            Iterator<MIRAttribute> attIt = parentKey.getAttributeIterator();
            while (attIt.hasNext()) {
                MIRAttribute att = attIt.next();
                if (att.getName().compareTo(childAttribute.getName()) == 0) {
                    parentAtt = att;
                    break;
                }
            }
        } else {
            if (!(parentKey.containsAttribute(parentAtt)))
                return (null);
        }
        return (parentAtt);
    }
    
    /**
     * Return the qualified name of the classifier if it has a package and it is a data package.
     * @param cl MIRClassifier the classifier
     * @return String the qualified name
     */
    public static String getQualifiedName(MIRClassifier cl) {
        String name = "";
        MIRDataPackage pack = cl.getDataPackage();
        if (pack != null && MIRBridgeLib.getPhysicalName(pack).length() > 0 &&
                (pack.getElementType() == 72 ||
                pack.getElementType() == 215)) {
            name += getQuotedPhysicalName(pack) + ".";
        }
        name += getQuotedPhysicalName(cl);
        return (name);
    }
    
    /**
     * Return the fully qualified name of the feature.
     * @param af MIRFeature the feature
     * @return String the qualified name
     */
    public static String getQualifiedName(MIRFeature af) {
        String name = getQualifiedName(af.getClassifier());
        name += "." + getQuotedPhysicalName(af);
        return (name);
    }
    
    /**
     * Get the Create SQL statement for the view entity
     * @param viewEntity MIRSQLViewEntity the view entity
     * @return String the CREATE statement
     */
    public static String computeSqlViewCreateStatement(MIRSQLViewEntity viewEntity) {
        String viewStmt = "CREATE ";
        
        // view type
        if (viewEntity.getViewType() == 0)
            viewStmt += "VIEW ";
        else if (viewEntity.getViewType() == 1)
            viewStmt += "SNAPSHOT ";
        else if (viewEntity.getViewType() == 2)
            viewStmt += "MATERIALIZED VIEW ";
        else if (viewEntity.getViewType() == 3)
            viewStmt += "TABLE ";
            
            // add the view data package name
        MIRDataPackage dp = viewEntity.getDataPackage();
        if (dp != null && dp.getElementType() == 72 && MIRBridgeLib.getPhysicalName(dp).length() > 0) {
            viewStmt += getQuotedPhysicalName(dp) + ".";
        }
        
        viewStmt += getQuotedPhysicalName(viewEntity);
        
        Iterator<MIRFeature> cd = viewEntity.getFeatureByPosition().iterator();
        
        if (cd.hasNext()) {
            viewStmt += " (";
        }
        
        // loop on the view attributes
        boolean firstLoop = true;
        while (cd.hasNext()) {
            MIRFeature odtFeat = cd.next();
            if (odtFeat instanceof MIRSQLViewAttribute) {
                MIRSQLViewAttribute viewAtt = (MIRSQLViewAttribute) odtFeat;
                
                if (firstLoop) {
                    firstLoop = false;
                } else {
                    viewStmt += ", ";
                }
                
                // add the feature to formula
                viewStmt += getQuotedPhysicalName(viewAtt);
            }
        }
        if (!firstLoop) {
            viewStmt += ") ";
        }
        viewStmt += " AS ";
        
        // when there is a stored view statement - take it instead of calculating
        if (viewEntity.getViewStatement().length() > 0 && viewEntity.getViewStatementType() == 1)
            viewStmt += viewEntity.getViewStatement();
        else
            viewStmt += computeSqlViewSelectStatement(viewEntity);
        return (viewStmt);
    }

    /**
     * Get the select statement for the view entity
     * @param viewEntity MIRSQLViewEntity the view entity
     * @return String the SELECT statement
     */
    public static String computeSqlViewSelectStatement(MIRSQLViewEntity viewEntity) {
        String selectStmt;
        
        // initialize the query
        selectStmt = "SELECT ";
        
        if (viewEntity.getSelectType() == 1)
            selectStmt += "ALL ";
        else if (viewEntity.getSelectType() == 2)
            selectStmt += "DISTINCT ";
        else if (viewEntity.getSelectType() == 3)
            selectStmt += "DISTINCTROW ";
        else if (viewEntity.getSelectType() == 4)
            selectStmt += "UNIQUE ";
        
        boolean beginning = true;
        for (MIRFeature view : viewEntity.getFeatureByPosition()) {
            if (view instanceof MIRSQLViewAttribute) {
                // add comma if not the first
                if (beginning) {
                    beginning = false;
                } else {
                    selectStmt += ", ";
                }
                
                MIRSQLViewAttribute viewAtt = (MIRSQLViewAttribute) view;
                // use the source feature when set, the expression otherwise
                MIRFeature viewAttFeat = viewAtt.getSourceFeature();
                if (viewAttFeat != null) {
                    // append the corresponding SQL table/view name/alias
                    MIRClassifier viewAttClass = viewAttFeat.getClassifier();
                    MIRSQLViewAssociation sqlViewAssoc = findSQLViewAssociation(viewEntity,viewAttClass);
                    if (sqlViewAssoc != null && sqlViewAssoc.getAliasName().length() > 0) {
                        selectStmt += MIRBridgeLib.getQuotedString(sqlViewAssoc.getAliasName()) + ".";
                        selectStmt += MIRBridgeLib.getQuotedPhysicalName(viewAttFeat);
                    } else {
                        // view is in other package, put a further prefix
                        MIRDataPackage dataPack = viewAttClass.getDataPackage();
                        if (dataPack != null && dataPack.getElementType() == 72
                                && MIRBridgeLib.getPhysicalName(dataPack).length() > 0) {
                            selectStmt += MIRBridgeLib.getQuotedPhysicalName(dataPack) + ".";
                        }
                        selectStmt += MIRBridgeLib.getQuotedPhysicalName(viewAttClass) + ".";
                        selectStmt += MIRBridgeLib.getQuotedPhysicalName(viewAttFeat);
                    }
                } else {
                    selectStmt += viewAtt.getExpression();
                }
            }
        }
        selectStmt += " FROM ";
        // compute an ordered list
        TreeSet<MIRSQLViewAssociation> list = new TreeSet<MIRSQLViewAssociation>(new OrderedSQLViewAssVector());
        Iterator<MIRSQLViewAssociation> it = viewEntity.getDestinationOfSQLViewAssociationIterator();
        while (it.hasNext())
            list.add(it.next());
        beginning = true;
        for (MIRSQLViewAssociation sqlViewAssoc : list) {
            // add comma if not the first
            if (beginning) {
                beginning = false;
            } else {
                selectStmt += ", ";
            }
            
            MIRClassifier tabOrView = sqlViewAssoc.getSourceClassifier();
            // table is in other package, put a further prefix
            MIRDataPackage dataPack = tabOrView.getDataPackage();
            if (dataPack != null && dataPack.getElementType() == 72
                    && MIRBridgeLib.getPhysicalName(dataPack).length() > 0) {
                selectStmt += MIRBridgeLib.getQuotedPhysicalName(dataPack) + ".";
            }
            selectStmt += MIRBridgeLib.getQuotedPhysicalName(tabOrView);
            
            if (sqlViewAssoc.getAliasName().length() > 0) {
                selectStmt += " " + MIRBridgeLib.getQuotedString(sqlViewAssoc.getAliasName());
            }
        }
        
        // add the where clause
        if (viewEntity.getWhereClause().length() > 0)
            selectStmt += " WHERE " + viewEntity.getWhereClause();
            
            // add the group by clause
        if (viewEntity.getGroupByClause().length() > 0)
            selectStmt += " GROUP BY " + viewEntity.getGroupByClause();
            
            // add the having clause
        if (viewEntity.getHavingClause().length() > 0)
            selectStmt += " HAVING " + viewEntity.getHavingClause();
            
            // add the order by clause
        if (viewEntity.getOrderByClause().length() > 0)
            selectStmt += " ORDER BY " + viewEntity.getOrderByClause();
        
        // return the computed SELECT statement
        return (selectStmt);
    }
    
    /**
     * Orders SQL view associations by table sequence, then by source classifier name, then by alias name.
     */
    public static class OrderedSQLViewAssVector implements Comparator<MIRSQLViewAssociation> {
        @Override
        public int compare(MIRSQLViewAssociation ass1, MIRSQLViewAssociation ass2) {
            if (ass1.getSQLTableSequence() - ass2.getSQLTableSequence() == 0) {
                int cmp = ass1.getSourceClassifier().getName().compareTo(ass2.getSourceClassifier().getName());
                return (cmp != 0 ? cmp : ass1.getAliasName().compareTo(ass2.getAliasName()));
            }
            return (ass1.getSQLTableSequence() - ass2.getSQLTableSequence());
        }
    }
    
    private static MIRSQLViewAssociation findSQLViewAssociation(MIRSQLViewEntity viewEntity, MIRClassifier sourceClass) {
        Iterator<MIRSQLViewAssociation> it2 = viewEntity.getDestinationOfSQLViewAssociationIterator();
        while (it2.hasNext()) {
            MIRSQLViewAssociation sqlViewAssoc = it2.next();
            if (sqlViewAssoc.getSourceClassifier() == sourceClass)
                return (sqlViewAssoc);
        }
        return (null);
    }
    
    /**
     * Validate the object and export it to the given file when it is an XML file.
     * @param obj MIRObject the object to serialize
     * @param logger MIRLogger the logger
     * @param fileName String the file name
     * @throws MIRException when the validation fails
     */
    public static void serialize(MIRObject obj, MIRLogger logger, String fileName) throws MIRException {
        if (obj == null)
            throw new IllegalArgumentException("Cannot serialize a null object");
        if (!MIRValidation.validate(obj, MIRValidationLevel.ADVANCED, logger))
            throw new MIRException(MBCM.ERR_VALIDATION_ERROR.getMessage());
        File file = new File(fileName);
        if (fileName.toLowerCase().endsWith(".xml"))
            new MIRMIXExport((byte) 0).run(file, obj, logger);
    }
    
    /**
     * Get the presentation element of the object in the given diagram.
     * @param mo MIRModelObject the object
     * @param diagram MIRClassDiagram the diagram
     * @return MIRPresentationElement the presentation element or null
     */
    public static MIRPresentationElement getPresentationElement(MIRModelObject mo, MIRClassDiagram diagram) {
        Iterator<MIRPresentationElement> peIt = mo.getPresentationPresentationElementIterator();
        while (peIt.hasNext()) {
            MIRPresentationElement pe = peIt.next();
            if (pe.getDiagram() == diagram)
                return (pe);
        }
        return (null);
    }
    
    /**
     * Build the color from an integer holding red in the low byte, then green, then blue.
     * @param rgb int the encoded color
     * @return Color the color
     */
    public static final Color getColor(int rgb) {
        return (new Color(rgb & 0xff, (rgb & 0xff00) >> 8, (rgb & 0xff0000) >> 16));
    }
    
    /**
     * Get the subtype role of the class in the generalization.
     * @param gen MIRGeneralization the generalization
     * @param mirc MIRClass the subtype class
     * @param create boolean true if the role should be created if not found
     * @return MIRGeneralizationRole the role or null
     */
    public static MIRGeneralizationRole getSubtypeGeneralizationRole(MIRGeneralization gen, MIRClass mirc,
            boolean create) {
        MIRGeneralizationRole role = null;
        Iterator<MIRGeneralizationRole> grIt = gen.getSubtypeGeneralizationRoleIterator();
        while (grIt.hasNext()) {
            MIRGeneralizationRole gr = grIt.next();
            if (gr.getAssociatedClass() == mirc) {
                role = gr;
                break;
            }
        }
        if (role == null && create) {
            role = new MIRGeneralizationRole();
            role.addAssociatedClass(mirc);
            role.addSubtypeOfGeneralization(gen);
        }
        return (role);
    }
    
    /**
     * Get the supertype role of the class in the generalization.
     * @param gen MIRGeneralization the generalization
     * @param mirc MIRClass the supertype class
     * @param create boolean true if the role should be created if not found
     * @return MIRGeneralizationRole the role or null
     */
    public static MIRGeneralizationRole getSupertypeGeneralizationRole(MIRGeneralization gen, MIRClass mirc,
            boolean create) {
        MIRGeneralizationRole role = null;
        Iterator<MIRGeneralizationRole> grIt = gen.getSupertypeGeneralizationRoleIterator();
        while (grIt.hasNext()) {
            MIRGeneralizationRole gr = grIt.next();
            if (gr.getAssociatedClass() == mirc) {
                role = gr;
                break;
            }
        }
        if (role == null && create) {
            role = new MIRGeneralizationRole();
            role.addAssociatedClass(mirc);
            role.addSupertypeOfGeneralization(gen);
        }
        return (role);
    }
    
    public static Calendar parseISODateString(String date) throws MIRException {
        MIRDate mdate = new MIRDate();
        if (!mdate.set(date))
            throw new MIRException(MBCM.UNSUPPORTED_DATE_FORMAT.getMessage(date, "yyyy-MM-dd HH:mm:ss"));
        return (mdate.get());
    }
    
    public static Set<MIRStoreContent> getDirectoryStoreContents(MIRDirectoryStructureModel model) {
        return (new ObjectCollector(new short[]{295}).collect(model));
    }
    
    /**
     * Delete the folders of the model which contain nothing.
     * @param model MIRDirectoryStructureModel the model
     */
    public static void stripUnusedFolders(MIRDirectoryStructureModel model) {
        List<MIRFolder> toDelete = new ArrayList<MIRFolder>();
        Iterator<MIRFolderContent> fcIt = model.getFolderContentIterator();
        while (fcIt.hasNext()) {
            MIRFolderContent fc = fcIt.next();
            if (fc instanceof MIRFolder && stripUnusedFolders((MIRFolder) fc))
                toDelete.add((MIRFolder) fc);
        }
        for (MIRFolder folder : toDelete) {
            model.removeFolderContent(folder);
            folder.recursiveDelete();
        }
    }
    
    /**
     * Delete the sub folders which contain nothing.
     * @param folder MIRFolder the folder
     * @return boolean true if the folder itself is now empty and not referenced
     */
    public static boolean stripUnusedFolders(MIRFolder folder) {
        List<MIRFolder> toDelete = new ArrayList<MIRFolder>();
        Iterator<MIRFolderContent> fcIt = folder.getFolderContentIterator();
        while (fcIt.hasNext()) {
            MIRFolderContent fc = fcIt.next();
            if (fc instanceof MIRFolder && stripUnusedFolders((MIRFolder) fc))
                toDelete.add((MIRFolder) fc);
        }
        for (MIRFolder subFolder : toDelete) {
            folder.removeFolderContent(subFolder);
            subFolder.recursiveDelete();
        }
        return (folder.getFolderContentCount() == 0 && folder.getReferencedFolderContentCount() == 0);
    }
    
    public static String[] parseDataType(String type) {
        MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType(type);
        return (new String[]{parsed.getTypeName(),parsed.getLength(),parsed.getScale()});
    }
    
    public static boolean copyFile(File srFile, File dtFile) {
        if (srFile == null || dtFile == null || !srFile.exists())
            return (false);
        if (srFile.isDirectory()) {
            BLIB.DBG_ERROR_FILE_IS_DIR.log(srFile.getAbsolutePath());
            return (false);
        }
        if (!(dtFile.exists())) {
            try {
                if (!(dtFile.createNewFile()))
                    return (false);
            } catch (IOException e) {
                return (false);
            }
        }
        if (!(FileUtil.copy(srFile,dtFile))) {
            BLIB.DBG_ERROR_COPYING_FILE.log(srFile.getAbsolutePath(),dtFile.getAbsolutePath());
            return (false);
        }
        dtFile.setLastModified(srFile.lastModified());
        return (true);
    }
    
    public static MIRAssociation buildFKeyAssociation(MIRForeignKey fk) {
        MIRClass mirc = fk.getAssociatedClass();
        MIRClass parentClass = fk.getCandidateKey().getAssociatedClass();
        MIRAssociation asc = new MIRAssociation();
        asc.setAggregation(false);
        asc.setUserDefined(false);
        mirc.getNamespace().addNamespaceElement(asc);
        // parent
        MIRAssociationRole cr = new MIRAssociationRole();
        cr.setName(getPhysicalName(parentClass));
        cr.addAssociatedClass(parentClass);
        cr.setSource(true);
        cr.setMultiplicity("0..1");
        asc.addAssociationRole(cr);
        // child
        MIRAssociationRole rp = new MIRAssociationRole();
        rp.setName(getPhysicalName(mirc));
        rp.addAssociatedClass(mirc);
        rp.setSource(false);
        rp.setMultiplicity("0..*");
        
        rp.addForeignKey(fk);
        asc.addAssociationRole(rp);
        // determine mandatory or not
        Iterator<MIRAttribute> attIt = fk.getAttributeIterator();
        boolean mult = false;
        if (fk.getAttributeCount() > 0) mult = true;
        while (attIt.hasNext()) {
            MIRAttribute att = attIt.next();
            if (att.getOptional()) {
                mult = false;
                break;
            }
        }
        if (mult) {
            cr.setMultiplicity("1");
        }
        MIRBridgeLib.setAggregationProperty(asc);
        return (asc);
    }
    
    /**
     * Determine and set the aggregation property for the association.
     * @param muc The association
     */
    public static void setAggregationProperty(MIRAssociation muc) {
        Iterator<MIRAssociationRole> rIt = muc.getAssociationRoleIterator();
        while (rIt.hasNext()) {
            MIRAssociationRole r = rIt.next();
            MIRAssociationRole rp = MIRBridgeLib.findReverseRole(r);
            MIRForeignKey fk = r.getForeignKey();
            
            // skip the role when both ends are on the same class
            if (r.getAssociatedClass() == rp.getAssociatedClass())
                continue;
            
            // go through the FK and verify that all attribute of FK is part of a primaryof candidate key
            if (fk != null) {
                boolean naggreg = true;
                
                Iterator<MIRAttribute> attIt = fk.getAttributeIterator();
                while (attIt.hasNext()) {
                    MIRAttribute att = attIt.next();
                    
                    if (att != null) {
                        boolean agg = false;
                        
                        Iterator<MIRKey> kIt = att.getKeyIterator();
                        while (kIt.hasNext()) {
                            MIRKey key = kIt.next();
                            if (key.getElementType() == 21 && ((MIRCandidateKey) key).getPrimaryOfClass() != null) {
                                agg = true;
                                break;
                            }
                        }
                        if (!agg) {
                            naggreg = false;
                            break;
                        }
                    }
                }
                
                muc.setAggregation(naggreg);
            }
        }
    }
    
    public static String getFormattedFullDescription(MIRModelObject smo) {
        String alldesc = "";
        if (smo.getDescription().length() > 0)
            alldesc += smo.getDescription() + "\n";
        if (smo.getComment().length() > 0)
            alldesc += smo.getComment() + "\n";
        for (MIRNote mn : smo.getNoteByPosition()) {
            if (mn.getValue().length() > 0) {
                alldesc += mn.getValue() + "\n";
            }
        }
        return (alldesc);
    }
    
    /**
     * Return the destination classifier map of the classifier.
     * Create one when not found.
     *
     * @param c The destination classifier
     * @param create If true create one when not found
     * @return The classifier map
     */
    static public MIRClassifierMap getDestinationOfClassifierMap(MIRClassifier c, boolean create) {
        MIRClassifierMap icm = c.getDestinationOfClassifierMap();
        if (icm == null && create) {
            icm = new MIRClassifierMap();
            icm.addDestinationClassifier(c);
            icm.addClassifier(c);
        }
        return (icm);
    }
    
    /**
     * Return the destination feature map of the feature.
     * Create one when not found.
     *
     * @param f The destination feature
     * @param create If true create one when not found
     * @return The feature map
     */
    static public MIRFeatureMap getDestinationOfFeatureMap(MIRFeature f, boolean create) {
        MIRFeatureMap ifmap = f.getDestinationOfFeatureMap();
        if (ifmap == null && create) {
            ifmap = new MIRFeatureMap();
            ifmap.addDestinationFeature(f);
            ifmap.addClassifierMap(MIRBridgeLib.getDestinationOfClassifierMap(f.getClassifier(),true));
        }
        return (ifmap);
    }
    
    /**
     * Add the source feature to the map.
     *
     * @param ifmap The map
     * @param f The source feature
     */
    static public void addSourceFeature(MIRFeatureMap ifmap, MIRFeature f) {
        if (ifmap != null && f != null && !(ifmap.containsSourceFeature(f))) { 
            ifmap.addSourceFeature(f);
            addSourceClassifier(ifmap.getClassifierMap(),f.getClassifier());
        }
    }
    
    /**
     * Add the source classifier to the map.
     *
     * @param icm The map
     * @param c The source
     */
    static public void addSourceClassifier(MIRClassifierMap icm, MIRClassifier c) {
        if (icm != null && c != null && !(icm.containsSourceClassifier(c)))
            icm.addSourceClassifier(c);
    }
    
    public static String escape(String tobe, char quote, char escape) {
        StringBuffer buff = new StringBuffer((int) (tobe.length() * 1.1));
        char sign;
        
        for (int cx=0;cx < tobe.length();cx++) {
            sign = tobe.charAt(cx);
            if (sign == escape || sign == quote)
                buff.append(escape).append(sign);
            else
                buff.append(sign);
        }
        return (buff.toString());
    }
    
    public static void writeXmlFile(String content, File file) throws FileNotFoundException, IOException {
        String contToWrite = (content.startsWith("<?")) ? "" : "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n";
        contToWrite += content + "\n";
        FileUtil.writeContent(file,contToWrite,FileUtil.UTF8);
    }
    
    // parse an XML file
    public static Document parseXmlFile(File file, MIRLogger errLog) throws ParserConfigurationException, SAXException, IOException {
        return (parseXml(new InputSource(new FileInputStream(file)),false,errLog));
    }
    
    // parse an XML file
    public static Document parseXmlFile(File file, boolean namespaceaware, MIRLogger errLog) throws ParserConfigurationException, SAXException, IOException {
        return (parseXml(new InputSource(new FileInputStream(file)),namespaceaware,errLog));
    }
    
    // parse an XML string
    public static Document parseXmlString(String string, MIRLogger errLog) throws ParserConfigurationException, SAXException, IOException {
        return (parseXml(new InputSource(new StringReader(string)),false,errLog));
    }
    
    // parse an XML stream
    public static Document parseXmlStream(InputStream src, MIRLogger errLog) throws ParserConfigurationException, SAXException, IOException {
        return (parseXml(new InputSource(src),false,errLog));
    }
    
    // code for all the parseXML functions
    private static Document parseXml(InputSource src, boolean namespaceaware, MIRLogger errLog) throws ParserConfigurationException, SAXException, IOException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(namespaceaware);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // handler allowing to suppress DTD request in XML parsing
        builder.setEntityResolver(
                new EntityResolver() {
            @Override
            public InputSource resolveEntity (String pid, String sid)
            throws SAXException, IOException {
                return new InputSource(new StringReader("<?xml version='1.0' encoding='UTF-8'?>"));
            }
        });
        // handler of parsing errors
        builder.setErrorHandler(new SAXErrorHandler(errLog));
        return (builder.parse(src));
    }
    
    public static Properties loadProperties(File file) throws IOException {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(file),FileUtil.UTF8));
            Properties properties = new Properties();
            properties.load(in);
            return (properties);
        } finally {
            if (in != null)
                in.close();
        }
    }
    
    public static String getLastModificationTime(File file) {
        try {
            return (DateUtil.formatSimpleDate(file.lastModified(),false));
        } catch (SecurityException se) {
            return ("");
        }
    }
    
    /**
     * Return the classifier of which the classifier alias is created from, or null if none
     * @param mac MIRAliasClassifier the classifier alias
     * @return the associated source classifier
     */
    static public MIRClassifier getSourceOfAliasClassifier(MIRAliasClassifier mac) {
        MIRClassifierMap cm = mac.getDestinationOfClassifierMap();
        if (cm != null && cm.getSourceClassifierCount() == 1)
            return (cm.getSourceClassifierIterator().next());
        else
            return (null);
    }
    
    /**
     * Return the feature of which the feature alias is created from, or null if none
     * @param maf MIRAliasFeature the feature alias
     * @return the associated source feature
     */
    static public MIRFeature getSourceOfAliasFeature(MIRAliasFeature maf) {
        MIRFeatureMap fm = maf.getDestinationOfFeatureMap();
        if (fm != null && fm.getSourceFeatureCount() == 1)
            return (fm.getSourceFeatureIterator().next());
        else
            return (null);
    }
    
    /**
     * Return the left hand side join role of the join
     * @param join MIRJoin the join
     * @return the left join role
     */
    static public MIRJoinRole getLeftJoinRole(MIRJoin join) {
        Iterator<MIRJoinRole> jrIt = join.getJoinRoleIterator();
        while (jrIt.hasNext()) {
            MIRJoinRole jr = jrIt.next();
            if (jr.getLeft())
                return (jr);
        }
        return (null);
    }
    
    /**
     * Return the right hand side join role of the join
     * @param join MIRJoin the join
     * @return the right join role
     */
    static public MIRJoinRole getRightJoinRole(MIRJoin join) {
        Iterator<MIRJoinRole> jrIt = join.getJoinRoleIterator();
        while (jrIt.hasNext()) {
            MIRJoinRole jr = jrIt.next();
            if (!(jr.getLeft()))
                return (jr);
        }
        return (null);
    }
    
    public static void setRelationshipLabel(MIRRelationship rel, String labelString, MIRModel model) {
        if (rel != null && model != null && labelString != null)
            if (!labelString.isEmpty()) {
                MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model,rel.getElementType(),"Label",
                        (byte) 0,"DataModeling","","SQL_VARCHAR",true),labelString,rel);
            }
    }
    
    static boolean isEmptyPackage(MIRPackage pa) {
        if (pa.getNamespaceElementCount() == 0 &&
                pa.getImportedNamespaceElementCount() == 0) {
            switch (pa.getElementType()) {
                case 9:
                    return (((MIRDesignPackage) pa).getDiagramCount() == 0);
                default:
                    return (true);
            }
        } else {
            return (false);
        }
    }
    
    public static void deleteEmptyDesignPackages(MIRStoreModel model) {
        ObjectCollector ocol = new ObjectCollector(new short[]{9});
        Set<MIRModelObject> allPackages = ocol.collect(model);
        // remove empty packages until no more empty found
        boolean stay = true;
        while (stay) {
            stay = false;
            for (Iterator<MIRModelObject> it = allPackages.iterator();it.hasNext();) {
                MIRDesignPackage pa = (MIRDesignPackage) it.next();
                if (MIRBridgeLib.isEmptyPackage(pa)) {
                    it.remove();
                    stay = true;
                    pa.delete();
                }
            }
        }
    }
    
    private static void deleteEmptyPackages(MIRPackage pack) {
        // go in depth
        ArrayList<MIRPackage> packageList = new ArrayList<MIRPackage>();
        for (final MIRNamespaceElement element : pack.getNamespaceElements()) {
            if (element.isInstanceOf((short) 144))
                packageList.add((MIRPackage) element);
        }
        for (Iterator<MIRPackage> it = packageList.iterator();it.hasNext();) {
            MIRPackage aPack = it.next();
            deleteEmptyPackages(aPack);
        }
        // remove the package when empty (and without business rules for type 72)
        boolean empty = MIRBridgeLib.isEmptyPackage(pack);
        if ((pack.getElementType() == 72 && empty &&
                pack.getAssociatedBusinessRuleCount() == 0) ||
                (pack.getElementType() != 72 && empty))
            pack.delete();
    }
    
    public static void deleteEmptyDataPackages(MIRStoreModel model) {
        ArrayList<MIRDataPackage> packageList = new ArrayList<MIRDataPackage>();
        packageList.addAll(model.getDataPackages());
        for (final MIRStoreConnection storeCon : model.getStoreConnections()) {
            packageList.addAll(storeCon.getConnectionPackages());
        }
        for (Iterator<MIRDataPackage> it = packageList.iterator();it.hasNext();) {
            MIRDataPackage aPack = it.next();
            MIRBridgeLib.deleteEmptyPackages(aPack);
        }
    }
    
    public static void deleteEmptyHierarchies(MIRStoreModel model) {
        // delete the empty dimension hierarchies and drill paths
        ArrayList<MIRObject> hAndP = new ArrayList<MIRObject>();
        ObjectCollector ocol = new ObjectCollector(new short[]{90});
        Set<MIRModelObject> detectedMos = ocol.collect(model);
        for (Iterator<MIRModelObject> it = detectedMos.iterator();it.hasNext();) {
            MIRHierarchy h = (MIRHierarchy) it.next();
            if (h.getHierarchyLevelAssociationCount() == 0)
                hAndP.add(h);
        }
        ocol = new ObjectCollector(new short[]{108});
        detectedMos = ocol.collect(model);
        for (Iterator<MIRModelObject> it = detectedMos.iterator();it.hasNext();) {
            MIRDrillPath dp = (MIRDrillPath) it.next();
            if (dp.getDrillPathLevelAssociationCount() == 0)
                hAndP.add(dp);
        }
        for (MIRObject obj : hAndP) {
            obj.delete();
        }
    }
    
    /**
     * Remove the quotes from the string; return the string as is if no quotes were found.
     * @param text String the string to remove quotes from
     * @return String the string without quotes
     */
    public static String removeQuotes(String text) {
        if (text == null || text.length() <= 2)
            return(text);
        // look (linear search) if there's a quote character amongst all the character of the array
        char[] quoteChars = "\"`[".toCharArray();
        char firstChar = text.charAt(0);
        for (int i=0;i < quoteChars.length;i++) {
            if (firstChar == quoteChars[i]) {
                return (text.substring(1,text.length() - 1));
            }
        }
        return (text);
    }
    
    /**
     * Get the link between the level and the hierarchy if created.
     * @param h MIRHierarchy the hierarchy
     * @param l MIRLevel the level which is part of the hierarchy
     * @param create boolean true if the link should be created if not found
     * @return MIRHierarchyLevelAssociation the link between them
     */
    public static MIRHierarchyLevelAssociation fetchHierarchyLevelAssociation(MIRHierarchy h, MIRLevel l, boolean create) {
        MIRHierarchyLevelAssociation hlnk = null;
        Set<MIRHierarchyLevelAssociation> hlnks = h.getHierarchyLevelAssociations();
        for (MIRHierarchyLevelAssociation link : hlnks) {
            MIRLevel lev = link.getLevel();
            if (lev == l) {
                hlnk = link;
                break;
            }
        }
        if (hlnk == null && create) {
            hlnk = new MIRHierarchyLevelAssociation();
            hlnk.setName(l.getName());
            hlnk.addHierarchy(h);
            hlnk.addLevel(l);
        }
        return (hlnk);
    }
    
    /**
     * Return true if the file exists and its first 1024 characters contain the header
     * @param file the file to open
     * @param fheader the expected header
     * @return true if the file exists and contains the header
     */
    public static boolean checkFileHeader(File file, String fheader) {
        FileInputStream is = null;
        
        if (!(file.exists() && file.isFile()))
            return (false);
        
        boolean answer = false;
        char[] buf = new char[1024];
        InputStreamReader inp = null;
        try {
            is = new FileInputStream(file);
            inp = new InputStreamReader(is,Charset.forName("ASCII"));
            if (inp.read(buf,0,buf.length) <= 0)
                answer = false;
            if (new String(buf).indexOf(fheader) != -1)
                answer = true;
        } catch (IOException ioe) {
            answer = false;
        } finally {
            if (inp != null)
                try {
                    inp.close();
                } catch (IOException ex1) {
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException ex1) {
                }
        }
        return (answer);
    }
    
    
    private static void setModelModificationTime(MIRModel model, File f) {
        if (f.isDirectory()) {
            File[] flist = f.listFiles();
            for (File f1 : flist) {
                MIRBridgeLib.setModelModificationTime(model,f1);
            }
        } else if (f.isFile()) {
            MIRDate mtime = new MIRDate(f.lastModified());
            if (mtime.compareTo(model.getModificationTime()) > 0)
                model.setModificationTime(mtime);
        }
    }
    
    /**
     * Find the maximum date from the files.
     * @param model MIRModel the model
     * @param files File[] the list of files (or directories)
     */
    public static void setModelModificationTime(MIRModel model, File[] files) {
        // make sure not yet set
        if (model.getModificationTime().isNull()) {
            for (File f : files) {
                if (f != null && f.exists())
                    MIRBridgeLib.setModelModificationTime(model,f);
            }
        }
    }
    
    /**
     * Convert the decimal value to the date using the erwin specific origin
     * @param decimal the erwin decimal value
     * @return the corresponding date
     */
    public static MIRDate decodeErwinDate(String decimal) {
        if (decimal == null || decimal.isEmpty())
            return (MIRDate.NONE);
        try {
            double ecal = Double.parseDouble(decimal);
            // separate the integer part (whole days) from the remainder
            double iecal = Math.signum(ecal) * Math.floor(Math.abs(ecal));
            double decfrac = Math.abs(ecal - iecal);
            double millis = decfrac * 24.0 * 60.0 * 60.0 * 1000.0;
            // field month is 0-based
            Calendar gwc = Calendar.getInstance();
            gwc.set(1899,11,30,0,0,0);
            // the number of whole days is added to the origin
            gwc.add(Calendar.DAY_OF_MONTH,(int) iecal);
            gwc.add(Calendar.MILLISECOND,(int) millis);
            return (new MIRDate(gwc));
        } catch (NumberFormatException ex) {
            return (MIRDate.NONE);
        }
    }
    
    /**
     * Dispatch the model object amongst the subject area unless there are more than one where it is "home".
     * @param nse MIRNamespaceElement the object
     */
    public static void dispatchObjectToSubjectArea(MIRNamespaceElement nse) {
        MIRNamespace nsem = nse.getNamespace();
        
        if (nsem.getElementType() != 9)
            return;
        final MIRDesignPackage home = getExclusiveSubjectArea(nse);
        
        if (home != null && home != nsem) {
            ((MIRDesignPackage) nsem).removeNamespaceElement(nse);
            ((MIRDesignPackage) nsem).addImportedNamespaceElement(nse);
            home.removeImportedNamespaceElement(nse);
            home.addNamespaceElementUniqueName(nse);
        }
    }
    
    /**
     * Get the subject area which is the only exclusive "home" for the namespace element
     * @param nse MIRNamespaceElement the namespace element
     * @return the subject area attached or null
     */
    public static MIRDesignPackage getExclusiveSubjectArea(MIRNamespaceElement nse) {
        MIRDesignPackage home = null;
        // check that there is only one SA referencing
        for (final MIRPackage upper : nse.getImportedByPackages()) {
            if (upper.getElementType() == 9 &&
                    ((MIRDesignPackage) upper).getUserDefined()) {
                if (home == null)
                    home = (MIRDesignPackage) upper;
                else
                    return (null);
            }
        }
        return (home);
    }
    
    private static void deleteDuplicateColumns(MIRClass mirc, String attName, MIRLogger logger) {
        List<MIRFeature> duplicateList = new ArrayList<MIRFeature>();
        for (MIRFeature feature : mirc.getFeatures()) {
            String attFeatName = getPhysicalName(feature);
            if (feature.getDesignLevel() != 1 && attFeatName.equals(attName))
                duplicateList.add(feature);
        }
        MIRAttribute targetCol = null;
        MIRCandidateKey primaryKey = mirc.getPrimaryCandidateKey();
        if (primaryKey != null) {
            for (MIRFeature feature : duplicateList) {
                if (feature.getElementType() != 14)
                    continue;
                MIRAttribute attribute = (MIRAttribute) feature;
                if (primaryKey.containsAttribute(attribute)) {
                    targetCol = attribute;
                    break;
                }
            }
        }
        if (targetCol == null) {
            for (MIRFeature feature : duplicateList) {
                if (feature.getElementType() != 14)
                    continue;
                MIRAttribute attribute = (MIRAttribute) feature;
                for (MIRKey keys : attribute.getKeys()) {
                    if (keys.getElementType() == 21) {
                        targetCol = attribute;
                        break;
                    }
                }
                if (targetCol != null)
                    break;
            }
        }
        if (targetCol == null && duplicateList.size() > 0) {
            targetCol = (MIRAttribute) duplicateList.get(0);
        }
        for (MIRFeature feature : duplicateList) {
            if (feature.getElementType() != 14)
                continue;
            MIRAttribute attribute = (MIRAttribute) feature;
            if (attribute != targetCol) {
                mergeDuplicateColumn(mirc, targetCol, attribute, logger);
            }
        }
    }
    
    private static void deleteDuplicateColumns(MIRClass mirc, MIRLogger logger) {
        Set<String> colNames = new HashSet<String>();
        Set<String> duplicateColNames = new HashSet<String>();
        for (MIRFeature feature : mirc.getFeatures()) {
            String attFeatName = getPhysicalName(feature);
            if (feature.getDesignLevel() != 1) {
                if (colNames.contains(attFeatName)) {
                    duplicateColNames.add(attFeatName);
                } else {
                    colNames.add(attFeatName);
                }
            }
        }
        for (String attName : duplicateColNames) {
            BLIB.WRN_DUPLICATE_COLUMN_NAME.log(logger, mirc.getName(), attName);
            deleteDuplicateColumns(mirc, attName, logger);
        }
    }
    
    
    /**
     * Delete duplicated column
     * @param rm Model
     * @param logger Logger
     * @throws MIRException
     */
    public static void deleteDuplicateColumns(MIRStoreModel rm, MIRLogger logger) throws MIRException {
        ObjectCollector ocol = new ObjectCollector(new short[]{13});
        rm.depthTraversal(ocol);
        
        TreeSet<MIRClass> classlist = new TreeSet<MIRClass>(new Comparator<MIRClass>() {
            @Override
            public int compare(MIRClass Obj1, MIRClass Obj2) {
                String entity1 = getPhysicalName(Obj1);
                String entity2 = getPhysicalName(Obj2);
                if (entity1.compareTo(entity2) == 0) return -1;
                else return entity1.compareTo(entity2);
            }
        });
        classlist.addAll(ocol.getObjects());
        
        
        for (MIRClass classChild : classlist) {
            if (classChild.getDesignLevel() != 1) {
                deleteDuplicateColumns(classChild, logger);
            }
        }
    }
    
    public static void mergeDuplicateColumn(MIRClass mirc1, MIRAttribute keptAttribute, MIRAttribute toDeleteAttribute, MIRLogger logger) {
        // add the attribute to the index
        for (MIRIndexMember index : new TreeSet<MIRIndexMember>(toDeleteAttribute.getIndexMembers())) {
            MIRIndex mirindex = index.getIndex();
            boolean exists = false;
            for (MIRIndexMember member : mirindex.getIndexMembers()) {
                if (member.getAttribute() == keptAttribute) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                index.delete();
            } else {
                index.removeAttribute();
                index.addAttribute(keptAttribute);
            }
        }
        
        // add the attribute to the key
        for (MIRKey key : new TreeSet<MIRKey>(toDeleteAttribute.getKeys())) {
            if (key.getElementType() == 22) {
                MIRForeignKey fk = (MIRForeignKey) key;
                MIRCandidateKey candidateKey = fk.getCandidateKey();
                MIRAttribute matchedAttribute = null;
                MIRAssociationRoleNameMap mirARNM = null;
                for (MIRAssociationRoleNameMap arnm : toDeleteAttribute.getDestinationOfAssociationRoleNameMaps()) {
                    if (arnm.getForeignKey() == fk) {
                        matchedAttribute = arnm.getSourceAttribute();
                        mirARNM = arnm;
                        break;
                    }
                }
                if (matchedAttribute == null) {
                    for (MIRAttribute att : candidateKey.getAttributes()) {
                        if (att.getName().equals(toDeleteAttribute.getName())) {
                            matchedAttribute = att;
                            break;
                        }
                    }
                }
                if (matchedAttribute != null) {
                    if (!matchedAttribute.getName().equals(keptAttribute.getName())) {
                        MIRRelationalLib.createARNM(matchedAttribute, keptAttribute, fk, false);
                    }
                    if (mirARNM != null)
                        mirARNM.delete();
                }
            }
            key.removeAttribute(toDeleteAttribute);
            if (!key.containsAttribute(keptAttribute)) {
                key.addAttribute(keptAttribute);
            }
        }
        
        while (toDeleteAttribute.getDestinationOfAssociationRoleNameMapCount() > 0) {
            MIRAssociationRoleNameMap mapper = toDeleteAttribute.getDestinationOfAssociationRoleNameMaps().first();
            mapper.removeDestinationAttribute();
            mapper.addDestinationAttribute(keptAttribute);
        }
        
        while (toDeleteAttribute.getSourceOfAssociationRoleNameMapCount() > 0) {
            MIRAssociationRoleNameMap mapper = toDeleteAttribute.getSourceOfAssociationRoleNameMaps().first();
            mapper.removeSourceAttribute();
            mapper.addSourceAttribute(keptAttribute);
        }
        
        while (toDeleteAttribute.getClientOfElementMapCount() > 0) {
            MIRElementMap em = toDeleteAttribute.getClientOfElementMaps().first();
            while (em.getSupplierElementCount() > 0) {
                MIRElement e = em.getSupplierElements().first();
                e.removeSupplierOfElementMap(em);
                if (e.getSupplierOfElementMapCount() == 0) {
                    e.delete();
                }
            }
            em.removeClientElement();
            em.delete();
        }
        
        toDeleteAttribute.removeType();
        
        while (toDeleteAttribute.getPropertyValueCount() > 0) {
            MIRPropertyValue pv = toDeleteAttribute.getPropertyValues().first();
            toDeleteAttribute.removePropertyValue(pv);
            pv.delete();
        }
        
        while (toDeleteAttribute.getDestinationOfFeatureMapCount() > 0) {
            MIRFeatureMap fm = toDeleteAttribute.getDestinationOfFeatureMap();
            toDeleteAttribute.removeDestinationOfFeatureMap(fm);
            fm.delete();
        }
        
        toDeleteAttribute.removeClassifier();
        toDeleteAttribute.delete();
    }
    
    public static void renameDuplicateFeatures(MIRClassifier classElement, MIRLogger logger, String suffix) {
        Set<String> colNames = new HashSet<String>();
        for (MIRFeature feature : new TreeSet<MIRFeature>(classElement.getFeatures())) {
            String attName = getPhysicalName(feature);
            if (!colNames.contains(attName)) {
                colNames.add(attName);
                continue;
            }
            int index = 1;
            String newName;
            do {
                newName = String.format("%s%s%d",attName,suffix,index++);
            }
            while (colNames.contains(newName));
            BLIB.WRN_RENAMING_DUPLICATE_COLUMN_NAME.log(logger, getPhysicalName(classElement), attName);
            colNames.add(newName);
            feature.setPhysicalName(newName);
        }
    }
    
    public static void renameDuplicateFeatures(MIRModel model, MIRLogger logger) {
        ObjectCollector ocol = new ObjectCollector(new short[]{75});
        Set<MIRModelObject> classifiers = ocol.collect(model);
        
        for (MIRModelObject mo : classifiers) {
            renameDuplicateFeatures((MIRClassifier) mo, logger, "/");
        }
    }
    
    /**
     * Remove the spaces at the beginning and the end of the string
     * @param text the string to trim
     * @return the trimmed string, or an empty string for null or empty input
     */
    public static String trimSpaces(String text) {
        if (text == null || text.isEmpty())
            return ("");
        int i = 0;
        // remove leading spaces
        while (i < text.length() && text.charAt(i) == ' ') {
            i++;
        }
        if (i == text.length())
            return ("");
        int j = text.length() - 1;
        // remove trailing spaces
        while (j > 0 && text.charAt(j) == ' ') {
            j--;
        }
        return (text.substring(i,j + 1));
    }
    
    public static class EntityComparator implements Comparator<MIRClass> {
        
        @Override
        public int compare(MIRClass mirc1, MIRClass mirc2) {
            if (isAncestor(mirc1, mirc2) == true) {
                return -1;
            } else if (isDescendant(mirc1, mirc2) == true) {
                return 1;
            } else {
                return mirc1.getName().compareTo(mirc2.getName());
            }
        }
        
        private boolean isAncestor(MIRClass Obj1, MIRClass Obj2) {
            if (Obj1.getGeneralizationRoleCount() > 0 && Obj2.getGeneralizationRoleCount() > 0) {
                Iterator<MIRGeneralizationRole> genlIt = Obj2.getGeneralizationRoleIterator();
                while (genlIt.hasNext()) {
                    MIRGeneralizationRole genlRole = genlIt.next();
                    MIRGeneralization mirGen = genlRole.getSubtypeOfGeneralization();
                    if (mirGen == null) {
                        continue;
                    } else {
                        Iterator<MIRGeneralizationRole> genlupIt = mirGen.getSupertypeGeneralizationRoleIterator();
                        while (genlupIt.hasNext()) {
                            MIRClass superClass = genlupIt.next().getAssociatedClass();
                            boolean check = (Obj1 == superClass) ? true : isAncestor(Obj1, superClass);
                            if (check) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        
        private boolean isDescendant(MIRClass Obj1, MIRClass Obj2) {
            return isAncestor(Obj2, Obj1);
        }
    }
    
    /**
     * Create a temporary file in the MIR temporary directory.
     * @param prefix String the prefix for the file name
     * @param suffix String the suffix (including the '.' if needed)
     * @return File the temporary file created in the MIR temporary directory
     * @throws MIRException in case of problems at the creation of the file
     */
    public static File makeTempFile(final String prefix, final String suffix) throws MIRException {
        return (makeTempFile(MIRSetup.getDefault().getTempDirectory(), prefix, suffix));
    }

    /**
     * Create a temporary file in the given directory.
     * @param dir File the directory to put the temp file into
     * @param prefix String the prefix for the file name
     * @param suffix String the suffix (including the '.' if needed)
     * @return File the temporary file created in the given directory
     * @throws MIRException in case of problems at the creation of the file
     */
    public static File makeTempFile(File dir, String prefix, String suffix) throws MIRException {
        File atmpFile = null;
        try {
            atmpFile = File.createTempFile(prefix, suffix, dir);
        } catch (IOException ioe) {
            throw new MIRException(BLIB.WRN_FILE_NOT_OPENED.getMessage(dir.getAbsolutePath()), ioe);
        }
        return (atmpFile);
    }

    /**
     * Create a temporary directory in the MIR temporary directory.
     * @param prefix String the prefix for the directory name
     * @return File the temporary directory created in the MIR temporary directory
     * @throws MIRException in case of problems at the creation of the directory
     */
    public static File makeTempDir(final String prefix) throws MIRException {
        return (makeTempDir(MIRSetup.getDefault().getTempDirectory(), prefix));
    }

    /**
     * Create a temporary directory in the given directory.
     * @param pathDir File the directory to put the temp dir into
     * @param prefix String the prefix for the directory name
     * @return File the temporary directory created inside the given directory
     * @throws MIRException in case of problems at the creation of the directory
     */
    public static File makeTempDir(File pathDir, String prefix) throws MIRException {
        // creates the file path as a temporary directory
        try {
            Path tempDir = Files.createTempDirectory(pathDir.toPath(), prefix);
            return (tempDir.toFile());
        } catch (IOException ioe) {
            String message = BLIB.ERR_CANNOT_CREATE_TEMP_DIR.getMessage(pathDir.getAbsolutePath(), ioe.getMessage());
            throw new MIRException(message, ioe);
        }
    }
    
    /**
     * Download a file from a web server.
     *
     * @param myUrl the full path for the file
     * @param localFile File the file to create
     * @param userAgent String user agent string
     * @param logger MIRLogger
     * @return true if the file was downloaded
     */
    static public boolean downloadWebPageToFile(URL myUrl, File localFile, String userAgent, MIRLogger logger) {
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        HttpURLConnection conn = null;
        
        try {
            // send query
            conn = (HttpURLConnection) myUrl.openConnection();
            // make SSL connection
            if (conn instanceof HttpsURLConnection) {
                SSLContext sslCtx = SSLUtil.getSslContext(myUrl, true, false);
                ((HttpsURLConnection) conn).setSSLSocketFactory(sslCtx.getSocketFactory());
            }
            conn.setDefaultUseCaches(false);
            conn.setRequestProperty("User-Agent", userAgent);
            conn.setConnectTimeout(20 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bis = new BufferedInputStream(conn.getInputStream());
                fos = new FileOutputStream(localFile);
                int read;
                byte[] buff = new byte[1024];
                while ((read = bis.read(buff, 0, buff.length)) != -1) {
                    fos.write(buff, 0, read);
                }
                return (true);
            } else {
                BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(logger,myUrl.toString(),String.valueOf(conn.getResponseCode()));
            }
        } catch (IllegalStateException | IOException | GeneralSecurityException e) {
            BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(logger,e,myUrl.toString(),e.getMessage());
        } finally {
            if (conn != null)
                conn.disconnect();
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ioe) {
                    // do nothing
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    // do nothing
                }
            }
        }
        return (false);
    }
    
    /**
     * Copy the content of the source file without XML invalid characters to the target file
     * @param srcFile the source file with potential invalid characters
     * @param tarFile the target file without invalid characters
     * @throws MIRException 
     */
    public static void removeInvalidXmlChars(File srcFile, File tarFile) throws MIRException {
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tarFile), "UTF-8"));
            InputStream inputStream = new FileInputStream(srcFile);
            Reader inputReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputReader);
            final String illegalXML1 = "[^\\x09\\x0A\\x0D\\x20-\\uD7FF\\uE000-\\uFFFD\\x{10000}-\\x{10FFFF}]";
            final String illegalXML2 = "&(?!(.{2,4}|#[0-9]+|#x[0-9a-fA-F]+);)";
            String line = reader.readLine();
            while (line != null) {
                line = line.replaceAll(illegalXML1, "_");
                line = line.replaceAll(illegalXML2, ""); // Remove '&' not starting an entity
                writer.write(line);
                line = reader.readLine();
                if (null != line){
                    writer.newLine();
                }
            }
            writer.close();
            inputReader.close();
        } catch (IOException ex) {
            String message = BLIB.DBG_ERROR_REMOVE_INVALID_CHARS.getMessage(srcFile.getAbsolutePath(), tarFile.getAbsolutePath());
            throw new MIRException(message, ex);
        }
    }
}
