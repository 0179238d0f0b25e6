/*
 * Static helpers that rewrite a relational model held in MIR objects. Key-role tests (isPk, isFk,
 * isAk) look at an attribute's keys by element type. migrateAttributes copies a parent key's
 * attributes into a child class for one foreign key. It uses isAlreadyMigrated to skip columns,
 * migrateAttribute to type, place and name each copy, keyAddAttribute to enter it into the key and
 * its index, and createARNM to record renamed columns. Association classes and class-typed
 * attributes are turned into associations with foreign keys, table columns are copied into a flat
 * file, and a foreign-key column can be traced back to its parent column. No state is kept between
 * calls; every method changes only the model objects it is given.
 */
package MITI.bridges.bridgelib;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Has no fields; each member is static and reads or changes only the model objects passed to it.
 */
public class MIRRelationalLib {

	/**
	 * Create the specified MIRAssociationRoleNameMap
	 * @param isource The parent (source) attribute
	 * @param idestination The child (destination) attribute
	 * @param foreignkey The foreignkey on the childclass that includes (the copy of) the attribute
	 * @param bPreventDuplicatesWithSameName - If false then no map is created when both attributes have the
	 *                                         same name. A map that already exists between the two attributes
	 *                                         is never created again.
	 */
	
	 public static void createARNM(MIRAttribute isource, MIRAttribute idestination, MIRForeignKey foreignkey, boolean bPreventDuplicatesWithSameName)
	  {
      // This early return only happens when the flag is false. In processUMLAttributeClassType,
      // for example, a class-typed attribute named "id" pointing at a generated "id" key column
      // gets no map.
      if ((isource.getName().equals(idestination.getName())) && (!bPreventDuplicatesWithSameName))
      	return;
	    
      // Look for an ARNM of the foreign key between the same source and destination attributes
      MIRAttribute destinationsource;
      MIRAssociationRoleNameMap armap = null;
      boolean bExistingRelationship =  false;
	  // Existing maps are matched by object identity (==), not by name, so two distinct attributes
	  // with equal names still count as different pairs.
	  Iterator iterrolemaps = foreignkey.getAssociationRoleNameMaps().iterator();
	  while(iterrolemaps.hasNext())
	  {
		  MIRAssociationRoleNameMap nextrolemap = (MIRAssociationRoleNameMap)iterrolemaps.next();
		  
		  destinationsource = nextrolemap.getDestinationAttribute();
		  if ((idestination == destinationsource) && (nextrolemap.getSourceAttribute() == isource))
		    {
		    armap = nextrolemap; 
		    bExistingRelationship =  true;
		    break;
		    }		  
	  }
	  
	  // The new map is returned to no one; it exists only through its links to the foreign key and
	  // the two attributes.
	  if (!bExistingRelationship)
      {
      // We haven't created the assocation.between the child column and the parent - create it now
      armap = new MIRAssociationRoleNameMap();
      armap.addForeignKey(foreignkey);
      armap.addDestinationAttribute(idestination);
      armap.addSourceAttribute(isource);
      }
	  }

	// Returns true if the feature is an attribute of a candidate key that is not the primary key
	 public static boolean isAk(MIRFeature feature)
	{
		// The cast to MIRAttribute runs only after the element-type check, so other features
		// return false. A candidate key counts as alternate when getPrimaryOfClass is null. The
		// loop stops at the first matching key.
		if(feature.getElementType() == 14)
			for (Iterator iter = ((MIRAttribute) feature).getKeys().iterator(); iter.hasNext();)
			{
				MIRKey key = (MIRKey) iter.next();
				if (key.getElementType() == 21 && ((MIRCandidateKey)key).getPrimaryOfClass() == null)
					return true;
			}
		return false;
	}

	// Returns true if the feature is an attribute of a foreign key
	public static boolean isFk(MIRFeature feature)
	{
		// Any key of element type 22 on the attribute is enough; which candidate key it references
		// does not matter.
		if(feature.getElementType() == 14)
			for (Iterator iter = ((MIRAttribute) feature).getKeys().iterator(); iter.hasNext();)
			{
				MIRKey key = (MIRKey) iter.next();
				if (key.getElementType() == 22)
					return true;
			}
		return false;
	}

	// Returns true if the feature is an attribute of the primary key
	public static boolean isPk(MIRFeature feature)
	{
		// Same test as isAk, but the candidate key must be primary for some class
		// (getPrimaryOfClass not null).
		if(feature.getElementType() == 14)
			for (Iterator iter = ((MIRAttribute) feature).getKeys().iterator(); iter.hasNext();)
			{
				MIRKey key = (MIRKey) iter.next();
				if (key.getElementType() == 21 && ((MIRCandidateKey)key).getPrimaryOfClass() != null)
						{	
						
						return true;}
			}
		return false;
	}

