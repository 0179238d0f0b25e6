/*
 * Reverse-engineers a ROLAP model in place, in four passes over the model. First it adds ARNM
 * links for the attributes of each foreign key. Then, for each relational class, it builds a graph
 * from the classifier and feature maps leading out of the class, copies the descriptions of the
 * OLAP elements reached, and takes a name (and for classes a dimensional role) from the deepest
 * one. Next it turns simple two-role joins between mapped elements back into keys and associations
 * on the underlying classes. Last it marks design packages as not user defined. One GraphBuilder
 * is shared by the class and join passes, so the join pass only sees nodes that the class pass
 * built.
 */
package MITI.bridges.bridgelib;

import MITI.MIRException;
import MITI.expression.util.Util;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class contains utilities specific to ROLAP bridges.
 * @MIRToTTT
 */
public class MIRRolapLib
{
    /**
     * Base graph node whose destinationNodes are the nodes reached through simple maps that have
     * this node's element as a source; distance is scratch space written by resetDistance and
     * calculateDistance.
     */
    private class Node
    {
        //The list of succeeding nodes
        protected ArrayList<Node> destinationNodes = new ArrayList<Node>();
        
        //The distance of this node from classifier.
        //This value should always be updated prior to use.
        protected int distance = 0;
    }
    /**
     * Graph node for one classifier, holding the nodes of its own features so that feature-level
     * edges can be looked up per classifier.
     */
    private class ClassifierNode extends Node
    {
        private ClassifierNode(MIRClassifier classifier)
        {
            this.classifier = classifier;
        }
        
        private MIRClassifier classifier;
        
        //This field is used to track the graph.
        //If sourceNode is null, then this node has no predecessors.
        private ClassifierNode sourceNode = null;
        
        //The list of features owned by the classifier
        private ArrayList<FeatureNode> featureNodes = new ArrayList<FeatureNode>();
        
        //Set when the classifier map leading to this classifier has multiple sources
        private boolean hasMultipleSources = false;
        
        //Returns feature node for specified feature or null
        private FeatureNode getFeatureNode(MIRFeature feature)
        {
            // A feature owned by another classifier can never be under this node, so the lookup
            // ends at once with null.
            if(this.classifier != feature.getClassifier())
                return null;
            
            // Lookup is by identity over this classifier's feature nodes only, so its cost grows
            // with that classifier's feature count.
            for(FeatureNode featureNode : this.featureNodes)
            {
                if(featureNode.feature == feature)
                    return featureNode;
            }
            return null;
        }
    }
    /**
     * Feature-level counterpart of ClassifierNode; its edges follow feature maps, limited by
     * buildFeatureNode to features of direct destination classifiers.
     */
    private class FeatureNode extends Node
    {
        private FeatureNode(MIRFeature feature)
        {
            this.feature = feature;
        }
        
        private MIRFeature feature;
        
        //This field is used to track the graph.
        //If sourceNode is null, then this node has no predecessors.
        private FeatureNode sourceNode = null;
    }
    /**
     * Registry and traversal helpers for the map graph; because buildClassifierNode reuses
     * registered nodes, a classifier reached from several starting classes gets a single node and
     * the graph grows across calls.
     */
    private class GraphBuilder
    {
        private ArrayList<ClassifierNode> classifierNodes = new ArrayList<ClassifierNode>();

