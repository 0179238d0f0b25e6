package MITI.bridges.bridgelib;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Iterator;

/**
 * TransformTaskUtils - transformation library for task execution
 * 
 */
public class TransformTaskUtils
{

	/**
	 * Accepts ASCII letters, digits, '_', '#' and '$'. Anything above 'z' is rejected, including
	 * non-ASCII characters. Example: '-' gives false, '$' gives true.
	 */
	public static boolean isSqlNameChar( char ch )
	{
		if ( 'A' <= ch ) {
			if ( 'a' <= ch ) {
				return ch <= 'z';
			}
			if ( ch <= 'Z' ) {
				return true;
			}
			return ch == '_';
		}
		if ( '0' <=ch ) {
			return ch <= '9';
		}
		if ( ch < 0 ) {
			return true;
		}
		return ch == '#' || ch == '$';
	}
	
	public static boolean isSqlNameChars( String name )
	{
		// Scans from the end. An empty name gives true.
		for ( int x = name.length(); x-- > 0; ) {
			if ( !isSqlNameChar( name.charAt( x ) ) ) {
				return false;
			}
		}
		return true;
	}
	
	public static String makeCharsSqlName( String name )
	{
		char[] buf = new char[name.length()];
		name.getChars(0, name.length(), buf, 0);
		boolean isCharsReplaced = false;
		// Each rejected character becomes '_'. Example: "order-id" becomes "order_id" and keeps
		// its length.
		for ( int x = buf.length; x-- > 0;  ) {
			if ( !isSqlNameChar( buf[x] ) ) {
				buf[x] = '_';
				isCharsReplaced = true;
			}
		}
		// When nothing was replaced, the same String instance is returned.
		if ( isCharsReplaced ) return new String( buf );
		return name;
	}
	
	public static MIRClassifierMap newClassMap (
		final MIRTransformationDataSet srcTable1,
		final MIRTransformationDataSet srcTable2,
		final MIRTransformationDataSet dstTable
	)
	{
		MIRClassifierMap result = new MIRClassifierMap();
		result.addSourceClassifier( srcTable1 );
		result.addSourceClassifier( srcTable2 );
		result.addDestinationClassifier( dstTable );
		// srcTable1's parent must be a MIRTransformation. The map stays inside that transformation
		// only when the destination has the same parent; otherwise it goes to the transformation's
		// DI model.
		MIRTransformation transformation = (MIRTransformation) srcTable1.getParent();
		// A trick...
		if ( transformation == (MIRTransformation) dstTable.getParent() )
		{
			transformation.addClassifierMap( result );
		}
		else
		{
			transformation.getDiModel().addClassifierMap( result );
		}
		return result;
	}
	
	/**
	 * Get feature linked to given dest feature.
	 * @param feature destination feature.
	 * @return first source feature, or null if none.
	 */
	public static MIRFeature getSingleSourceFeature( final MIRFeature feature )
	{
		if ( feature == null )
		{
			assert( false );
			return null;
		}

		MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
		
		if ( featureMap != null )
		{
			int count = featureMap.getSourceFeatureCount();
			// With assertions disabled, several sources are tolerated and only the first one is
			// returned.
			assert( count == 1 );
			if ( count > 0 )
			{
				Iterator<?> iter = featureMap.getSourceFeatureIterator();
				return (MIRFeature) iter.next();
			}
		}

		return null;
	}

	/**
	 * Get feature linked to given source feature of a transformation (suitable for 2 stage copy).
	 * @param feature source feature.
	 * @return first destination feature, or null if none.
	 */
	public static MIRFeature getSingleDestFeature( final MIRFeature feature )
	{
		if ( feature == null )
		{
			assert( false );
			return null;
		}

		int count = feature.getSourceOfFeatureMapCount();
 		// Two maps are expected, one per copy stage. Only the destination of the first map
 		// returned by the iterator is used.
 		assert( count == 2 ); // intermediate + final stage
 			
		if ( count > 0 )
		{
			MIRFeatureMap featureMap = feature.getSourceOfFeatureMapIterator().next();
			MIRFeature destFeature = featureMap.getDestinationFeature();
			
			assert( destFeature != null );
			return destFeature;
		}

		return null;
	}