	// Returns "NOT NULL" for mandatory structural features, "NULL" otherwise
	public static String getOptional(MIRFeature afeature)
	{
		// Features that fail the isInstanceOf check always report "NULL"; only such features whose
		// getOptional is false give "NOT NULL".
		if (afeature.isInstanceOf((short) 99)) {
			if (((MIRStructuralFeature) afeature).getOptional())
				return "NULL";
			return "NOT NULL";
		}
		else
			return "NULL";
	}

	/**
	 * All three parts start as empty strings, not null, so the parts that a short name does not
	 * supply stay empty.
	 */
	public static class ClassifierParsedName{
		public ClassifierParsedName() {
			databaseName = "";
			classifierName = "";
			schemaName = "";
			
		}
		public String databaseName;
		public String schemaName;
		public String classifierName;
		
	}
	
	public static ClassifierParsedName splitClassifierQualifiedName(String cqn) {
		ClassifierParsedName cpn = new ClassifierParsedName();
		// The split is on every literal dot, so the last three parts win. "a.b.c.d" gives database
		// "c"? No: database "b", schema "c", classifier "d", and "a" is dropped. "s.t" gives
		// schema "s" and classifier "t" with an empty database.
		String[] cqna = cqn.split("\\.");
		if(cqna.length == 1) {
			cpn.classifierName = MIRBridgeLib.removeQuotes(cqna[0]);
		}
		else if(cqna.length == 2) {
			cpn.schemaName = MIRBridgeLib.removeQuotes(cqna[0]);
			cpn.classifierName = MIRBridgeLib.removeQuotes(cqna[1]);
		}
		else if(cqna.length >= 3) {
			cpn.databaseName = MIRBridgeLib.removeQuotes(cqna[cqna.length-3]);
			cpn.schemaName = MIRBridgeLib.removeQuotes(cqna[cqna.length-2]);
			cpn.classifierName = MIRBridgeLib.removeQuotes(cqna[cqna.length-1]);
		}
		return cpn;
	}
	/**
	 * First, any map of this foreign key whose source is this attribute makes it migrated.
	 * Otherwise, a column with the source's name already in the key counts only when no map of the
	 * key uses it as a destination, since such a column is already tied to another source.
	 */
	private static boolean isAlreadyMigrated(MIRAttribute source, MIRForeignKey fk)
	{
	  //check if an attribute is already migrated regardless of the name
		Iterator i = fk.getAssociationRoleNameMapIterator();
	  while(i.hasNext())
	  {
		  MIRAssociationRoleNameMap arnm = (MIRAssociationRoleNameMap)i.next();
		  if(arnm.getSourceAttribute() == source)
		  {
			  return true;
		  }
	  }
	  // an attribute of the same name in the foreign key counts as migrated
	  // unless it is the destination of a map of the foreign key
	  MIRAttribute exists = (MIRAttribute)fk.getAssociatedClass().getFeature(source.getName());
	  if( exists!=null && fk.containsAttribute(exists))
	  {
		  Iterator iter= fk.getAssociationRoleNameMapIterator();
		  while (iter.hasNext()) 
			 if (((MIRAssociationRoleNameMap) iter.next()).getDestinationAttribute() == exists)
				 return false;
		  return true;
	  }
	  return false;
	}
	/**
	 * Returns the first role of the association other than the given one, which is the opposite
	 * end of a two-role association. It returns null when the association has no other role.
	 */
	private static  MIRAssociationRole findReverseRole(MIRAssociationRole role)
	{
		Iterator ar=role.getAssociation().getAssociationRoleIterator();
		while (ar.hasNext())
		{
			MIRAssociationRole other=(MIRAssociationRole)ar.next();
			if (other!=role)
				return other;
		}
		return null;
	}
	