        /**
         * Builds, or returns the existing, node for a classifier by recursing depth-first through
         * the classifier maps it is a source of, then builds nodes for its features.
         */
        private ClassifierNode buildClassifierNode(MIRClassifier classifier)
        {
            ClassifierNode classifierNode = this.getClassifierNode(classifier);
            if(classifierNode != null)
                return classifierNode;
            // The node is registered before any recursion, so a cycle of classifier maps finds
            // this node through getClassifierNode and stops instead of recursing forever.
            classifierNode = new ClassifierNode(classifier);
            this.classifierNodes.add(classifierNode);
            
            //Process classifier map
            Iterator sourceOfClassifierMapIterator = classifier.getSourceOfClassifierMapIterator();
            while(sourceOfClassifierMapIterator.hasNext())
            {
                MIRClassifierMap classifierMap = (MIRClassifierMap)sourceOfClassifierMapIterator.next();
                MIRClassifier destinationClassifier = classifierMap.getDestinationClassifier();
                // Destinations of any element type other than the four accepted codes get no node
                // and no edge, and the walk does not continue past them.
                if(!this.isSupportedOlapClassifier(destinationClassifier))
                    continue;
                // Only maps that Util.isSimpleExpression accepts become edges; other mapped
                // destinations are left out of the graph.
                if(Util.isSimpleExpression(classifierMap))
                {
                    ClassifierNode destinationNode = this.buildClassifierNode(destinationClassifier);
                    // The flag comes from whichever map reached the destination most recently,
                    // since each later map leading to the same destination assigns it again.
                    destinationNode.hasMultipleSources = hasMultipleSources(classifierMap);
                    // A map from a classifier to itself adds no edge, so a node never lists itself
                    // as a destination or becomes its own sourceNode.
                    if(destinationNode != classifierNode)
                    {
                        classifierNode.destinationNodes.add(destinationNode);
                        destinationNode.sourceNode = classifierNode;
                    }
                }
            }
            
            //Process features
            Iterator featureIterator = classifier.getFeatureIterator();
            while(featureIterator.hasNext())
            {
                MIRFeature feature = (MIRFeature)featureIterator.next();
                this.buildFeatureNode(classifierNode, feature);
            }
            
            return classifierNode;
        }
        /**
         * Builds, or returns the existing, feature node under the given classifier node and
         * recursively links it to the destination features of simple feature maps.
         */
        private FeatureNode buildFeatureNode(ClassifierNode classifierNode, MIRFeature feature)
        {
            FeatureNode featureNode = classifierNode.getFeatureNode(feature);
            if(featureNode != null)
                return featureNode;
            featureNode = new FeatureNode(feature);
            classifierNode.featureNodes.add(featureNode);
            
            //Process feature map
            Iterator sourceOfFeatureMapIterator = feature.getSourceOfFeatureMapIterator();
            while(sourceOfFeatureMapIterator.hasNext())
            {
                MIRFeatureMap featureMap = (MIRFeatureMap)sourceOfFeatureMapIterator.next();
                MIRFeature destinationFeature = featureMap.getDestinationFeature();
                if(!this.isSupportedOlapFeature(destinationFeature))
                    continue;
                if(Util.isSimpleExpression(featureMap))
                {
                    //Ensure destination classfier node is a descendant of our classifier
                    ClassifierNode destinationClassifierNode = this.getClassifierNode(destinationFeature.getClassifier());
                    // Limits feature edges to features of classifiers that are direct destinations
                    // of this classifier node; if the destination classifier has no node,
                    // getClassifierNode gives null, which the list does not contain, so the map is
                    // skipped.
                    if(!classifierNode.destinationNodes.contains(destinationClassifierNode))
continue;
                    // Building here may create the destination feature's node before its own
                    // classifier gets to it; the getFeatureNode check at the top then returns that
                    // same node, so no duplicate is made.
                    FeatureNode destinationNode = this.buildFeatureNode(destinationClassifierNode, destinationFeature);
                    if(destinationNode != featureNode)
                    {
                        featureNode.destinationNodes.add(destinationNode);
                        destinationNode.sourceNode = featureNode;
                    }
                }
            }
            
            return featureNode;
        }
        /**
         * Depth-first preorder collection: a node flagged with multiple sources is dropped
         * together with its whole subtree, and a node of an unaccepted type is not added but its
         * descendants still are.
         */
        private void collectClassifierNodes(ClassifierNode source, ArrayList<ClassifierNode> classifierNodes)
        {
            if(source.hasMultipleSources)
                return; //stop processing if classifier has multiple sources
            if(this.isSupportedOlapClassifier(source.classifier))
                classifierNodes.add(source);
            
            //Add descendants
            for(Node destinationNode : source.destinationNodes)
                this.collectClassifierNodes((ClassifierNode)destinationNode, classifierNodes);
        }
        /**
         * Same preorder collection for feature nodes, but with no cut-off for multiple sources and
         * no check for revisits.
         */
        private void collectFeatureNodes(FeatureNode source, ArrayList<FeatureNode> featureNodes)
        {
            if(this.isSupportedOlapFeature(source.feature))
                featureNodes.add(source);
            //Add descendants
            for(Node destinationNode : source.destinationNodes)
                this.collectFeatureNodes((FeatureNode)destinationNode, featureNodes);
        }
        /**
         * Sets distance to 0 on every node reachable from the given node; the processed set keeps
         * shared or cyclic nodes from being visited twice.
         */
        private void resetDistance(Node node)
        {
            this.resetDistance(node, new HashSet<Node>());
        }
        private void resetDistance(Node node, Set<Node> processedNodes)
        {
            node.distance = 0;
            processedNodes.add(node);
            for(Node destinationNode : node.destinationNodes)
            {
                if(processedNodes.contains(destinationNode))
                    continue;
                this.resetDistance(destinationNode, processedNodes);
            }
        }
        /**
         * Numbers the start node 1 and each step further along the edges one more; a node visited
         * first by one path is not revisited by another, so with start S, edges S to A, S to B and
         * A to B, B gets 3 if A is explored first but 2 if B is.
         */
        private void calculateDistance(Node node)
        {
            this.calculateDistance(node, 1, new HashSet<Node>());
        }
        private void calculateDistance(Node node, int distance, Set<Node> processedNodes)
        {
            // Math.max would keep a larger value left from an earlier run, which is why callers
            // clear distances with resetDistance first.
            node.distance = Math.max(node.distance, distance);
            processedNodes.add(node);
            for(Node destinationNode : node.destinationNodes)
            {
                if(processedNodes.contains(destinationNode))
                    continue;
                this.calculateDistance(destinationNode, distance+1, processedNodes);
            }
        }
        /**
         * Walks sourceNode links back to the root; with includeMultipleSources false the walk
         * stops at the first node flagged with multiple sources, the start node included, and
         * returns null, so if C's source B is flagged the result is null.
         */
        private MIRClassifier findSourceClassifier(ClassifierNode node, boolean includeMultipleSources)
        {
            ClassifierNode source = node;
            if(includeMultipleSources)
            {
                while(source.sourceNode != null)
                    source = source.sourceNode;
            }
            else
            {
                while(!source.hasMultipleSources && source.sourceNode != null)
                    source = source.sourceNode;
                if(source.hasMultipleSources)
                    return null;
            }
            return source.classifier;
        }
        /**
         * Follows sourceNode links back to the first feature in the chain, with no multiple-source
         * check.
         */
        private MIRFeature findSourceFeature(FeatureNode node)
        {
            FeatureNode source = node;
            while(source.sourceNode != null)
                source = source.sourceNode;
            return source.feature;
        }
        /**
         * Identity lookup over every registered node; null means the classifier was never reached
         * by buildClassifierNode.
         */
        private ClassifierNode getClassifierNode(MIRClassifier classifier)
        {
            for(ClassifierNode classifierNode : this.classifierNodes)
            {
                if(classifierNode.classifier == classifier)
                    return classifierNode;
            }
            return null;
        }
        /**
         * Only these four element type codes are accepted as OLAP classifiers for edges and
         * collection.
         */
        private boolean isSupportedOlapClassifier(MIRClassifier classifier)
        {
            if(classifier.getElementType() == 87 ||
               classifier.getElementType() == 85 ||
               classifier.getElementType() == 101 ||
               classifier.getElementType() == 106)
                return true;
            else
                return false;
        }
        /**
         * Only these four element type codes are accepted as OLAP features for edges and
         * collection.
         */
        private boolean isSupportedOlapFeature(MIRFeature feature)
        {
            if(feature.getElementType() == 88 ||
               feature.getElementType() == 97 ||
               feature.getElementType() == 102 ||
               feature.getElementType() == 105)
                return true;
            else
                return false;
        }
    }
    
