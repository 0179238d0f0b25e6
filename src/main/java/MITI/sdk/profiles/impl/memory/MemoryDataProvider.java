/*
 * Serves object definitions, attribute values, linked objects and containment paths straight from
 * a MIRObjectCache that holds live MIRObjects. Each public call resolves its identifier to a
 * MIRObject through the cache, walks the model through meta links, parents or pseudo-associations,
 * and converts every object it reaches back to an ObjectDefinition through the same cache. The
 * buildAttributeValue overloads turn an AttributeIdentifier into a value from a meta attribute, a
 * user-defined property (UDP) or a link-existence flag. The two getRemoteObjects methods resolve
 * multi-part link identifiers one association part at a time. The cache is the only state.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;
import MITI.sdk.mix.MIRObjectCache;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.impl.DataProvider;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.server.services.common.mir.LinkedObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * DataProvider that reads only from the cache given at construction; it keeps no results of its
 * own between calls.
 */
public class MemoryDataProvider implements DataProvider
{
   /**
    * Maps in both directions between identifiers or definitions and MIRObjects; every lookup and
    * every returned definition goes through it.
    */
   private MIRObjectCache cache = null ;

   public MemoryDataProvider(MIRObjectCache cache)
   {
      this.cache = cache ;
   }

   /**
    * Builds a full definition for one object: every non-null meta attribute of its meta class,
    * then every UDP in scope for its element type, then those requested attributes that the first
    * two passes can't cover. Returns null when the identifier is not in the cache.
    */
   @Override
   public ObjectDefinition get(ObjectIdentifier objectId, AttributeIdentifier [] attributeIds) throws MIRException
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null)
         return null ;

      ArrayList<AttributeValue> attributeValues = new ArrayList<AttributeValue>() ;
      MIRMetaClass metaClass = object.getMetaClass() ;
      // Attributes whose value is null are left out, so the result can hold fewer entries than the
      // meta class declares.
      for (byte i = 0 ; i < metaClass.getAttributeCount() ; i++)
      {
         AttributeValue value = buildAttributeValue(object, metaClass.getAttribute(i)) ;
         if (value != null)
            attributeValues.add(value) ;
      }

      // getUdps returns null when the object has no UDP scope, which skips this pass.
      MIRPropertyType [] udps = getUdps(object) ;
      if (udps != null)
      {
         for (int i = 0 ; i < udps.length ; i++)
         {
            AttributeValue value = buildAttributeValue(object, udps[i]) ;
            if (value != null)
               attributeValues.add(value) ;
         }
      }

      if (attributeIds != null)
      {
         for (AttributeIdentifier attributeId : attributeIds)
         {
            // Ignore the attributes that are already preloaded.
            // Ignore the special attributes we don't handle.
            if (attributeId.getLink() == null && !attributeId._isSpecialAttribute())
               continue ;

            AttributeValue value = buildAttributeValue(object, attributeId) ;
            if (value != null)
               attributeValues.add(value) ;
         }
      }

      // The definition is new rather than taken from the cache, so its attributes are in a fixed
      // order: meta attributes, then UDPs, then the requested extras.
      ObjectDefinition definition = new ObjectDefinition(objectId, object.getElementType(), object.getName()) ;
      definition.setAttributes(attributeValues.toArray(new AttributeValue[attributeValues.size()])) ;

      return definition ;
   }

   /**
    * Returns one definition per identifier, in input order, each holding the objects reached
    * through the given links. Every identifier must resolve in the cache, because getObjectType
    * dereferences the looked-up object without a null check.
    */
   @Override
   public ObjectDefinition[] list(ObjectIdentifier[] objectIds, LinkIdentifier[] linkIds, AttributeIdentifier[] attributeIds) throws MIRException
   {
      ObjectDefinition[] objectDefinitions = new ObjectDefinition[objectIds.length] ;
      for (int i = 0 ; i < objectIds.length ; i++)
      {
         objectDefinitions[i] = new ObjectDefinition(objectIds[i], getObjectType(objectIds[i])) ;
         // The links come from the LinkIdentifier-array overload, so this entry's links are null
         // when there are no link identifiers or the object isn't cached.
         objectDefinitions[i].setLinks(list(objectIds[i], linkIds, attributeIds)) ;
      }

      return objectDefinitions ;
   }

   /**
    * Wraps the single link and the optional attribute into arrays. The definition is passed where
    * an ObjectIdentifier is expected, so the array overload looks it up by its identity.
    */
   @Override
   public LinkedObject[] list(ObjectDefinition objectDefinition, LinkIdentifier linkId, AttributeIdentifier interestedAttribute) throws MIRException
   {
      LinkIdentifier [] linkIds = new LinkIdentifier [] {linkId} ;

      AttributeIdentifier[] attributeIds = null ;
      if (interestedAttribute != null)
         attributeIds = new AttributeIdentifier[] {interestedAttribute} ;

      return list(objectDefinition, linkIds, attributeIds) ;
   }

   /**
    * For each link identifier, follows its association parts from the object and returns one
    * LinkedObject per object reached, carrying the linked attribute values gathered on the way
    * plus the requested attributes built on that object. Returns null when the object is unknown
    * or no links are given, and an empty array when links reach nothing.
    */
   @Override
   public LinkedObject[] list(ObjectIdentifier objectId, LinkIdentifier[] linkIds, AttributeIdentifier[] attributeIds) throws MIRException
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null || linkIds == null || linkIds.length == 0)
         return null ;
      
      ArrayList<LinkedObject> linkedObjects = new ArrayList<LinkedObject>() ;

      for (LinkIdentifier linkIdentifier : linkIds)
      {
         boolean clusterSingle = false ;
         int objectType = -1 ;
         LinkIdentifier theLinkId = linkIdentifier ;
         
         LinkPart[] linkParts = linkIdentifier.getAssociations() ;
         // If the specified object is a model cluster and the link identifier only
         // contains one association part that is a "Cluster" association, then
         // I want to replace "Cluster - <objectType>" by "Cluster" 
         if (object.getElementType() == 157
               && linkParts.length == 2
               && linkParts[0].getAssociationType() == 893)
         {
            if (objectType != -1) 
            {
               clusterSingle = true ;
               theLinkId = new LinkIdentifier() ;
               LinkPart part = linkIdentifier.getAssociations()[0] ;
               theLinkId.setAssociations(new LinkPart[]{part}) ;
            }  
         }
         
         // Keys are the objects at the end of the path; values are the attribute values collected
         // along it for identifiers whose own link matched a prefix of this one.
         Map<MIRObject, ArrayList<AttributeValue>> remoteObjects = getRemoteObjects(object, theLinkId, attributeIds) ;
         if (remoteObjects != null) 
         {
            for (MIRObject remoteObject : remoteObjects.keySet())
            {
               // Reached objects that the cache can't turn into a definition are dropped silently.
               ObjectDefinition objectDefinition = cache.getObjectDefinition(remoteObject) ;
               if (objectDefinition == null)
                  continue ;
               
               // Special case...
               if (clusterSingle)
               {
                  objectDefinition.setModelId(objectDefinition.getObjectId()) ;
                  objectDefinition.setObjectId(1) ;
                  objectDefinition.setObjectType((short) objectType) ;                  
               }
               
               // Merges the values collected during the walk with values built directly on the
               // reached object for each requested identifier.
               HashSet<AttributeValue> attrSet = new HashSet<AttributeValue>() ;
              
               attrSet.addAll(remoteObjects.get(remoteObject)) ;
               if (attributeIds != null)
               {
                  for (AttributeIdentifier attributeId : attributeIds)
                  {
                     if (attrSet.contains(attributeId))
                        continue ;
                     
                     AttributeValue value = this.buildAttributeValue(remoteObject, attributeId) ;
                     if (value != null)
                     {
                        attrSet.add(value) ;
                     }
                  }
               }
               
               // When nothing was collected, the definition keeps whatever attributes the cache
               // supplied instead of being emptied.
               if (attrSet.size() != 0)
               {
                  objectDefinition.setAttributes(attrSet.toArray(new AttributeValue[attrSet.size()])) ;
               }
               
               LinkedObject linkedObject = new LinkedObject() ;
               linkedObject.setObject(objectDefinition) ;
               // Tagged with the link identifier exactly as the caller passed it, so results from
               // several links can be told apart.
               linkedObject.setLinkIdentifier(linkIdentifier) ;
               linkedObjects.add(linkedObject) ;
            }
         }
      }

      return linkedObjects.toArray(new LinkedObject[linkedObjects.size()]) ;
   }

   /**
    * Finds the objects under the given one whose element type is in objectTypes, by a depth
    * traversal limited to the starting object's model. Returns null for an unknown object or an
    * empty type list.
    */
   @Override
   public LinkedObject[] list(ObjectIdentifier objectId, short[] objectTypes, AttributeIdentifier[] interestedAttributes) throws MIRException
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null || objectTypes == null || objectTypes.length == 0)
         return null ;

      GetObjectByType getTraversalOperation = new GetObjectByType(object, objectTypes) ;
      object.depthTraversal(getTraversalOperation) ;
      MIRObject [] mirObjects = getTraversalOperation.getResults() ;

      ArrayList<LinkedObject> linkedObjects = new ArrayList<LinkedObject>() ;

      for (MIRObject mirObject : mirObjects)
      {
         ObjectDefinition objectDefinition = cache.getObjectDefinition(mirObject) ;
         if (objectDefinition == null)
            continue ;

         // With requested attributes, the cached attributes are replaced; buildAttributeValues
         // returns null when none resolve, so the definition can end up with null attributes.
         if (interestedAttributes != null)
            objectDefinition.setAttributes(buildAttributeValues(mirObject, interestedAttributes)) ;

         LinkedObject linkedObject = new LinkedObject() ;
         linkedObject.setObject(objectDefinition) ;
         // The link identifier -1 marks these entries as found by type search rather than by
         // following an association.
         linkedObject.setLinkIdentifier(new LinkIdentifier((short) -1)) ;
         linkedObjects.add(linkedObject) ;
      }

      return linkedObjects.toArray(new LinkedObject[linkedObjects.size()]) ;
   }

   /**
    * Builds the chain of objects from the starting object upward, stopping before the first
    * ancestor of element type 286. The chain ends at the top when no parent is left. At each step
    * it leaves through the first container meta link holding exactly one object, and otherwise
    * through getParent.
    */
   @Override
   public LinkedObject[] getObjectPath(ObjectIdentifier objectId, ObjectIdentifier baseObjectId) throws MIRException
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null)
         return null ;

      ArrayList<LinkedObject> linkedObjects = new ArrayList<LinkedObject>() ;

      while (object != null)
      {
         // The object of this type is not added, so it is the boundary of the path rather than its
         // first element.
         if (object.getElementType() == 286)
            break ;

         ObjectDefinition objectDefinition = cache.getObjectDefinition(object) ;
         MIRMetaLink link = null ;

         MIRMetaClass metaClass = object.getMetaClass() ;
         for (byte i = 0 ; i < metaClass.getLinkCount() ; i++)
         {
            link = metaClass.getLink(i) ;
            // Only a container link with exactly one target gives a single next object; any other
            // link is cleared so the fallback below is used.
            if (link.getType() == MIRMetaLink.CONTAINER && link.getCount(object) == 1)
               break ;

            link = null ;
         }

         LinkIdentifier linkIdentifier = new LinkIdentifier() ;
         LinkedObject linkedObject = new LinkedObject() ;
         linkedObject.setObject(objectDefinition) ;
         linkedObject.setLinkIdentifier(linkIdentifier) ;

         if (link != null)
         {
            // The part holds the reverse of the container link, so it names the association seen
            // from the container toward this object.
            linkIdentifier.setAssociations(new LinkPart [] {new LinkPart(link.getReverse().getID())}) ;
            Iterator iterator = link.getIterator(object) ;
            object = (MIRObject) iterator.next() ;
         }
         else if (object != null)
         {
            // Without a usable container link the step is recorded with part -3, the same code
            // getRemoteObjects treats as a move to the parent.
            linkIdentifier.setAssociations(new LinkPart [] {new LinkPart((short) -3)}) ;

            object = object.getParent() ;
         }

         // Inserting at the front puts the topmost object first and the starting object last. For
         // example, C inside B inside an object of type 286 gives [B, C].
         linkedObjects.add(0, linkedObject) ;
      }

      return linkedObjects.toArray(new LinkedObject[linkedObjects.size()]) ;
   }

   /**
    * Return the attributes values for the specified attribute identifiers.
    *
    * @param object  The MIRObject.
    * @param interestedAttributes  The attribute identifiers.
    * @return  Return null if it cannot find the attributes.
    */
   private AttributeValue[] buildAttributeValues(MIRObject object, AttributeIdentifier [] interestedAttributes)
   {
      // Returns null, not an empty array, when there is nothing to look up or nothing resolves, so
      // callers must handle null.
      if (object == null || interestedAttributes == null || interestedAttributes.length == 0)
         return null ;

      ArrayList<AttributeValue> attributeValues = new ArrayList<AttributeValue>() ;
      for (AttributeIdentifier interestedAttribute : interestedAttributes)
      {
         AttributeValue value = buildAttributeValue(object, interestedAttribute) ;
         if (value != null)
            attributeValues.add(value) ;
      }

      if (attributeValues.size() == 0)
         return null ;

      return attributeValues.toArray(new AttributeValue[attributeValues.size()]) ;
   }

   /**
    * Build an AttributeValue.
    * 
    * @param object  The MIRObject.
    * @param interestedAttribute  The attribute identifier.
    * 
    * @return  Return null if it cannot find the attribute.
    */
   private AttributeValue buildAttributeValue(MIRObject object, AttributeIdentifier interestedAttribute)
   {
      // Resolves the identifier in two stages: first the object it applies to, which is the object
      // itself or the first object reached through the identifier's link, then the kind of value,
      // which is UDP, the type -2 special case, a meta attribute chosen by type, or a
      // link-existence flag for type -1.
      if (object == null || interestedAttribute == null)
         return null ;

      MIRObject obj = null ;
      if (interestedAttribute.getLink() != null)
      {
         Map<MIRObject, ArrayList<AttributeValue>> m = getRemoteObjects(object, interestedAttribute.getLink(), null) ;
         if (m != null && m.size() != 0)
            obj =  m.keySet().iterator().next() ;
      }
      else
         obj = object ;
      
      AttributeValue value = null ;
      if (interestedAttribute._isUdp())
      {
         // When the link reached nothing, obj is null and getUdps returns null, so the value is
         // null.
         MIRPropertyType [] udps = getUdps(obj) ;
         if (udps == null)
            return null ;

         for (int i = 0 ; i < udps.length ; i++)
         {
            MIRPropertyType udp = udps[i] ;
            if (udp.getFullName().equals(interestedAttribute.getName()))
            {
               value = buildAttributeValue(obj, udp) ;
               break ;
            }
         }
      }
      else if (interestedAttribute.getType() == -2)
      {
         // Do we actually find the Name attribute in the meta attribute ?
         value = buildAttributeValue(obj, MIRMetaAttribute.getByAttributeType((short) 106)) ;
         // A null or empty value from attribute type 106 falls back to attribute type 174.
         if (value == null || value.getValue().length() == 0)
            value = buildAttributeValue(obj, MIRMetaAttribute.getByAttributeType((short) 174)) ;
            
         if (value != null)
            value.setType(interestedAttribute.getType()) ;
      }
      else if (interestedAttribute.getType() != -1)
         value = buildAttributeValue(obj, MIRMetaAttribute.getByAttributeType(interestedAttribute.getType())) ;
      else
      {
         // For a link whose path reached nothing, obj is null here, so the result is a "false"
         // value rather than null.
         value = buildLinkValue(obj, interestedAttribute) ;
      }

      if (value != null)
      {
         // The originating link is copied onto the value so callers can tell which path produced
         // it.
         value.setLink(interestedAttribute.getLink()) ;
      }

      return value ;
   }

   /**
    * Build a boolean value telling whether the linked object exists.
    */
   private AttributeValue buildLinkValue(MIRObject obj, AttributeIdentifier interestedAttribute)
   {
      // Applies only to a type -1 identifier with no name; anything else returns null.
      if (interestedAttribute == null || interestedAttribute.getType() != -1 || interestedAttribute.getName() != null)
         return null ;
      
      AttributeValue value = new AttributeValue() ;
      value.setLink(interestedAttribute.getLink()) ;
      // The flag is the string "true" or "false", with the Boolean class name as its value type.
      value.setValue(obj == null ? "false" : "true") ;
      value.setValueType(Boolean.class.getName()) ;
      return value ;
   }

   /**
    * Return an AttributeValue.
    *
    * @param object  The MIRObject.
    * @param attribute  The MIRMetaAttribute.
    * @return  Return null if the object does not have the meta attribute or
    *          the value of the attribute is null.
    */
   private AttributeValue buildAttributeValue(MIRObject object, MIRMetaAttribute attribute)
   {
      if (object == null || attribute == null)
         return null ;

      // The attribute may come from another meta class (for example, looked up by type), so its
      // presence on this object's meta class is checked before reading.
      if (object.getMetaClass().getAttributeByID(attribute.getID()) == null)
         return null ;

      Object value = attribute.get(object) ;
      if (value == null)
         return null ;

      // The value is stored as its string form, along with the physical type and the allowed
      // string values for choice attributes.
      AttributeValue attributeValue = new AttributeValue(attribute.getID(), attribute.getValueToString(value, false)) ;
      attributeValue.setValueType(attribute.getPhysicalType()) ;
      attributeValue.setPossibleValues(attribute.getPossibleStringValues(false)) ;

      return attributeValue ;
   }

   /**
    * Return an AttributeValue.
    *
    * @param object  The MIRObject.
    * @param udpt  The MIRPropertyType.
    * @return  Return null if the object is not a MIRElement.
    */
   private AttributeValue buildAttributeValue(MIRObject object, MIRPropertyType udpt)
   {
      // UDP values live on MIRElement instances, so any other object yields null.
      if (object == null || udpt == null || !(object instanceof MIRElement))
         return null ;

      MIRPropertyValue propertyValue = null ;
      Iterator iterator = ((MIRElement) object).getPropertyValueIterator() ;
      while (iterator.hasNext())
      {
         propertyValue = (MIRPropertyValue) iterator.next() ;
         // Property types are compared by identity, so the udpt must be the very instance held by
         // the model's scope.
         if (propertyValue.getPropertyType() == udpt)
            break ;

         propertyValue = null ;
      }

      AttributeValue attributeValue = new AttributeValue(udpt.getFullName(),
            propertyValue != null ? propertyValue.getValue() : udpt.getInitialValue()) ;
      attributeValue.setValueType(udpt.getDataType()) ;
      attributeValue.setUdpDescription(udpt.getDescription()) ;
      
      // Possible values are listed in position order, and only for UDPs that declare type values.
      if (udpt.getTypeValueCount() != 0) 
      {
         ArrayList<String> possiblesValues = new ArrayList<String>() ;
         Iterator i = udpt.getTypeValueByPosition().iterator();
         while (i.hasNext()) 
         {
            MIRTypeValue mirTypeValue = (MIRTypeValue)i.next();
            possiblesValues.add(mirTypeValue.getValue()) ;
         }
         
         attributeValue.setPossibleValues(possiblesValues.toArray(new String[possiblesValues.size()])) ;
      }
        
      return attributeValue ;
   }

   /**
    * Follow the association parts of the link from the object, collecting the
    * values of the linked attributes reached along the way.
    */
   private Map<MIRObject, ArrayList<AttributeValue>> getRemoteObjects(MIRObject object, LinkIdentifier linkIdentifier, AttributeIdentifier[] interestedAttributes)
   {
      if (object == null || linkIdentifier == null)
         return null ;
      
      // The walk is breadth-first. This map is the current frontier, starting as just the source
      // object with no collected values. The TreeMap stores each reached object once, and a later
      // source overwrites an earlier one's value list.
      Map<MIRObject, ArrayList<AttributeValue>> remoteObjects = new TreeMap<MIRObject, ArrayList<AttributeValue>>() ;
      
      remoteObjects.put(object, new ArrayList<AttributeValue>()) ;
      
      Map<MIRObject, ArrayList<AttributeValue>> currentRemoteObjects = new TreeMap<MIRObject, ArrayList<AttributeValue>>() ;
      
      // Only identifiers that carry a link can be satisfied during the walk; the rest are built on
      // the final objects by the caller.
      ArrayList<AttributeIdentifier> currentRemoteAttributes = new ArrayList<AttributeIdentifier>() ;
      List<AttributeIdentifier> nextRemoteAttributes = new ArrayList<AttributeIdentifier>() ;
      
      if (interestedAttributes != null) 
      {
         for (AttributeIdentifier attributeId : interestedAttributes)
         {
            if (attributeId.getLink() != null)
               currentRemoteAttributes.add(attributeId) ;
         }
      }
      
      // Iterate on association parts
      for (int i = 0 ; i < linkIdentifier.getAssociations().length ; i++)
      {
         LinkPart linkPart = linkIdentifier.getAssociations()[i] ;
         
         // The check runs before each part, so a frontier emptied by the last part yields an empty
         // map rather than null.
         if (remoteObjects.size() == 0)
            return null ;
         
         for (int j = 0 ; j < currentRemoteAttributes.size() ; j++) 
         {
            AttributeIdentifier attributeId = currentRemoteAttributes.get(j) ;
            // An identifier survives into the next round only while each of its parts matches this
            // link's part at the same position. For example, an identifier with link [P0] is kept
            // at part 0 and dropped at part 1.
            if (i < attributeId.getLink().getAssociations().length
                  && linkPart.getAssociationType() == attributeId.getLink().getAssociations()[i].getAssociationType())
               nextRemoteAttributes.add(attributeId) ;
         }
         
         for (MIRObject mirObj : remoteObjects.keySet())
         {              
            ArrayList<MIRObject> moveTo = getRemoteObjects(mirObj, linkPart) ;
            if (moveTo != null) 
            {
               for (int mt = 0 ; mt < moveTo.size() ; mt++) 
               {
                  ArrayList<AttributeValue> attrs = new ArrayList<AttributeValue>() ;
                  // Each reached object gets its own copy of its source's collected values, so
                  // values added later to one branch don't leak into its siblings.
                  attrs.addAll(remoteObjects.get(mirObj)) ;
                  currentRemoteObjects.put(moveTo.get(mt), attrs) ;
               }                 
            }
         }
         
         for (int nra = 0 ; nra < nextRemoteAttributes.size() ; nra++) 
         {
            AttributeIdentifier attributeId = nextRemoteAttributes.get(nra) ;
            // A copy without the link is built so buildAttributeValue reads the attribute on the
            // reached object instead of following the link again.
            AttributeIdentifier aa = new AttributeIdentifier() ;
            aa.setType(attributeId.getType()) ;
            aa.setName(attributeId.getName()) ;
                        
            // Values are built only when the identifier's link ends at this part. Its objects are
            // then the ones just reached, and the original link is put back on each value.
            if (i == attributeId.getLink().getAssociations().length - 1
                  && linkPart.getAssociationType() == attributeId.getLink().getAssociations()[i].getAssociationType()) 
            {
               for (MIRObject currentObj : currentRemoteObjects.keySet())
               {
                  AttributeValue value = buildAttributeValue(currentObj, aa) ;
                  if (value != null) 
                  {
                     value.setLink(attributeId.getLink()) ;
                     currentRemoteObjects.get(currentObj).add(value) ;
                  }
               }
            }
         }
         
         // Swaps the next frontier in as the current one and resets the working collections for
         // the next part.
         remoteObjects.clear() ;
         remoteObjects.putAll(currentRemoteObjects) ;
         currentRemoteObjects.clear() ;
         currentRemoteAttributes.clear() ;
         currentRemoteAttributes.addAll(nextRemoteAttributes) ;
         nextRemoteAttributes.clear() ;
      }
      
      return remoteObjects ;
   }
   
   /**
    * @param object  The MIRObject to start from.
    * @param linkPart  The association part to follow.
    * @return  The objects reached that match the condition of the part.
    */
   private ArrayList<MIRObject> getRemoteObjects(MIRObject object, LinkPart linkPart) 
   {
      // Takes one step along a link part. Negative association types are pseudo-associations
      // handled by the code; any other value is a meta link ID on the object's meta class. The
      // results are then filtered by the part's condition, if any.
      if (object == null || linkPart == null)
         return null ;
      
      ArrayList<MIRObject> linkedObjects = new ArrayList<MIRObject>(5) ;
      ArrayList<MIRObject> filteredLinkedObjects = new ArrayList<MIRObject>(5) ;
      
      // Case Self - Build LinkedObjects = {self}
      if (linkPart.getAssociationType() == -2)
      {
         linkedObjects.add(object) ;
      } 
      
      // Case Composite - Build LinkedObjects = {parent}
      else if (linkPart.getAssociationType() == -3)
      {
         MIRObject parent = object.getParent() ;
         if (parent == null) 
            return null ;
         linkedObjects.add(parent) ;
      }
      
      // Case Model - Build LinkedObjects = {model}
      else if (linkPart.getAssociationType() == -4)
      {
         // Moves to the object's root model, which is not checked for null.
         linkedObjects.add(object.getRootModel()) ;
      }
      
      // Case Cluster - Build LinkedObjects = {parent model}
      else if (linkPart.getAssociationType() == -5)
      {
         // Standard case - the parent of the model is a model cluster
         MIRObject parent = object.getRootModel().getParent() ;
         // If the parent cannot be obtained directly, look it up through the cache
         if (parent == null) 
         {
            //  round up the parent model id from cache
            ObjectIdentifier id = cache.getObjectIdentifier(object) ;
            
            // When that parent isn't linked in memory, the cache identifier is rewritten so the
            // model ID becomes the object ID with model ID -1, and that identifier is looked up
            // instead.
            id.setObjectId(id.getModelId()) ;
            id.setModelId(-1) ;
            
            parent = cache.getMirObject(id) ;
         }               
         if (parent == null)  
            return null ;
         
         linkedObjects.add(parent) ;
      }
      else if (linkPart.getAssociationType() == -7)
      {
         // Only association roles have a reverse; any other object ends this branch with null.
         if (!(object instanceof MIRAssociationRole))
            return null ;
         
         MIRAssociationRole role = MIRBridgeLib.findReverseRole((MIRAssociationRole) object) ;
         linkedObjects.add(role) ;
      }
      // Case a real link - Build LinkedObjects using links
      else
      {
         // I need to get the MIRMetaLink now...
         MIRMetaLink theLink = object.getMetaClass().getLinkByID(linkPart.getAssociationType()) ;
         // A link ID that this meta class doesn't declare gives null and ends this branch.
         if (theLink == null)
            return null ;

         Iterator iterator = theLink.getIterator(object) ;
         while (iterator.hasNext())
         {
            MIRObject linkedObject = (MIRObject) iterator.next() ;

            // Targets in a different root model are skipped unless the source or the target is a
            // MIRContent.
            if (! (object.getRootModel() == linkedObject.getRootModel() || (object instanceof MIRContent) || (linkedObject instanceof MIRContent))) 
               continue ;
            
            linkedObjects.add(linkedObject) ;
         }
      }
      
      Condition condition = linkPart.getCondition() ;
      if (condition != null) 
      {
         for (int i = 0 ; i < linkedObjects.size() ; i++) 
         {         
            MIRObject linkedObject = linkedObjects.get(i) ;
            
            // For each candidate, the condition's attributes are built on it and the condition
            // decides whether the candidate is kept.
            AttributeIdentifier [] conditionAtts = condition.listAttributes() ;
            ArrayList<AttributeValue> atts = new ArrayList<AttributeValue>() ;
            for (AttributeIdentifier id : conditionAtts)
               atts.add(buildAttributeValue(linkedObject, id)) ;
            if (condition.match(atts.toArray(new AttributeValue[atts.size()]))) 
               filteredLinkedObjects.add(linkedObject) ;
         }
      } 
      else 
      {
         filteredLinkedObjects.addAll(linkedObjects) ;
      }

      return filteredLinkedObjects ;
   }

   /**
    * Get the MIRPropertyElementTypeScope of the specified MIRObject.
    *
    * @param object  The MIRObject.
    * @return  Return null if the object does not have a scope.
    */
   private MIRPropertyElementTypeScope getUdpScope(MIRObject object)
   {
      // Returns the root model's first UDP scope whose scope equals the object's element type.
      // Objects of element type 70, and direct children of one, get no scope.
      if (object == null)
         return null ;

      if (object.getElementType() == 70)
         return null ;
      
      if (object.getParent() != null && object.getParent().getElementType() == 70)
         return null ;

      MIRModel model = object.getRootModel() ;
      if (model == null)
         return null ;

      Iterator iterator = model.getPropertyElementTypeScopeIterator() ;
      if (iterator == null)
         return null ;

      MIRPropertyElementTypeScope scope = null ;

      while (iterator.hasNext())
      {
         scope = (MIRPropertyElementTypeScope) iterator.next() ;
         if (scope.getScope() == object.getElementType())
            break ;

         scope = null ;
      }

      return scope ;
   }

   /**
    * Lists every property type in the object's scope in iterator order. The result is null without
    * a scope and an empty array when the scope has none.
    */
   private MIRPropertyType[] getUdps(MIRObject object)
   {
      MIRPropertyElementTypeScope scope = getUdpScope(object) ;
      if (scope == null)
         return null ;

      ArrayList<MIRPropertyType> propertyTypes = new ArrayList<MIRPropertyType>() ;
      Iterator iterator = scope.getPropertyTypeIterator() ;
      while (iterator.hasNext())
      {
         propertyTypes.add((MIRPropertyType) iterator.next()) ;
      }

      return propertyTypes.toArray(new MIRPropertyType[propertyTypes.size()]) ;
   }

   /**
    * Traversal callback that collects visited objects whose element type is in the requested set,
    * in visit order.
    */
   private class GetObjectByType implements MIR_Object.MIRTraversalOperation
   {
      private HashSet<Short> objectTypes = new HashSet<Short>() ;
      private ArrayList<MIRObject> results = new ArrayList<MIRObject>() ;
      private ObjectIdentifier root ;

      public GetObjectByType(MIRObject root, short [] objectTypes)
      {
         // The root is stored as its cache identifier, so only its model ID is compared during the
         // traversal.
         this.root = cache.getObjectIdentifier(root) ;
         if (objectTypes != null)
         {
            for (short objectType : objectTypes)
               this.objectTypes.add(new Short(objectType)) ;
         }
      }

      public boolean traverse(MIRObject object)
      {
         ObjectIdentifier objectId = cache.getObjectIdentifier(object) ;
         // Descends only into objects the cache knows and that share the root's model ID, which
         // keeps the search inside one model.
         return (objectId != null && objectId.getModelId() == root.getModelId()) ;
      }

      public void pre_process(MIRObject object, boolean isLink)
      {
         // Element types are boxed into Short to match the set's element type.
         if (objectTypes.contains(new Short(object.getElementType())))
            results.add(object) ;
      }

      public void post_process(MIRObject object) {}

      public MIRObject[] getResults()
      {
         return results.toArray(new MIRObject[results.size()]) ;
      }
   }

   @Override
   public ObjectDefinition getInternalContentId(ObjectIdentifier objectId, ObjectIdentifier metadataId)
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null || !(object instanceof MIRModel))
         return null ;

      MIRContent mirContent = ((MIRModel) object).getContent() ;


      return cache.getObjectDefinition(mirContent) ;
   }

   @Override
   public ObjectDefinition getRoot(ObjectDefinition definition)
   {
      // The definition must resolve in the cache, because the looked-up object is dereferenced
      // without a check.
      MIRModel model = cache.getMirObject(definition).getRootModel() ;
      return cache.getObjectDefinition(model) ;
   }

   @Override
   public short getObjectType(ObjectIdentifier objectId)
   {
      MIRObject object = cache.getMirObject(objectId) ;
      // Assumes the identifier is cached; an unknown one has no null guard here.
      return object.getElementType() ;
   }

   @Override
   public ObjectDefinition getParent(ObjectDefinition definition)
   {
      // Returns the cache definition of the object's parent; the definition itself must resolve in
      // the cache.
      MIRObject object = cache.getMirObject(definition) ;

      return cache.getObjectDefinition(object.getParent()) ;
   }

   @Override
   public ObjectDefinition[] get(ObjectDefinition[] definitions, AttributeIdentifier[] interestedAttributes) throws MIRException
   {
      // Calls the single-object get for each entry and keeps positions, so unknown objects appear
      // as null entries.
      ObjectDefinition[] objectDefinitions = new ObjectDefinition[definitions.length] ;
      for (int i = 0 ; i < definitions.length ; i++)
         objectDefinitions[i] = get(definitions[i], interestedAttributes) ;

      return objectDefinitions ;
   }

   public ObjectDefinition getObjectDefinition(MIRObject object)
   {
      return cache.getObjectDefinition(object) ;
   }

   @Override
   public String getAutoProfile(ObjectIdentifier metadataId) throws MIRException
   {
      // Uses the profile recorded in the root model's metadata origin, and returns a fixed default
      // name when there is no origin or the profile ID is unknown.
      MIRMetadataOrigin origin = cache.getMirObject(metadataId).getRootModel().getMetadataOrigin() ;
      if (origin != null)
      {
         MIRProfile profile = MIRProfiler.getProfile(origin.getProfileId()) ;
         if (profile != null)
            return profile.getName() ;
      }

      return "Meta Integration" ;
   }

   @Override
   public AttributeValue getAttributeValue(ObjectIdentifier objectId, AttributeIdentifier attributeId) throws MIRException
   {
      MIRObject object = cache.getMirObject(objectId) ;
      if (object == null)
         return null ;

      // Unknown objects give null; otherwise the identifier is resolved exactly as within get and
      // list.
      return buildAttributeValue(object, attributeId) ;
   }

   /**
    * Returns the definition of the property type itself, not its value, matched by full name in
    * the object's UDP scope, or null when the identifier is not a UDP or nothing matches.
    */
   public ObjectDefinition getUdpDefinition(ObjectIdentifier objectId, AttributeIdentifier attributeId)
   {
      if (!attributeId._isUdp())
         return null ;

      MIRObject object = cache.getMirObject(objectId) ;
      MIRPropertyElementTypeScope scope = getUdpScope(object) ;
      if (scope == null)
         return null ;

      Iterator iterator = scope.getPropertyTypeIterator() ;
      while (iterator.hasNext())
      {
         MIRPropertyType propertyType = (MIRPropertyType) iterator.next() ;
         if (propertyType.getFullName().equals(attributeId.getName()))
            return getObjectDefinition(propertyType) ;
      }

      return null ;
   }
}