	/**
	 * Get stage table linked to given source table.
	 * @param table1 source table.
	 * @return destination table, or null if none.
	 */
	public static MIRClassifier getSingleDestClass( final MIRClassifier table1 )
	{
		int count = table1.getSourceOfClassifierMapCount(); // source of classifier map linked to table (target of)
 		assert( count == 1 ); // only table map per intermediate stage
		if ( count > 0 )
		{
			MIRClassifierMap tableMap = table1.getSourceOfClassifierMapIterator().next();
			MIRClassifier table2 = tableMap.getDestinationClassifier();
			
			assert( table2 != null );
			return table2;
		}

		return null;
	}
	
	/**
	 * Get source table linked to given stage table (suitable 2 stage copy).
	 * @param table2 stage table.
	 * @return first source table, or null if none.
	 */
	public static MIRClassifier getSingleSourceClass( final MIRClassifier table2 )
	{
		MIRClassifierMap tableMap = table2.getDestinationOfClassifierMap();
		if ( tableMap != null )
		{
			MIRClassifier table1 = tableMap.getSourceClassifierIterator().next();
			assert( table1 != null );
			return table1;
		}

		return null;
	}
	
	/**
	 * Create a Data attribute capable of residing at a data set.
	 * @param attr1 attribute to copy.
	 * @param ds2 data set receiving the copy.
	 * @return the new attribute, or null if attr1 is not a data attribute.
	 */
	public static MIRTransformationDataAttribute newDataAttribute( final MIRFeature attr1, final MIRTransformationDataSet ds2 )
	{
		if ( attr1 instanceof MIRTransformationDataAttribute )
		{
			MIRTransformationDataAttribute attr2 = new MIRTransformationDataAttribute( (MIRTransformationDataAttribute) attr1 );
   		attr2.setName( attr1.getName() );
   		attr2.addType( attr1.getType() );
   		ds2.addFeatureUniqueName( attr2, '_' );
   		
   		return attr2;
		}
		return null;
	}