    /**
     * Counts the map's source classifiers, not counting the destination when it is also a source;
     * sources A and B into B give 1 (single), while sources A, B and C into D give 3 (multiple).
     */
    private boolean hasMultipleSources(MIRClassifierMap classifierMap)
    {
        MIRClassifier destinationClassifier = classifierMap.getDestinationClassifier();
        int sourceClassifierCount = classifierMap.getSourceClassifierCount();
        if(classifierMap.containsSourceClassifier(destinationClassifier))
        {//if class map is recursive, then we'll treat as a single source
            sourceClassifierCount--;
        }
        return sourceClassifierCount > 1;
    }
    
    /**
     * Fills a relational class from the OLAP elements its maps reach: combined descriptions, then
     * role and name from the deepest element, then the same for each attribute.
     */
    private void reverseEngineerROLAPProperties(GraphBuilder graphBuilder, MIRClass targetClass)
    {
        ClassifierNode classifierNode = graphBuilder.buildClassifierNode(targetClass);
        
        //Collect source DW elements
        ArrayList<ClassifierNode> classifierNodes = new ArrayList<ClassifierNode>();
        graphBuilder.collectClassifierNodes(classifierNode, classifierNodes);
        
        //Set description
        String description = "";
        // Each collected node with a non-empty description adds "name (native type):", a newline,
        // the description and a newline, with one more newline between entries, so two entries
        // give "X (T):\nd1\n\nY:\nd2\n".
        for(int node=0; node < classifierNodes.size(); node++)
        {
            ClassifierNode sourceClassifierNode = classifierNodes.get(node);
            if(sourceClassifierNode.classifier.getDescription().isEmpty())
                continue;
            if(!description.isEmpty())
                description += "\n";
            description += MIRBridgeLib.getPhysicalName(sourceClassifierNode.classifier);
            if(!sourceClassifierNode.classifier.getNativeType().isEmpty())
                description += " (" + sourceClassifierNode.classifier.getNativeType() + ")";
            description += ":\n" + sourceClassifierNode.classifier.getDescription() + "\n";
        }
        // The class description is replaced even when no source has a description, in which case
        // it becomes the empty string.
        targetClass.setDescription(description);
        
        //Calculate class distance from start source
        graphBuilder.resetDistance(classifierNode);
        graphBuilder.calculateDistance(classifierNode);
        
        //Look for deepest source element
        ClassifierNode closestSource = null;
        for(int node=0; node < classifierNodes.size(); node++)
        {
            ClassifierNode sourceNode = classifierNodes.get(node);
            // The first collected node is always taken; a later node replaces it only if it is
            // strictly deeper and its name differs from the class name, so with depths 2, 3, 3 the
            // first depth-3 node wins a tie.
            if(closestSource == null || (sourceNode.distance > closestSource.distance && !sourceNode.classifier.getName().equals(targetClass.getName())))
                closestSource = sourceNode;
        }
        if(closestSource != null)
        {
            // The role is taken only from element types 87 and 85 in migrateOlapRole, while the
            // name is taken from any chosen source type.
            this.migrateOlapRole(closestSource.classifier, targetClass);
            this.migrateName(closestSource.classifier, targetClass);
        }

        //Process attributes
        ArrayList<MIRAttribute> attributes = new ArrayList<MIRAttribute>();
        // Every feature of the class is cast to MIRAttribute, so the class is expected to own only
        // attributes.
        Iterator featureIterator = targetClass.getFeatureIterator();
        while(featureIterator.hasNext())
            attributes.add((MIRAttribute)featureIterator.next());
        for(int attr=0; attr < attributes.size(); attr++)
        {
            MIRAttribute targetAttribute = attributes.get(attr);
            // Passing the class's own node makes attribute nodes hang under it, which is why class
            // processing must come before attribute processing.
            this.reverseEngineerROLAPProperties(graphBuilder, classifierNode, targetAttribute);
            targetAttribute.setDesignLevel((byte)0/*physical*/);
        }
    }
    /**
     * Gives one attribute a combined description and a name from the OLAP features its feature
     * maps reach.
     */
    private void reverseEngineerROLAPProperties(GraphBuilder graphBuilder, ClassifierNode classifierNode, MIRAttribute targetAttribute)
    {
        FeatureNode featureNode = graphBuilder.buildFeatureNode(classifierNode, targetAttribute);
        
        //Collect source DW elements
        ArrayList<FeatureNode> featureNodes = new ArrayList<FeatureNode>();
        graphBuilder.collectFeatureNodes(featureNode, featureNodes);
        
        //Set attribute description
        String description = "";
        for(int featIndex=0; featIndex < featureNodes.size(); featIndex++)
        {
            FeatureNode sourceFeatureNode = featureNodes.get(featIndex);
            if(sourceFeatureNode.feature.getDescription().isEmpty())
                continue;
            if(!description.isEmpty())
                description += "\n";
            description += MIRBridgeLib.getPhysicalName(sourceFeatureNode.feature);
            if(!sourceFeatureNode.feature.getNativeType().isEmpty())
                description += " (" + sourceFeatureNode.feature.getNativeType() + ")";
            description += ":\n" + sourceFeatureNode.feature.getDescription() + "\n";
        }
        // As for classes, the attribute description is replaced even when it comes out empty.
        targetAttribute.setDescription(description);
        
        //Calculate attribute distance from start source
        graphBuilder.resetDistance(featureNode);
        graphBuilder.calculateDistance(featureNode);
        
        //Look for deepest source element with a different name than the attribute
        FeatureNode closestSource = null;
        for(int featIndex=0; featIndex < featureNodes.size(); featIndex++)
        {
            FeatureNode sourceNode = featureNodes.get(featIndex);
            // Unlike the class case, the name check applies to the first candidate as well, so
            // when every candidate shares the attribute's name closestSource stays null and the
            // name is kept.
            if((closestSource == null || sourceNode.distance > closestSource.distance) && !sourceNode.feature.getName().equals(targetAttribute.getName()))
                closestSource = sourceNode;
        }
        if(closestSource != null)
            this.migrateName(closestSource.feature, targetAttribute);
    }
    
