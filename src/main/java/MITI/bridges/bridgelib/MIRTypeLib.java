package MITI.bridges.bridgelib;

import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRConcreteType;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRIdentity;
import MITI.sdk.MIRModel;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.MIR_Object;

import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIRTypeLib - Bridge Framework Utility class for type management.
 * 
 */
public class MIRTypeLib
{
	/**
	 * Factorize the types of the model.
	 * @param model the model whose types we factorize.
	 */
	public static void factorizeTypes( MIRModel model ) { factorizeTypes( model, false, false ); }

	/**
	 * Factorize the types of the model.
	 * @param model the model whose types we factorize.
	 * @param destructive is it ok to factorize user defined types.
	 * @param includeBase do we want to factorize also the base types.
	 */
	@SuppressWarnings("unchecked")
	public static void factorizeTypes( MIRModel model, boolean destructive, boolean  includeBase )
	{
		// Factorize base types first, as they can be the basis for other derived types.
		if ( includeBase )
		{
			// Snapshot the element type 4 types first, because the model's type list changes while
			// merged types are removed below.
			HashSet<MIRType> baseTypes = new HashSet<MIRType>();
			HashSet<MIRType> typesToRemove = new HashSet<MIRType>();
			for ( MIRType type : model.getTypes() ) { if ( type.getElementType() == 4) { baseTypes.add(type); } }

			// Find types which are equivalent.
			for ( MIRType baseType : baseTypes )
			{
				// The snapshot can still hold types that were removed from the model earlier in
				// this loop; a type with no model is skipped.
				if ( baseType.getModel() == null ) continue;
				HashSet<MIRType> equivalentBaseTypes = findEquivalentTypes( baseType, model, destructive, true );

				// Remove them from the model.
				for ( MIRType removed : equivalentBaseTypes ) { model.removeType( removed );}

				// Collected here and deleted only after every removal, so each pass of the loop
				// compares against types that still exist.
				typesToRemove.addAll( equivalentBaseTypes );
			}

			// Delete types, but only after we have removed all of them.
			for ( MIRType toRemove : typesToRemove ) { toRemove.delete(); }
		}

		HashSet<MIRType> derivedTypes = new HashSet<MIRType>();
		HashSet<MIRType> typesToRemove = new HashSet<MIRType>();
		// This snapshot takes every element type except 6, base types included. A base type is
		// only merged with other base types when includeBase is set (see the next call).
		for ( MIRType type : model.getTypes() ) { if ( type.getElementType() != 6) { derivedTypes.add(type); } }

		// Find types which are equivalent.
		for ( MIRType type : derivedTypes )
		{
			if ( type.getModel() == null ) continue;
			// includeBase is passed as true only for element type 4 types, and only when the
			// caller asked for it. Otherwise only element type 5 types are merged into this one.
			HashSet<MIRType> equivalentTypes = findEquivalentTypes( type, model, destructive,  includeBase && type.getElementType() == 4 );

			// Remove them from the model.
			for ( MIRType removed : equivalentTypes ) { model.removeType( removed );}

			typesToRemove.addAll( equivalentTypes );
		}

		// Delete types, but only after we have removed all of them.
		for ( MIRType toRemove : typesToRemove ) { toRemove.delete(); }
	}

	/**
	 * Find candidates for doing factorization.
	 * @param type the type which to compare to.
	 * @param model where to find the types for factorization.
	 * @param destructive is it ok to factorize user defined types.
	 * @param includeBase do we want to factorize also the base types.
	 * @return set of equivalent but not removed types.
	 */
	private static HashSet<MIRType> findEquivalentTypes( MIRType type, MIRModel model, boolean destructive, boolean includeBase )
	{
		HashSet<MIRType> result = new HashSet<MIRType>();

		// Try to match the base type for factorization.
		for ( MIRType other : model.getTypes() )
			if ( other != type )
				if ( canFactorizeTypes( type, other, destructive, includeBase ) )
				{
					// References are moved onto type before other is returned. The caller removes
					// other from the model and deletes it afterwards.
					factorizeTypes( type, other );
					result.add( other );
				}

		return result;
	}

	/**
	 * Check if two types can be factorized.
	 * @param type the to be factorized.
	 * @param other other type.
	 * @param destructive is it ok to factorize user defined types.
	 * @param includeBase do we want to factorize also the base types.
	 * @return true if they can and false if not.
	 */
	private static boolean canFactorizeTypes( MIRType type, MIRType other, boolean destructive, boolean includeBase )
	{
		// No base types.
		if ( !includeBase && other.getElementType() != 5 ) return false;
		
		// No user defined types.
		if ( !destructive && other.getUserDefined() ) return false;

		// Check for identical.
		if ( equivalentTypes( other, type ) == false ) return false;

    // for derived types either the higher level or toplevel must be contained in the other
		if ( type.getElementType() == 5 && other.getElementType() == 5 )
		{
			MIRDerivedType typeD = (MIRDerivedType) type;
			MIRDerivedType otherD = (MIRDerivedType) other;

			// Two derived types merge only if type contains other, or both derive from the same
			// concrete type.
			if ( !typeD.containsDerivedType(otherD) && otherD.getDerivedFromConcreteType() != typeD.getDerivedFromConcreteType()) return false;
		}

		return true;
	}