	/**
	 * Create or reuse existing 1 to 1 feature map to link given features.
	 * 
	 * @param attr1 source feature.
	 * @param attr2 destination feature.
	 * @return the feature map, or null if both features are the same.
	 */
	public static MIRFeatureMap linkFeatures( final MIRFeature attr1, final MIRFeature attr2 )
	{
		if ( attr1 == attr2 ) return null;

		assert( attr1 instanceof MIRTransformationDataAttribute && attr2 instanceof MIRTransformationDataAttribute );
		
		MIRTransformationDataSet ds1 = (MIRTransformationDataSet) attr1.getClassifier();
		assert( ds1 != null && attr1 instanceof MIRTransformationDataAttribute );
		
		MIRTransformationDataSet ds2 = (MIRTransformationDataSet) attr2.getClassifier();
		assert( ds2 != null && attr2 instanceof MIRTransformationDataAttribute );

		MIRClassifierMap classMap = null;
		MIRTransformation trans1 = (MIRTransformation) ds1.getParent();
		MIRTransformation trans2 = (MIRTransformation) ds2.getParent();
		assert( trans1 != null && trans2 != null );
		
		// Same transformation: its own classifier maps are searched. Different transformations:
		// the DI model of trans1 is searched instead.
		MIRDiModel dimodel = ( trans1 == trans2 ) ? null : trans1.getDiModel(); // both tables may be in different transformations in which case we need to check the root model
		
		Iterator<?> iter1;
		MIRClassifierMap anyClassMap = null; // ensures that we at least find single map
		iter1 = ( dimodel == null ) ? trans2.getClassifierMapIterator() : dimodel.getClassifierMapIterator();
		while ( iter1.hasNext() )
		{
			MIRClassifierMap classMap2 = (MIRClassifierMap) iter1.next();
			MIRTransformationDataSet ds2a = (MIRTransformationDataSet) classMap2.getDestinationClassifier();
			if ( ds2a == ds2 )
			{
				Iterator<?> iter2 = classMap2.getSourceClassifierIterator();
				while ( iter2.hasNext() )
				{
					MIRClassifier ds1a = (MIRClassifier) iter2.next();
					if ( ds1a == ds1 )
					{
						classMap = classMap2;
						break;
					}
				}
				// Only used within one transformation. The last map into ds2 seen before a full
				// match is kept.
				if ( dimodel == null ) anyClassMap = classMap2;
			}
			if ( classMap != null ) break;
		}

		if ( classMap == null )
		{
  		if ( anyClassMap != null )
  		{
   			classMap = anyClassMap;
    		// With no map from ds1 to ds2 found, an existing map into ds2 gets ds1 as an extra
    		// source. A new map is created only in the cross-transformation case, or when ds2 has
    		// no map yet.
    		classMap.addSourceClassifier( ds1 ); // try also this "jar"
  		}
  		else
  		{
     		// The second source is passed as null, so the map has a single source table.
     		classMap = newClassMap( ds1, null, ds2 );
  		}
		}
		
		
		MIRFeatureMap featureMap1 = null;
		MIRFeatureMap featureMap = null;
		
		iter1 = classMap.getFeatureMapIterator();
		while ( iter1.hasNext() )
		{
			MIRFeatureMap featureMap2 = (MIRFeatureMap) iter1.next();
			MIRFeature attra2 = featureMap2.getDestinationFeature();
			if ( attra2 == attr2 )
			{
				// Remembers a map that already targets attr2, so it can be reused if no map also
				// has attr1 as a source.
				if ( attra2 != null ) featureMap1 = featureMap2;

				Iterator<?> iter2 = featureMap2.getSourceFeatureIterator();
				while ( iter2.hasNext() )
				{
					MIRFeature attra1 = (MIRFeature) iter2.next();
					if ( attra1 == attr1 )
					{
						featureMap = featureMap2;
						break;
					}
				}
			}
			if ( featureMap != null ) break;
		}

		if ( featureMap == null )
		{
  		if ( featureMap1 != null )
  		{
  			featureMap = featureMap1;
  		}
  		else
  		{
  			featureMap = new MIRFeatureMap();
  			featureMap.addDestinationFeature( attr2 );
  			classMap.addFeatureMap( featureMap );
  		}
		
  		// attr1 is added only when no map had it as a source yet, so repeated calls do not add
  		// duplicate sources.
  		featureMap.addSourceFeature( attr1 );
		}
		
		return featureMap;
	}
	
	/**
	 * Get named udp value from Transformation control special properties if it is defined.
	 * Get the value as it would be defined to udp of transformation not the reference inherited.
	 * 
	 * @param trans transformation to read the udp from.
	 * @param udpName name of the udp.
	 * @return udp value as it would be defined on udp of transformation or empty string.
	 */
	public static String getTransformationUdp( final MIRTransformation trans, final String udpName )
	{
		// Get Transformation Control section special properties Sessionunittrans = true/false
		MIRElement element = trans;
		while ( ((MIRObject)element).getParent() != null && !( element instanceof MIRMappingModel ) ) element = ((MIRObject)element).getParent();
		// The walk stops at the first MIRMappingModel ancestor, or at the root if there is none.
		// The property type is looked up on that element.
		assert( element instanceof MIRMappingModel );
		MIRPropertyValue value = null;
		MIRPropertyType udp = MIRUdpLib.fetchPropertyType( (MIRObject) element, (short) 79, udpName, (byte) 2, "Transformation Control", "", "varchar", false );
		if ( udp == null )
		{
			return "";
		}
		else
		{
			// check if udp is defined on mapping level.
			value = MIRUdpLib.getPropertyValue( udp, trans );
			// The value is read from trans itself. An undefined property type or a missing value
			// both give "".
			if ( value == null ) return "";
			return value.getValue();
		}
	}
}