    /**
     * For element type 87 the role is set only while it is still 0, choosing 1 when the dimension
     * type is 0 and 2 otherwise; for element type 85 the role is set to 1 even if already set.
     */
    private void migrateOlapRole(MIRClassifier sourceClassifier, MIRClass targetClass)
    {
        if(sourceClassifier.getElementType() == 87)
        {
            MIRDimension sourceDimension = (MIRDimension)sourceClassifier;
            
            //migrating OLAP role to class
            if(targetClass.getDimensionalRole() == 0)
            {
                if(sourceDimension.getType() == 0)
                    targetClass.setDimensionalRole((byte)1);
                else
                    targetClass.setDimensionalRole((byte)2);
            }
        }
        else if(sourceClassifier.getElementType() == 85)
        {
            //migrating OLAP role to class
            targetClass.setDimensionalRole((byte)1);
        }
    }
    /**
     * Renames the target to the source's name and keeps the old name as physical name.
     */
    private void migrateName(MIRObject sourceObject, MIRModelObject targetObject)
    {
        String sourceObjectName = sourceObject.getName();
        // Equal names mean nothing to do, so the physical name is left untouched.
        if(sourceObjectName.equals(targetObject.getName()))
            return;

        //migrating name to model object
        try
        {
                // The old name is stored only when no physical name exists yet, so after two
                // renames the physical name still holds the first name: target "T_CUST" with
                // source "Customer" ends with name "Customer" and physical name "T_CUST".
                if(targetObject.getPhysicalName().isEmpty())
                    targetObject.setPhysicalName(targetObject.getName());
                targetObject.setName(sourceObjectName);
        }
        catch(Exception ex)
        {
        }
    }
    