	/**
	 * Execute factorization on types.
	 * @param type the to be factorized.
	 * @param other other type.
	 */
	private static void factorizeTypes( MIRType type, MIRType other )
	{
		// Move features and arguments to have new type.
		while ( other.getFeatureIterator().hasNext() )
		{
			// A fresh iterator is taken on each pass. The loop ends only because removeType takes
			// the feature off other's list; if it did not, this would never stop.
			MIRFeature feature = other.getFeatureIterator().next();
			
			feature.removeType();
			feature.addType(type);
		}
		
		while ( other.getArgumentIterator().hasNext() )
		{
			MIRArgument arg = other.getArgumentIterator().next();
			
			arg.removeType();
			arg.addType(type);
		}
		
		while ( other.getOperationIterator().hasNext() )
		{
			MIROperation op = other.getOperationIterator().next();
			
			op.removeReturnType();
			op.addReturnType( type );
		}
    
    // Derived types are moved only when both sides are concrete types.
    if (other instanceof MIRConcreteType && type instanceof MIRConcreteType) {
      while (((MIRConcreteType) other).getDerivedTypeIterator().hasNext()) {
        MIRDerivedType derivedType = ((MIRConcreteType) other).getDerivedTypeIterator().next();
        ((MIRConcreteType) other).removeDerivedType(derivedType);
        ((MIRConcreteType) type).addDerivedType(derivedType);
      }
    }

    while ( other.getAliasTypeIterator().hasNext() )
		{
			MIRAliasType aliasType = other.getAliasTypeIterator().next();
			
			other.removeAliasType(aliasType);
			type.addAliasType(aliasType);
		}
		
		while ( other.getArrayTypeOfDerivedTypeIterator().hasNext() )
		{
			MIRDerivedType arrayType = other.getArrayTypeOfDerivedTypeIterator().next();
			
			other.removeArrayTypeOfDerivedType(arrayType);
			type.addArrayTypeOfDerivedType(arrayType);
		}
	}

	/**
	 * Check if two types are equivalent. Only the important aspects of
	 * the types are checked.
	 * @param type the type which to compare to.
	 * @param other the type which to compare from.
	 * @return true if they are equivalent false if not.
	 * 
	 * NOTE: This has quite many checks, so more easier implementation to do, would just to type.isSimilar( other )
	 * And just leave mangled state out from comparison, as other techincal fields included has same semantics.
	 */
	private static boolean equivalentTypes( MIRType type, MIRType other )
	{
		MIRType actualType = type.getActualType();
		MIRType actualOtherType = other.getActualType();

		short t1type = type.getElementType();
		short t2type = other.getElementType();

		// Check classification.
		if ( actualType.getAssociatedBusinessRuleCount() != actualOtherType.getAssociatedBusinessRuleCount() )
			return false;

		// Check classification. Order does not matter
		for ( MIRBusinessRule equBusinessRule : actualType.getAssociatedBusinessRules() ) if ( !actualOtherType.containsAssociatedBusinessRule( equBusinessRule ) ) return false;
		
		if ( t1type == t2type )
		{
			// Element type 5 values are cast to MIRDerivedType here. Identity, array type and the
			// ordered type values must all match before the general similarity check runs.
			if ( t1type == 5 )
			{
				// Advanced checks for derived types.
				MIRDerivedType derivedType = (MIRDerivedType)actualType;
				MIRDerivedType derivedOtherType = (MIRDerivedType)actualOtherType;
	
				MIRIdentity id1 = derivedType.getIdentity();
				MIRIdentity id2 = derivedOtherType.getIdentity();
				// Identities match when both are null, or when both are present and similar. A
				// null on one side only never matches.
				boolean sameIds = ( ( id1 == null && id2 == null ) || ( ( id1 != null && id2 != null ) && id1.isSimilar( id2 ) ) );
				if ( !sameIds ) return false;
					
				// Check that array-type is the same.
				if ( derivedType.getArrayOfType() != derivedOtherType.getArrayOfType() ) return false;
				
				// Check type values.
				if ( derivedType.getTypeValueCount() != derivedOtherType.getTypeValueCount() ) return false;
				
				// The counts are already equal, so both iterators run out together and values are
				// compared strictly by position.
				Iterator<?> i1 = derivedType.getTypeValueByPosition().iterator();
				Iterator<?> i2 = derivedOtherType.getTypeValueByPosition().iterator();
				while ( i1.hasNext() && i2.hasNext() )
				{
					MIRTypeValue tv1 = (MIRTypeValue)i1.next();
					MIRTypeValue tv2 = (MIRTypeValue)i2.next();
					if ( !tv1.isSimilar( tv2 ) ) return false;
				}
				
        return derivedType.isSimilar( derivedOtherType );
			}
			else if ( t1type == 4 )
			{
				// Advanced checks for basic types.
        return actualType.isSimilar( actualOtherType );
			}
		}

		// Switch so that base type if any is in t2.
		if ( t2type == 4 )
		{
			// After the swap, actualOtherType is the side that is not element type 4. It is the
			// one checked and cast to MIRDerivedType below.
			MIRType tmp = actualType;
			actualType = actualOtherType;
			actualOtherType = tmp;
			
			// no need to switch the actual type values t1type & t2type are not used below
		}
		
		// For base types we compare base types with derived types.
		if ( actualOtherType.getInitialValue().isEmpty() &&
		     actualOtherType.getLowerBound().isEmpty() &&
		     actualOtherType.getNativeLogicalDataType().isEmpty() &&
		     actualOtherType.getTypeValueCount() == 0 &&
		     actualOtherType.getUpperBound().isEmpty() &&
		     !actualOtherType.getUserDefined() &&
		     !actualOtherType.getUserDataType() &&
		     MIR_Object.isSimilar( actualType, actualOtherType, (short) 50 )
       )
		{
			// basic types dont have the specific derived type attributes
			MIRDerivedType derivedType = (MIRDerivedType) actualOtherType;
			// A derived type counts as equal to a base type only if it adds no restriction of its
			// own: no exclusive bounds, pattern, identity or array type.
			if ( !derivedType.getLowerBoundExclusive() &&
			     !derivedType.getUpperBoundExclusive() &&
			     derivedType.getPattern().isEmpty() &&
			     derivedType.getIdentity() == null &&
			     derivedType.getArrayOfType() == null
			) return true;
		}
		// now the t1type == t2type == BASIC is not coming here

		return false;
	}
	