	/**
	 * True when attr already sits in some foreign key that references skey, meaning it is already
	 * a copy of this same parent key.
	 */
	private static boolean attributeHasSameOriginatingPK(MIRCandidateKey skey,MIRAttribute attr)
	{
		for(Iterator it=attr.getKeyIterator();it.hasNext();)
		{
			MIRKey key=(MIRKey)it.next();
			if (key.getElementType()==22)
			{
				MIRForeignKey fk=(MIRForeignKey)key;
				if (fk.getCandidateKey()==skey)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * position is 1-based, and 0 means append. The target slot is position-1+position_shift. For
	 * example, position 2 with shift 1 gives slot 2.
	 */
	private static void keyAddAttribute(boolean index_shuffle,MIRKey fk,MIRAttribute attr,int position,int position_shift)
	{
		MIRIndex index=fk.getIndex();
		if ((position!=0) && (index!=null))
		{
			for(Iterator it=index.getIndexMemberIterator();it.hasNext();)
			{
				MIRIndexMember im=(MIRIndexMember)it.next();
				// Opens a gap: every index member at or after the target slot moves up one. With
				// slot 2, members at 2 and 3 move to 3 and 4.
				if (im.getPosition() >=(position-1+position_shift))
					im.setPosition((short)(im.getPosition()+1));
			}
		}
		if (!fk.containsAttribute(attr))
		{
			fk.addAttribute(attr);
			if (index!=null)
			{
				MIRIndexMember im=new MIRIndexMember();
				im.addIndex(index);
				im.addAttribute(attr);
				// With position 0 the member goes to getIndexMemberCount()-1. Since im was already
				// added to the index, that count includes it, so this is the last slot.
				if (position!=0) 
					im.setPosition((short)(position-1+position_shift));
				else
					im.setPosition((short)(index.getIndexMemberCount()-1));
			}
		}
	}
	
	// Returns the highest numeric suffix of the features named <prefix>/<n>
	private static int getAttributeIndex(MIRClass clazz,String naming_prefix)
	{
		// Example: for prefix "ID" with features "ID/1", "ID/3" and "ID/x", the result is 3.
		// "ID/x" fails to parse and counts as 0, and "IDX/2" is ignored because the character
		// after the prefix must be '/'. If nothing matches, the result is 0.
		int i=0;
		for(Iterator fi=clazz.getFeatureIterator();fi.hasNext();)
		{
			String n=((MIRFeature)fi.next()).getName();
			if (n.startsWith(naming_prefix) && (n.length()>naming_prefix.length()) && (n.charAt(naming_prefix.length())=='/'))
			{
				int j=0;
				try
				{
					j=Integer.parseInt(n.substring(naming_prefix.length()+1));
				}
				catch (NumberFormatException e) {}
				if (j>i)
					i=j;
			}
		}
		return i;
	}
	
	// copy attributes of the parent class -> child class
	
	private static void migrateAttributes(MIRCandidateKey fromKey, MIRClass toClazz,MIRForeignKey kFrom,MIRCandidateKey idFrom,int position,boolean migrate_optional_always)
	{
	  int position_inc = 0;	
	  // The set sorts by the attribute's position in its class, whichever source fills it. Two
	  // attributes with equal positions compare as equal, and only the first is kept.
	  SortedSet attrs = new TreeSet(new Comparator()
		{
			public int compare(Object obj, Object obj1)
			{
				return ((MIRAttribute)obj).getPosition() - ((MIRAttribute)obj1).getPosition();
			}
		}
		);
		// An indexed key is read through its index members; otherwise the key's own attribute list
		// is used.
		if (fromKey.getIndex()!=null)
		{		
			for (Iterator it=fromKey.getIndex().getIndexMemberByPosition().iterator();it.hasNext();)
			{
				MIRIndexMember im=(MIRIndexMember)it.next();
				attrs.add(im.getAttribute());
			}		
		}
		else
		{		
			for (Iterator it=fromKey.getAttributeIterator();it.hasNext();)
			{
				attrs.add(it.next());
			}
		}
		MIRAssociationRole arole=kFrom.getAssociationRole();
		boolean optional = false;
		// Optionality is only derived for non-identifying migration (idFrom null) that has an
		// association role. The copies are optional when the reverse role's minimum decodes to
		// unknown, unspecified or 0, for example a min of 0 from "0..1". In every other case they
		// stay mandatory.
		if ((arole!=null) && (idFrom==null)) 
		{
			HashMap res=new HashMap(2);
			MIRBridgeLib.decodeMultiplicity(findReverseRole(arole).getMultiplicity(),res);
			optional = ((((Integer)res.get("min")).intValue()==MIRBridgeLib.CARD_UNKNOWN) || 
		      (((Integer)res.get("min")).intValue()==MIRBridgeLib.CARD_UNSPECIFIED) ||
		      (((Integer)res.get("min")).intValue()==0));
		}
		int position_shift=0;
		for (Iterator it=attrs.iterator();it.hasNext();)
		{
			MIRAttribute source = (MIRAttribute)it.next();
			// not copy foreign keys that are already migrated
			if (isAlreadyMigrated(source,kFrom))
				continue;

			MIRAttribute existed_attr=(MIRAttribute)toClazz.getFeature(source.getName());
			// A fresh copy is made when the child has no feature with the source's name, or when
			// migrate_optional_always forces one. The copy starts with the source's name, and
			// migrateAttribute may rename it.
			if ((existed_attr==null) || migrate_optional_always)
			{
				// Create a new attribute and copy over the properties
				MIRAttribute newAttribute = new MIRAttribute(source);
				newAttribute.setPosition((short)0);  // will be set when attribute is added to class
				// The copy starts with an empty native id instead of the source's one.
				newAttribute.setNativeId("");
				MIRUdpLib.copyPropertyValues(source,newAttribute);
		      newAttribute.setOptional(optional);
				// Migrate the attribute
				migrateAttribute(source, toClazz, newAttribute,idFrom,position,position_inc++,kFrom);
				existed_attr = newAttribute;
			}
			else
			{
				// Walks the candidates name, name/1, name/2, … to find an existing column to
				// reuse. A candidate that is in no foreign key is always passed over.
				// Non-identifying migration stops at the first foreign-key column outside the
				// primary key. Identifying migration stops at the first one inside it. The loop
				// also ends when the next suffixed name does not exist, leaving existed_attr null.
				int i=1;
				do
				{
				// check if FK with the same name at any level
				boolean found_otherFk=false;
				boolean found_otheridFk=false;
				for (Iterator iter=existed_attr.getKeyIterator();iter.hasNext();)
				{
					MIRKey itkey=(MIRKey)iter.next();
					if (itkey.getElementType()==21 && ((MIRCandidateKey)itkey).getPrimaryOfClass()!=null)
						found_otheridFk=true;
					if(itkey.getElementType()==22)
						found_otherFk=true;
				}
				if (!found_otherFk)
				existed_attr=(MIRAttribute)toClazz.getFeature(source.getName()+"/"+i++);
				else
				if (idFrom==null)
					// not ID migration - search first attribute that is not part of the identification key
					if(found_otheridFk)
						existed_attr=(MIRAttribute)toClazz.getFeature(source.getName()+"/"+i++);
					else // idFrom==null & !found_otheridFk
					break;
				else
					// ID migration - search first attribute that is part of the identification key
					if(!found_otheridFk)
						existed_attr=(MIRAttribute)toClazz.getFeature(source.getName()+"/"+i++);
					else
					break;					
				}while(existed_attr!=null);
				// A new suffixed column is made when nothing was reusable, when migrating into the
				// source's own class, or when the candidate already comes from this same parent
				// key, so two foreign keys from one parent get separate columns. Example: with
				// "ID/1" and "ID/2" present, getAttributeIndex returns 2, giving name "ID/3" and
				// physical name "<physical name of source>_3".
				if ((existed_attr==null) || (toClazz==source.getClassifier()) || attributeHasSameOriginatingPK(fromKey,existed_attr))
				{
					MIRAttribute newAttribute = new MIRAttribute(source);
					
					newAttribute.setPosition((short)0); // will be set when attribute is added to class
					newAttribute.setNativeId("");
					MIRUdpLib.copyPropertyValues(source,newAttribute);
					String source_name=source.getName();
					int index=getAttributeIndex(toClazz,source_name);
					newAttribute.setName(source_name+"/"+(++index));
					newAttribute.setPhysicalName(MIRBridgeLib.getPhysicalName(source)+"_"+index);
					// Migrate the attribute
					migrateAttribute(source, toClazz, newAttribute,idFrom,position,position_inc++,kFrom);
					existed_attr = newAttribute;
				}
				// map the attribute right away when its name differs from the source name
				if (!existed_attr.getName().equals(source.getName()))
				{
					createARNM(source,existed_attr,kFrom,false);
				}
			}
			// Add the attribute to the foreign key and, when migrating an identification
			// key to another class, to the identification key too
			keyAddAttribute(false,kFrom,existed_attr,position,position_shift);
			if ((idFrom!=null) && (toClazz!=source.getClassifier()))
				keyAddAttribute(true,idFrom,existed_attr,position,position_shift);
			// This runs for reused columns as well, so an existing column takes this migration's
			// optionality.
			existed_attr.setOptional(optional);
			// Counts only attributes actually placed, since already-migrated ones were skipped
			// with continue. Consecutive copies therefore land in consecutive slots after
			// position.
			position_shift++;
		}		
	}
	
	private static void migrateAttribute(MIRAttribute attribute, MIRClass clazz, MIRAttribute newAttribute, MIRCandidateKey idFrom,int position,int in_position_shift,MIRForeignKey fk)
	{
		MIRType atype = attribute.getType();
		// an autoincrement type of the parent is replaced by the undefined base type
		if ("AUTOINCREMENT".equals(atype.getDataType()))
		{
			for(Iterator i = atype.getModel().getTypeIterator(); i.hasNext();)
			{
		    MIRType type = (MIRType)i.next();
			if (type.getElementType() == 4 && "undefined".equals(type.getDataType()))
	 	     {
				newAttribute.addType(type);
	 	        break;
	 	     }
			}		
		}
		else
			newAttribute.addType(atype);
		// The default position is one past the last feature in position order, or 0 for an empty
		// class.
		List featuresByPos = clazz.getFeatureByPosition();
		if(!featuresByPos.isEmpty())
		{
			MIRAttribute lastAttribute = (MIRAttribute)featuresByPos.get(featuresByPos.size() - 1);
			newAttribute.setPosition((short)(lastAttribute.getPosition() + 1));
		} else
		{
			newAttribute.setPosition((short)0);
		}
		// With an identification key, shift the positions of the existing features to insert the new attribute
		if (idFrom!=null)
		{
			// With an explicit position and an indexed key, the copy goes right after the
			// attribute of the last index member before the target slot. Example: members at 0 and
			// 1 hold attributes at class positions 0 and 1, with position 2 and shift 0, so the
			// slot is 1. The loop stops at member 1, current_position becomes 1, features at 1 and
			// above move up, and the copy takes position 1. If the first member is already at or
			// past the slot, the copy goes to position 0.
			if ((position!=0) && (idFrom.getIndex()!=null))
			{
				int current_position=0;
		
				for (Iterator it=idFrom.getIndex().getIndexMemberByPosition().iterator();it.hasNext();)
				{
					MIRIndexMember im=(MIRIndexMember)it.next();
					if ((im.getPosition())>=(position-1+in_position_shift))
						break;
					current_position=im.getAttribute().getPosition()+1;
				}
				for(Iterator fit=clazz.getFeatureByPosition().iterator();fit.hasNext();)
				{
					MIRAttribute tmpatt=(MIRAttribute)fit.next();
					if (tmpatt.getPosition()>=current_position)
						tmpatt.setPosition((short)(tmpatt.getPosition()+1));
				}
				for(Iterator arit=clazz.getAssociationRoleIterator();arit.hasNext();)
				{
					MIRAssociationRole ar=(MIRAssociationRole)arit.next();
			  
					// Every association role of the class with getSource true is raised by one,
					// wherever it sits, not only those at or after the insertion point.
					if(ar.getSource())
						ar.setPosition((short) (ar.getPosition() + 1));
				}
			  
				newAttribute.setPosition((short)current_position);				
			}
			else
			{ 
				// Otherwise the insertion point is the position of the first non-primary-key
				// feature, in feature-iterator order, not position order. If all features are in
				// the primary key, or there are none, it stays 0 and the copy goes first.
				short new_position = 0;
				for(Iterator afit = clazz.getFeatureIterator(); afit.hasNext();)
				{
					MIRAttribute otherAttribute = (MIRAttribute)afit.next();
					boolean primaryAttribute = false;
					for(Iterator akit = otherAttribute.getKeyIterator(); akit.hasNext();)
					{
						MIRKey otherKey = (MIRKey)akit.next();
						if(otherKey.getElementType() == 21 && ((MIRCandidateKey)otherKey).getPrimaryOfClass() != null)
						 primaryAttribute = true;
					}
	
					if(primaryAttribute)
						continue;
					new_position = otherAttribute.getPosition();
					break;
				}
	
				for(Iterator afit = clazz.getFeatureIterator(); afit.hasNext();)
				{
					MIRAttribute otherAttribute = (MIRAttribute)afit.next();
					if(otherAttribute.getPosition() >= new_position)
						otherAttribute.setPosition((short)(otherAttribute.getPosition() + 1));
				}
	
				for(Iterator arit = clazz.getAssociationRoleIterator(); arit.hasNext();)
				{
					MIRAssociationRole ar = (MIRAssociationRole)arit.next();
					if(ar.getSource())
						ar.setPosition((short)(ar.getPosition() + 1));
			     }
	
			     newAttribute.setPosition(new_position);
			}
		}
		// newAttribute is not yet in the class here. If any existing feature has the same
		// non-empty physical name, the copy's physical name is cleared.
		for(Iterator afit = clazz.getFeatureIterator(); afit.hasNext();)
		{
			MIRFeature otherFeature = (MIRFeature)afit.next();
		    if(otherFeature.getPhysicalName().isEmpty() || !otherFeature.getPhysicalName().equals(newAttribute.getPhysicalName()))
		      continue;
		      newAttribute.setPhysicalName("");
		      break;
		}
	
		// The '/' separator is used when the name is already taken, so the stored name can differ
		// from the source's. The check below also catches the "name/n" copies from
		// migrateAttributes, whose names always differ from the source name.
		clazz.addFeatureUniqueName(newAttribute, '/');
		if(!attribute.getName().equals(newAttribute.getName()))
		{
			// The name of the attribute has been changed - clear the physical name
			newAttribute.setPhysicalName("");
			createARNM(attribute, newAttribute, fk, false);
		}
	}
	
	/**
	 * The foreign key must be linked to the role, the parent key and the class before
	 * migrateAttributes runs. That method reads the role for optionality, and isAlreadyMigrated
	 * reads the associated class. With no identification key and position 0, the copies are
	 * appended.
	 */
	private static void createForeignKeyOnMiddleClass(MIRClass clazz,MIRCandidateKey parent_key, 
			                                          MIRAssociationRole sideAssociationRole)
	{
		MIRForeignKey fk=new MIRForeignKey();
		sideAssociationRole.addForeignKey(fk);
		parent_key.addForeignKey(fk);
		fk.addAssociatedClass(clazz);
		// no identification key
		migrateAttributes(parent_key, clazz, fk,null,0,false);
	}
	
	private static void processUMLAssociationClass(MIRAssociation source_assoc)
	{
		// Replace the association of an association class by two aggregations
		// between each end class and the association class

		MIRClass actual_class	= source_assoc.getAssociatedClass();
		// The first source role goes to ar0 and the first non-source role to ar1. A second role on
		// the same side fills the other slot, so two source roles give ar0 as the first and ar1 as
		// the second.
		MIRAssociationRole		ar0		= null;
		MIRAssociationRole		ar1		= null;

		// Find the 2 associations roles for the ends of the assoc. class
		for (Iterator arit=source_assoc.getAssociationRoleIterator();arit.hasNext();)
		{
			MIRAssociationRole ar=(MIRAssociationRole)arit.next();
			if (ar.getSource())
			{
				if (ar0==null)
					ar0=ar;
				else
					ar1=ar;
			}
			else
			{
				if (ar1==null)
					ar1=ar;
				else
					ar0=ar;
			}
		}

		if(	ar0 != null && ar1 != null)
		{
			MIRClass 	ar0_class	= null;
			MIRClass	ar1_class	= null;
			
			// Determine the classes at the ends of the association class
			ar0_class = ar0.getAssociatedClass();
			ar1_class = ar1.getAssociatedClass();

			if(ar0_class != null && ar1_class != null)
			{
				// Create the two intermediate associations, copies of the original association
				MIRAssociation a1 = new MIRAssociation(source_assoc);
				a1.setDesignLevel(source_assoc.getDesignLevel());
				a1.setAggregation(true);
				ar1_class.getNamespace().addNamespaceElementUniqueName(a1);
				
				MIRAssociation a2 = new MIRAssociation(source_assoc);
				a2.setDesignLevel(source_assoc.getDesignLevel());
				a2.setAggregation(true);
				ar1_class.getNamespace().addNamespaceElementUniqueName(a2);

				// Create the intermediate association roles
				MIRAssociationRole a1_ar0 = new MIRAssociationRole();
				MIRAssociationRole a1_ar1 = new MIRAssociationRole(ar1);
				a1_ar0.setSource(true);
				a1_ar1.setSource(false);
				a1_ar0.setMultiplicity("1");
				Iterator diagrams = source_assoc.getDiagramIterator();
				while (diagrams.hasNext())
				{
				  a1.addDiagram((MIRDiagram) diagrams.next());
				}
				
				MIRAssociationRole a2_ar0 = new MIRAssociationRole();
				MIRAssociationRole a2_ar1 = new MIRAssociationRole(ar0);
				a2_ar0.setSource(true);
				a2_ar1.setSource(false);
				a2_ar0.setMultiplicity("1");
				diagrams = source_assoc.getDiagramIterator();
				while (diagrams.hasNext())
				{
				  a2.addDiagram((MIRDiagram) diagrams.next());
				}

				// Point roles to new classes and add roles to associations
				a1_ar0.addAssociatedClass(ar0_class);
				a1_ar1.addAssociatedClass(actual_class);
				a1.addAssociationRole(a1_ar0);
				a1.addAssociationRole(a1_ar1);

				a2_ar0.addAssociatedClass(ar1_class);
				a2_ar1.addAssociatedClass(actual_class);
				a2.addAssociationRole(a2_ar0);
				a2.addAssociationRole(a2_ar1);

				// Foreign Keys
				MIRCandidateKey	ar0_pk	= ar0_class.getPrimaryCandidateKey();
				// An end class without a primary key gets no foreign key on the association class,
				// but its aggregation is still built.
				if(ar0_pk != null)
				    createForeignKeyOnMiddleClass(actual_class, ar0_pk, a1_ar1);

				MIRCandidateKey	ar1_pk	= ar1_class.getPrimaryCandidateKey();
				if(ar1_pk != null)
				    createForeignKeyOnMiddleClass(actual_class, ar1_pk, a2_ar1);

				// The old roles and association are deleted only after the copies and foreign keys
				// are built, because a1, a2, a1_ar1 and a2_ar1 were copied from them. If either
				// end has no class, nothing is changed.
				ar0.delete();
				ar1.delete();
				source_assoc.delete();
			}
		}
	}

	public static void processUMLAssociationClasses(MIRStoreModel model)
	{
		// The objects are collected into a set before any association is added or deleted. Each
		// collected object is cast to MIRClass and rewritten only when it has an association.
		Set to_process = (new ObjectCollector(new short[] { 13 })).collect(model);
		for(Object obj : to_process)
		{
			MIRClass clazz = (MIRClass)obj;

			MIRAssociation association = clazz.getAssociation();
			if(association != null)
			{
				processUMLAssociationClass(association);
			}
		}
	}

	public static void processUMLClassTypes(MIRStoreModel model, boolean is_ldm)	  
	{
		//get all the attributes with class type
		Set to_process = (new ObjectCollector(new short[] { 14 })).collect(model);
		MIRAttribute attribute;
		MIRType attribute_type = null;
		
		for (Object obj : to_process)
		{
			attribute = (MIRAttribute)obj;
			attribute_type = attribute.getType();

			// A direct class type becomes a reference with child multiplicity "0..1". An SQL_ARRAY
			// derived type whose array-of type is a class type becomes "0..*". Other types are
			// left untouched.
			if((attribute_type.getElementType() == 66))
			{
				processUMLAttributeClassType(model, attribute, (MIRClassType)attribute_type, is_ldm, "0..1");
			}
			else if((attribute_type.getElementType() == 5)
					&& (attribute_type.getDataType().equals("SQL_ARRAY")))
			{
				attribute_type = getDerivedTypeCollectionOfType((MIRDerivedType)attribute_type);
				if(attribute_type != null && (attribute_type.getElementType() == 66))
				{
					processUMLAttributeClassType(model, attribute, (MIRClassType)attribute_type, is_ldm, "0..*");
				}
			}
		}
	}
	
	/**
	 * The attribute's own class is called parent_clazz and the referenced class child_clazz. The
	 * key lives on the referenced class. If it has none, a new primary key with an "id" column of
	 * the "undefined" base type is created (design level 2 when is_ldm). Otherwise only the first
	 * attribute of the existing primary key is used. The attribute itself then becomes the single
	 * foreign-key column, mapped to that key attribute.
	 */
	private static void processUMLAttributeClassType(MIRStoreModel model, MIRAttribute attribute, MIRClassType attribute_type, boolean is_ldm, String rs_mult)	  
	{
		MIRClass parent_clazz = (MIRClass)attribute.getClassifier();
		MIRClass child_clazz = attribute_type.getAssociatedClass();
		
		//Create the association
		MIRAssociation new_assoc = new MIRAssociation();
		new_assoc.setName(attribute.getName());
		new_assoc.setAggregation(false);
		child_clazz.getNamespace().addNamespaceElementUniqueName(new_assoc);
		
		//Create associations between the two classes
		MIRAssociationRole parent_ar = new MIRAssociationRole();
		MIRAssociationRole child_ar = new MIRAssociationRole();

		parent_ar.setSource(true);
		child_ar.setSource(false);
		parent_ar.setMultiplicity("0..1");
		child_ar.setMultiplicity(rs_mult);

		parent_ar.addAssociatedClass(child_clazz);
		child_ar.addAssociatedClass(parent_clazz);

		new_assoc.addAssociationRole(parent_ar);
		new_assoc.addAssociationRole(child_ar);
		
		MIRAttribute parent_att;
		MIRCandidateKey parent_key;
		MIRBaseType undefined_type = MIRTypeLib.getBaseType(model, "undefined");
		
		//Find the key of the referenced class or add a pk for it
		parent_key = child_clazz.getPrimaryCandidateKey();
		if(parent_key == null)
		{
			//Create key
			parent_key = new MIRCandidateKey();
			parent_key.setUniqueKey(true);
			child_clazz.addKey(parent_key);
			child_clazz.addPrimaryCandidateKey(parent_key);

			//Create pk attribute
			parent_att = new MIRAttribute();
			parent_att.setName("id");
			if(is_ldm)
				parent_att.setDesignLevel((byte)2);
			child_clazz.addFeatureUniqueName(parent_att);
			parent_key.addAttribute(parent_att);
			parent_att.addType(undefined_type);

		} else
		{
			parent_att = parent_key.getAttributes().first();
		}

		//Create foreign key
		MIRForeignKey foreign_key = new MIRForeignKey();
		foreign_key.addAssociatedClass(parent_clazz);
		foreign_key.addAttribute(attribute);
		foreign_key.addCandidateKey(parent_key);
		foreign_key.addAssociationRole(child_ar);
		createARNM(parent_att, attribute, foreign_key,false);

		// The type is swapped last, so the attribute takes the key attribute's type; for a newly
		// created "id" key this is the undefined base type.
		attribute.removeType();
		attribute.addType(parent_att.getType());
	}
	
	/**
	 * Writes the array-of type of a derived type; getDerivedTypeCollectionOfType reads it back,
	 * and processUMLClassTypes relies on that getter for SQL_ARRAY types.
	 */
	public static void setDerivedTypeCollectionOfType(MIRDerivedType derived_type, MIRType a_type)
    {
	  MIRType array_type = a_type;
      derived_type.addArrayOfType(array_type);
	}	

    public static MIRType getDerivedTypeCollectionOfType(MIRDerivedType derived_type)
    {
      MIRType type = null;
      type = derived_type.getArrayOfType();
      return type;
    }	

    /**
     * Columns are matched to file fields by physical name. Unmatched columns are cloned and
     * appended. Every column, whether new or existing, is then added as a source feature of the
     * result of getDestinationOfFeatureMap(feat, true). Null arguments do nothing.
     */
    public static void propagateExternalTableColumnsToFile(MIRClass clazz, MIRFlatTextFile file)
    {
		if(clazz != null && file != null)
		{
			for(Iterator fit = clazz.getFeatures().iterator(); fit.hasNext();)
			{
				MIRFeature feat = (MIRFeature)fit.next();
				MIRFeature mapped_feat;
				String feat_physname = MIRBridgeLib.getPhysicalName(feat);

				mapped_feat = file.getFeature(feat_physname);
				if(mapped_feat == null)
				{
					mapped_feat = (MIRFeature)feat.clone();
					mapped_feat.setNativeId("");
					// The position is the count before adding, so three new fields in an empty
					// file get positions 0, 1 and 2.
					mapped_feat.setPosition((short)file.getFeatureCount());	//append to the previous features
					mapped_feat.addType(feat.getType());
					
					file.addFeature(mapped_feat);
				}
				
				MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(feat, true), mapped_feat);				
			}
		}
	}
	
	/**
	 * Returns null for null arguments, for a foreign key without a candidate key, or when a is not
	 * in the key. The asserts only fire when assertions are enabled; otherwise the if tests give
	 * the same result.
	 */
	public static MIRAttribute getParentAttribute(MIRAttribute a, MIRForeignKey fk)
    {

       if (a == null || fk == null) {
          return null;
       }
    
 
       MIRCandidateKey mirck = fk.getCandidateKey();
       assert mirck != null;
       if (mirck == null){
         return null;
       }
           
       assert fk.containsAttribute(a);
       if (! fk.containsAttribute(a)){
         return null;
       }
   	   MIRAttribute parentAtt = null;
       //get the parent attribute
       for(Iterator i = a.getDestinationOfAssociationRoleNameMapIterator(); i.hasNext();)
       {
         MIRAssociationRoleNameMap arnm = (MIRAssociationRoleNameMap)i.next();
         if(arnm.getForeignKey() == fk)
         {
           parentAtt = arnm.getSourceAttribute();
           break;
         }
       }
   
       // When no map of this foreign key targets a, the fallback is the candidate-key attribute
       // with the same name, or null if there is none. A mapped source outside the candidate key
       // also gives null.
       if(parentAtt == null)
       {
         for(Iterator i = mirck.getAttributeIterator(); i.hasNext();)
         {
           MIRAttribute a2 = (MIRAttribute)i.next();
           if(a2.getName().equals(a.getName()))
           {
             parentAtt = a2;
             break;
           }
         }
   
         return parentAtt;
       } else
       if(mirck.containsAttribute(parentAtt))
       {
         return parentAtt;
       } else
       {
         return null;
       }
    }
    	
}