    /**
     * Returns the first key of the given element type whose attributes match the list as a set:
     * the same count and every listed attribute contained in the key.
     */
    private MIRKey getMatchingKey(MIRClass targetClass, ArrayList<MIRFeature> attributes, short keyType)
    {
        Iterator keyIterator = targetClass.getKeyIterator();
        while(keyIterator.hasNext())
        {
            MIRKey key = (MIRKey)keyIterator.next();
            if(key.getElementType() != keyType)
                continue;
            if(key.getAttributeCount() != attributes.size())
                continue;
            
            boolean matches = true;
            for(int attr=0; attr < attributes.size(); attr++)
            {
                if(!key.containsAttribute((MIRAttribute)attributes.get(attr)))
                {
                    matches = false;
                    break;
                }
            }
            if(matches)
                return key;
        }
        return null;
    }
    /**
     * Builds the key pair and association for a one-to-many or one-to-one join, with the "one"
     * side passed as left, or returns null when a matching key pair already exists.
     */
    private MIRAssociation reverseEngineerJoin(MIRJoinRole leftOneRole, MIRJoinRole rightNRole, MIRClass leftClass, MIRClass rightClass, ArrayList<MIRFeature> leftAttributes, ArrayList<MIRFeature> rightAttributes)
    {
        //If primary/foreign key already established, then association is already implemented
        MIRCandidateKey leftKey = (MIRCandidateKey)this.getMatchingKey(leftClass, leftAttributes, (short)21);
        MIRForeignKey rightKey = (MIRForeignKey)this.getMatchingKey(rightClass, rightAttributes, (short)22);
        // An existing foreign key on the right attributes that already references the matching
        // left candidate key means the relationship is there, so nothing is created.
        if(rightKey != null && leftKey != null && rightKey.getCandidateKey() == leftKey)
        {
            return null;
        }
        
        // Without a matching left key, a new unique candidate key is made on the left class from
        // the left attributes, in list order.
        if(leftKey == null)
        {
            leftKey = new MIRCandidateKey();
            leftKey.setUniqueKey(true);
            leftClass.addKey(leftKey);
            for(int attr=0; attr < leftAttributes.size(); attr++)
                leftKey.addAttribute((MIRAttribute)leftAttributes.get(attr));
        }

        // A new foreign key is always created here; a right key found above that references some
        // other candidate key is not reused.
        rightKey = new MIRForeignKey();
        rightClass.addKey(rightKey);
        rightKey.addCandidateKey(leftKey);
        // Attributes are paired by index, which relies on both lists having the same length and
        // order, as reverseEngineerJoin(GraphBuilder, MIRJoin) checks and builds them.
        for(int attr=0; attr < rightAttributes.size(); attr++)
        {
            MIRAttribute rightAttribute = (MIRAttribute)rightAttributes.get(attr);
            MIRAttribute leftAttribute = (MIRAttribute)leftAttributes.get(attr);

            rightKey.addAttribute(rightAttribute);
            
            //Create ARNM to left
            MIRRelationalLib.createARNM(leftAttribute, rightAttribute, rightKey, false);
        }
        
        //Identify source/destination roles and cardinality
        MIRAssociation association = new MIRAssociation();
        association.setUserDefined(false);
        association.setDesignLevel(rightClass.getDesignLevel());
        
        // The left role is the "one" side and is marked as source; each role copies the
        // multiplicity of its join role, and the foreign key is tied to the right role.
        MIRAssociationRole leftAssociationRole = new MIRAssociationRole();
        MIRAssociationRole rightAssociationRole = new MIRAssociationRole();
        leftAssociationRole.addAssociatedClass(leftClass);
        rightAssociationRole.addAssociatedClass(rightClass);
        association.addAssociationRole(leftAssociationRole);
        association.addAssociationRole(rightAssociationRole);
        
        rightKey.addAssociationRole(rightAssociationRole);
        leftAssociationRole.setMultiplicity(leftOneRole.getMultiplicity());
        rightAssociationRole.setMultiplicity(rightNRole.getMultiplicity());
        association.setAggregation(false);
        leftAssociationRole.setSource(true);
        rightAssociationRole.setSource(false);
        MIRBridgeLib.setAggregationProperty(association);
        
        return association;
    }
    /**
     * Turns a two-role join between OLAP elements into a key pair and association between the
     * relational classes they were mapped from, or returns null when any check fails.
     */
    private MIRAssociation reverseEngineerJoin(GraphBuilder graphBuilder, MIRJoin join)
    {
        // Only binary joins are handled; any other role count is rejected.
        if(join.getJoinRoleCount() != 2)
            return null;

        //Collect and verify join elements
        MIRJoinRole leftJoinRole = MIRBridgeLib.getLeftJoinRole(join);
        MIRJoinRole rightJoinRole = MIRBridgeLib.getRightJoinRole(join);
        if(leftJoinRole == null || rightJoinRole == null)
            return null;
        MIRClassifier leftClassifier = leftJoinRole.getClassifier();
        MIRClassifier rightClassifier = rightJoinRole.getClassifier();
        if(leftClassifier == null || rightClassifier == null)
            return null;
        ArrayList<MIRFeature> leftJoinFeatures = new ArrayList<MIRFeature>();
        ArrayList<MIRFeature> rightJoinFeatures = new ArrayList<MIRFeature>();
        // Util.isSimpleJoinExpression fills the two feature lists in parallel, so index i on the
        // left pairs with index i on the right.
        if(!Util.isSimpleJoinExpression(join, leftJoinFeatures, rightJoinFeatures))
            return null;
        if(leftJoinFeatures.size() == 0 || rightJoinFeatures.size() ==0)
            return null;
        if(leftJoinFeatures.size() != rightJoinFeatures.size())
            return null;
        for(int feature=0; feature < leftJoinFeatures.size(); feature++)
        {
            MIRFeature leftFeature = leftJoinFeatures.get(feature);
            MIRFeature rightFeature = rightJoinFeatures.get(feature);
            // Each paired feature must belong to the classifier on its own side of the join.
            boolean isDomainFeature = (leftClassifier.containsFeature(leftFeature) && rightClassifier.containsFeature(rightFeature));
            if(!isDomainFeature)
                return null;
        }

        //Find sources for both sides
        ClassifierNode leftClassifierNode = graphBuilder.getClassifierNode(leftClassifier);
        ClassifierNode rightClassifierNode = graphBuilder.getClassifierNode(rightClassifier);
        if(leftClassifierNode == null || rightClassifierNode == null)
            return null;
        // Passing false makes a chain crossing a multiple-source node give null, which rejects the
        // join just below.
        MIRClassifier leftSourceClassifier = graphBuilder.findSourceClassifier(leftClassifierNode, false/*includeMultipleSources*/);
        MIRClassifier rightSourceClassifier = graphBuilder.findSourceClassifier(rightClassifierNode, false/*includeMultipleSources*/);
        
        //If source elements were found
        if(leftSourceClassifier == null || leftSourceClassifier.getElementType() != 13)
            return null;
        if(rightSourceClassifier == null || rightSourceClassifier.getElementType() != 13)
            return null;
        
        //Collect source features (only 1 may exist for a given source)
        ArrayList<MIRFeature> leftSourceJoinFeatures = new ArrayList<MIRFeature>();
        ArrayList<MIRFeature> rightSourceJoinFeatures = new ArrayList<MIRFeature>();
        // Each join feature is traced back to its root source feature, which must have element
        // type 14 and be owned by that side's source class; a root feature appearing twice on one
        // side rejects the whole join, so no key gets the same attribute twice.
        for(int feature=0; feature < leftJoinFeatures.size(); feature++)
        {
            MIRFeature leftJoinFeature = leftJoinFeatures.get(feature);
            MIRFeature rightJoinFeature = rightJoinFeatures.get(feature);
            FeatureNode leftFeatureNode = leftClassifierNode.getFeatureNode(leftJoinFeature);
            FeatureNode rightFeatureNode = rightClassifierNode.getFeatureNode(rightJoinFeature);
            if(leftFeatureNode == null || rightFeatureNode == null)
                return null;
            MIRFeature leftSourceJoinFeature = graphBuilder.findSourceFeature(leftFeatureNode);
            MIRFeature rightSourceJoinFeature = graphBuilder.findSourceFeature(rightFeatureNode);
            
            //If source features were found
            if(leftSourceJoinFeature == null || rightSourceJoinFeature == null)
            {
                return null;
            }
            if(leftSourceJoinFeature.getElementType() != 14)
            {
                return null;
            }
            if(rightSourceJoinFeature.getElementType() != 14)
            {
                return null;
            }
            
            //Make sure source features are source attributes
            if(!leftSourceClassifier.containsFeature(leftSourceJoinFeature))
                return null;
            if(!rightSourceClassifier.containsFeature(rightSourceJoinFeature))
                return null;
            
            //Add to source collections
            if(leftSourceJoinFeatures.contains(leftSourceJoinFeature))
                return null;
            if(rightSourceJoinFeatures.contains(rightSourceJoinFeature))
                return null;
            if(!leftSourceJoinFeatures.add(leftSourceJoinFeature))
                return null;
            if(!rightSourceJoinFeatures.add(rightSourceJoinFeature))
                return null;
        }
        
        //If left is 1 and right is n, then we got ourselves something
        boolean leftMany = this.isMultiplicityMany(leftJoinRole);
        boolean rightMany = this.isMultiplicityMany(rightJoinRole);
        MIRAssociation association = null;
        if(leftMany && !rightMany)
        {//has */1 join
            association = this.reverseEngineerJoin(rightJoinRole, leftJoinRole, (MIRClass)rightSourceClassifier, (MIRClass)leftSourceClassifier, rightSourceJoinFeatures, leftSourceJoinFeatures);
        }
        else if(!leftMany && rightMany)
        {//has 1/* join
            association = this.reverseEngineerJoin(leftJoinRole, rightJoinRole, (MIRClass)leftSourceClassifier, (MIRClass)rightSourceClassifier, leftSourceJoinFeatures, rightSourceJoinFeatures);
        }
        else if(!leftMany && !rightMany)
        {//has 1/1 join
            association = this.reverseEngineerJoin(leftJoinRole, rightJoinRole, (MIRClass)leftSourceClassifier, (MIRClass)rightSourceClassifier, leftSourceJoinFeatures, rightSourceJoinFeatures);
        }
        
        //If association was created, then add model elements to all diagrams
        if(association != null)
        {
            // The association and both source classes are added to each diagram that shows the
            // join, skipping any already there.
            Iterator diagramIterator = join.getDiagramIterator();
            while(diagramIterator.hasNext())
            {
                MIRDiagram diagram = (MIRDiagram)diagramIterator.next();
                if(!diagram.containsModelElement(association))
                    diagram.addModelElement(association);
                if(!diagram.containsModelElement(leftSourceClassifier))
                    diagram.addModelElement(leftSourceClassifier);
                if(!diagram.containsModelElement(rightSourceClassifier))
                    diagram.addModelElement(rightSourceClassifier);
            }
        }
        
        return association;
    }
    private boolean isMultiplicityMany(MIRJoinRole joinRole)
    {
        // The multiplicity is decoded into a map and only its "max" entry is read; any maximum
        // above 1 counts as many.
        HashMap multiplicityMap = new HashMap();
        MIRBridgeLib.decodeMultiplicity(joinRole.getMultiplicity(), multiplicityMap);
        int multiplicityMax = ((Integer)multiplicityMap.get("max")).intValue();
        return (multiplicityMax > 1);
    }
    