	/**
	 * Get type from model if it exists.
	 * @param model the model to get it from.
	 * @param typeName the name of the type.
	 * @param elementType expected element type.
	 * @return type if found or null.
	 */
	public static MIRType getType( MIRModel model, String typeName, short elementType )
	{
		// This lookup is by name alone and returns one type. A name can also belong to types of
		// other element types.
		MIRType result = model.getType( typeName );
		if ( result == null ) return null;
		
		// Optimize direct case!
		if ( elementType == result.getElementType() ) return result;
		
		// Do the slow case (type+elementType).
		Iterator<?> iter = model.getTypeIterator();
		// Slow path: for example, "undefined" may first resolve to a type of element type 5 while
		// an element type 4 type with the same name also exists.
		while ( iter.hasNext() )
		{
			MIRType type = (MIRType)iter.next();
			if ( type.getElementType() == elementType && type.getName().equals( typeName ) ) return type; 
		}
		
		return null;
	}
	
	/**
	 * Create base type.
	 * @param name of the base type.
	 * @return created base type, or null if the name is null or empty.
	 */
	public static MIRBaseType createBaseType( String name )
	{
		if ( name == null || name.isEmpty() ) return null;
		
		// The name is mapped through the base type list. The physical name is set to the same data
		// type name.
		String dataType = MIRBaseTypeList.getDataTypeName( name );
		
		MIRBaseType baseType = new MIRBaseType();
		baseType.setName( name );
		baseType.setDataType( dataType );
		baseType.setPhysicalName( dataType );
        
		return baseType;
	}
	
	/**
	 * Check if we already have this type, if not we create it.
	 * @param model the model to get the type from.
	 * @param typeName type name.
	 * @return base type.
	 */
	public static MIRBaseType getBaseType( MIRModel model, String typeName )
	{
    //
    // Search through all types.
    // Return existing base type if found, otherwise create and add it.  
    //   

		MIRBaseType baseType = (MIRBaseType)getType( model, typeName, (short) 4 );
		// A missing type is created and added, so later calls with the same name find and reuse
		// it.
		if ( baseType == null )
		{
			baseType = createBaseType( typeName );
			model.addType( baseType );
    }
    
    return baseType;
 	}

	/**
	 * Get undefined type. Handle with care...
	 * @param model the model where to get it from.
	 * @return undefined type.
	 */
	public static MIRBaseType getUndefinedBaseType( MIRModel model )
	{
    // NOTE: using only model.getType( "undefined" ); is not allowed... use this utility function.
		return getBaseType( model, "undefined" );
	}
}