    /**
     * Reverse engineer an ROLAP model to fill "empty" derivation and mapping details and "empty"
     * descriptions.
     * 
     * @param sourceModel The model to reverse engineer.
     * @param logger a MIRLogger object
     * 
     * @throws MIRException if something occurs while reverse engineering.
     * 
     * @MIRToTTT
     */
    public void reverseEngineerROLAPModel(MIRModel sourceModel, MIRLogger logger) throws MIRException
    {
        //Build coherent semantic foreign key/association model elements
        ObjectCollector objectCollector = new ObjectCollector(new short[]{22});
        // Collects every object of element type 22 and treats each as a foreign key, linking each
        // of its attributes to the parent attribute that MIRRelationalLib.getParentAttribute
        // finds, and skipping attributes with none.
        sourceModel.depthTraversal(objectCollector);
        Iterator objectIterator = objectCollector.getObjects().iterator();
        while(objectIterator.hasNext())
        {
            MIRForeignKey foreignKey = (MIRForeignKey)objectIterator.next();
            
            //Build ArNm by identifying common attributes
            Iterator arnmIterator = foreignKey.getAttributeIterator();
            while(arnmIterator.hasNext())
            {
                MIRAttribute destinationSourceAttribute = (MIRAttribute)arnmIterator.next();
                MIRAttribute sourceSourceAttribute = MIRRelationalLib.getParentAttribute(destinationSourceAttribute, foreignKey);
                if(sourceSourceAttribute != null)
                    MIRRelationalLib.createARNM(sourceSourceAttribute, destinationSourceAttribute, foreignKey, true);
            }
        }
        
        //Reverse engineer class properties (attribute properties rely on class properties)
        objectCollector = new ObjectCollector(new short[]{13});
        // The GraphBuilder made here is reused by the join pass, so joins can only find nodes for
        // classifiers reached from these classes.
        sourceModel.depthTraversal(objectCollector);
        GraphBuilder graphBuilder = new GraphBuilder();
        objectIterator = objectCollector.getObjects().iterator();
        while(objectIterator.hasNext())
        {
            MIRClass relationalClass = (MIRClass)objectIterator.next();
            this.reverseEngineerROLAPProperties(graphBuilder, relationalClass);
            relationalClass.setDesignLevel((byte)0/*physical*/);
        }

        //Build coherent semantic join/association model elements
        SortedSet joins = new TreeSet(
                new Comparator<MIRJoin>()
{
            // Orders joins by name and never returns 0, so two joins with the same name are both
            // kept in the TreeSet instead of one being dropped as a duplicate.
            public int compare(MIRJoin join, MIRJoin o)
            {
                int compare = join.getName().compareTo(o.getName());
                if(compare == 0)
                    compare = -1; //don't allow equal
                return compare;
            }
}
                );
        // The collector fills the sorted set, so joins are handled in name order.
        objectCollector = new ObjectCollector(joins, new short[]{92});
        sourceModel.depthTraversal(objectCollector);
        for(Iterator iterator = joins.iterator(); iterator.hasNext();)
        {
            MIRJoin join = (MIRJoin)iterator.next();
            // A join that cannot be turned into an association is logged at debug level and
            // skipped; the others go into the join's namespace.
            MIRAssociation association = this.reverseEngineerJoin(graphBuilder, join);
            if(association == null)
            {
                BLIB.DBG_DEBUG.log(logger, "Could not reverse engineer Join: " + join.getName());
            }
            else
            {
                association.addNamespace(join.getNamespace());
            }
        }
        
        //Mark all design packages as not user defined
        objectCollector = new ObjectCollector(new short[]{9});
        // Every object of element type 9 is treated as a design package and marked as not user
        // defined.
        sourceModel.depthTraversal(objectCollector);
        objectIterator = objectCollector.getObjects().iterator();
        while(objectIterator.hasNext())
        {
            MIRDesignPackage designPackage = (MIRDesignPackage)objectIterator.next();
            designPackage.setUserDefined(false);
        }
    }
}
