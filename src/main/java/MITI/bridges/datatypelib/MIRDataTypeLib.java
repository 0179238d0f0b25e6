package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRSystemPackage;

import java.util.ArrayList;

public class MIRDataTypeLib
{
	// Helper method to eliminate empty checks for string
	public static boolean isEmpty(String str)
	{
		return (str == null || str.length() == 0);
	}
	
	// Get datastore conversion for system package	
	public static MIRDataStoreVersion getDataStore(MIRSystemPackage sp) 
	{
		if(sp != null)
		{
			MIRDataStoreVersion dsv = new MIRDataStoreVersion(sp.getSystemType(),sp.getSystemMajorVersion(),sp.getSystemMinorVersion(),sp.getSystemReleaseVersion());
						
			if(dsv.isValid()) 
			{
				return dsv;			
			}
						
			dsv = getMappedDataStoreVersion(sp.getSystemTypeOld());
			if(dsv.isValid())
			{
				return dsv;
			}						
		}
						
		return new MIRDataStoreVersion();
	}

	// Set system package with data store information
	public static boolean setDataStore(MIRSystemPackage sp, MIRDataStoreVersion dsv) 
	{
		if(sp != null && dsv != null && dsv.isValid())
		{					
			sp.setSystemType(dsv.getDataStoreType());
			sp.setSystemMajorVersion(dsv.getMajorVersion());
			sp.setSystemMinorVersion(dsv.getMinorVersion());
			sp.setSystemReleaseVersion(dsv.getReleaseVersion());
			
			return true;
		}
			
		return false;
	}
		
	// Map old system names to MIR product type and version
	public static MIRDataStoreVersion getMappedDataStoreVersion(String system) 
	{
		MIRDataStoreVersion dsv = MIRSystemTypeHandler.versionMap.get(system);
		if(dsv == null)
		{
			dsv = new MIRDataStoreVersion();
		}
		
		return dsv;
	}
	
	public static class MIRParsedType 
	{
		private String name;
		private String length;
		private String scale;
		private String nativeDataType;
		private boolean isCollection;
		private String collectionElement;
		private MIRParsedType collectionElementType; 
		
		private MIRParsedType() 
		{
			name = "";
			length = "";
			scale = "";
			nativeDataType = "";
			isCollection = false;
			collectionElement = "";
			collectionElementType = null;
		}
		
		private void setTypeName(String name)
		{
			this.name = (name != null) ? name.trim() : "";
		}
		
		public String getTypeName() 
		{
			return name;
		}
				
		public void setLength(String length)
		{
			this.length = (length != null) ? length.trim() : "";
		}
		
		public String getLength() 
		{
			return length;
		}
		
		public void setScale(String scale)
		{
			this.scale = (scale != null) ? scale.trim() : "";
		}
		
		public String getScale() 
		{
			return scale;
		}
		
		public void setNativeDataType(String nativeDataType)
		{
			this.nativeDataType = (nativeDataType != null) ? nativeDataType.trim() : "";
		}
		
		public String getNativeDataType() 
		{
			return nativeDataType;
		}
		
		public void setCollection(boolean isCollection)
		{
			this.isCollection = isCollection;
		}

		public boolean getCollection() 
		{
			return isCollection;
		}
		
		public void setCollectionElement(String collectionElement)
		{
			this.collectionElement = (collectionElement != null) ? collectionElement.trim() : "";
		}
		
		public String getCollectionElement()
		{
			return collectionElement;
		}
		
		public void setCollectionElementType(MIRParsedType collectionElementType)
		{
			this.collectionElementType = collectionElementType;
		}

		public MIRParsedType getCollectionElementType() 
		{
			return collectionElementType;
		}
		
		public int getIntLength() throws NumberFormatException
		{
			if(length.equals(""))
				return 0;
			else
				return Integer.parseInt(length);
		}
		
		public int getIntScale() throws NumberFormatException
		{
			if(scale.equals(""))
				return 0;
			else
				return Integer.parseInt(scale);
		}
		
		private static String ORACLE_COLLECTION[] = { "VARRAY", "VARYING ARRAY", "TABLE" };
		private static String INFORMIX_COLLECTION[] = { "LIST", "MULTISET", "SET" };
		private static String POSTGRESQL_COLLECTION[] = { "ARRAY", "[" };
		
		public static MIRParsedType parseSqlType(String sqlType, String dbType) 
		{
			/**
			 * Only collection data types are parsed here; any other type
			 * falls back to parseSqlType(String).
			 */	
			
			if(dbType.equals("ORACLE")) 
			{				
				String of = " OF ";
				
				for(String type: ORACLE_COLLECTION) 
				{
					// Check if the data type begins with the collection type
					if(sqlType.toUpperCase().startsWith(type) && sqlType.length() > type.length())						
					{
						int ofIndex = sqlType.toUpperCase().indexOf(of);
						
						// Data type contains OF, thus it is a collection type
						if (ofIndex != -1) 
						{
							String dataType = "";
							String length = "";							
							
							// Get the length of the collection
							String beforeOfSub = sqlType.substring(type.length(), ofIndex);
							int startBracket = beforeOfSub.indexOf('(');
							int endBracket = beforeOfSub.indexOf(')');
							
							if(startBracket != -1 && endBracket != -1)
								length = beforeOfSub.substring(startBracket+1, endBracket);
							
							// Get name of the data type for each element of the collection
							dataType = sqlType.substring(ofIndex+of.length(), sqlType.length());
							
							// Generate MIR Parsed Type for the collection data type
							MIRParsedType sqlParser = new MIRParsedType();
							
							sqlParser.setTypeName(ORACLE_COLLECTION[0]);
							length = checkDigits(length);
							sqlParser.setLength(length);
							sqlParser.setNativeDataType(sqlType);
							sqlParser.setCollection(true);
							sqlParser.setCollectionElement(dataType);
							sqlParser.setCollectionElementType(parseSqlType(dataType));
											
							// Return the collection type
							return sqlParser;	
						}
					}							
				}
			}
			else if(dbType.equals("INFORMIX")) 
			{
				for(String type : INFORMIX_COLLECTION) 
				{
					// Check if the data type begins with the collection type
					if(sqlType.toUpperCase().startsWith(type) && sqlType.length() > type.length())						
					{
						char openBracket = sqlType.charAt(type.length());
						int closeBracket = sqlType.lastIndexOf(")");
						
						// Data type contains the collection type followed by open bracket and closed bracket at the end, then it is a collection
						// e.g., SET(<type>)
						if(openBracket == '(' && closeBracket != -1) 
						{
							String dataType = sqlType.substring(type.length()+1, closeBracket);
							
							// Generate MIR Parsed Type for the collection data type
							MIRParsedType sqlParser = new MIRParsedType();
							
							sqlParser.setTypeName(type);
							sqlParser.setNativeDataType(sqlType);
							sqlParser.setCollection(true);
							sqlParser.setCollectionElement(dataType);
							sqlParser.setCollectionElementType(parseSqlType(dataType, dbType));
											
							// Return the collection type
							return sqlParser;	
						}
					}					
				}
			}
			else if(dbType.equals("POSTGRESQL")) 
			{
				for(String type: POSTGRESQL_COLLECTION) 
				{
					String dataType = "";
					String collectionType = "";
					String length = "";
					
					int index = sqlType.indexOf(type);
					
					if(index != -1) 
					{
						collectionType = POSTGRESQL_COLLECTION[0];
						dataType = sqlType.substring(0,index).trim();
						
						int startBracket = sqlType.indexOf("[");
						int endBracket = sqlType.indexOf("]");
						
						if(startBracket != -1 && endBracket != -1) 
						{
							length = sqlType.substring(startBracket+1, endBracket);
						}						
					}
					
					if(!collectionType.isEmpty()) 
					{
						// Generate MIR Parsed Type for collection data type
						MIRParsedType sqlParser = new MIRParsedType();
						
						sqlParser.setTypeName(collectionType);
						length = checkDigits(length);
						sqlParser.setLength(length);
						sqlParser.setNativeDataType(sqlType);
						sqlParser.setCollection(true);
						sqlParser.setCollectionElement(dataType);
						sqlParser.setCollectionElementType(parseSqlType(dataType));
										
						// Return the collection type
						return sqlParser;	
					}
				}
			}
			
			return parseSqlType(sqlType);
		}
		
		public static MIRParsedType parseSqlType(String sqlType) 
		{
			MIRParsedType sqlParser = new MIRParsedType();
			
			String datatype = "";
			String length = "";
			String scale= "";
						
			// index of the first (
			int left = sqlType.indexOf('(');
			
			if(left != -1) 
			{		
				datatype = sqlType.substring(0,left).trim();
				
				int indexComma, right;
				
				String temp = sqlType.substring(left+1, sqlType.length());
				
				// index of the first )
				right = temp.indexOf(')');
			
				// index of the first comma in temp substring
				indexComma = temp.indexOf(',');
								
				// comma and right paren:  check if comma is before or after right paren
				if(indexComma != -1 && right != -1) 
				{											
					// datatype has form: type(length,scale)
					if(indexComma < right) 
					{
						length = temp.substring(0,indexComma);
						scale = temp.substring(indexComma+1,right);
						datatype += temp.substring(right+1);								
					}
					// datatype has form: type(length)++(scale)
					else
					{
						length = temp.substring(0,right);
						scale = "";
						datatype += temp.substring(indexComma+1);
					}								
				}
				// comma and no right paren:  if there is no right paren and a comma exists, assume datatype is of form type(length, scale
				else if(indexComma != -1 && right == -1) 
				{
					length = temp.substring(0,indexComma);
					scale = temp.substring(indexComma+1);
				}
				// right paren and no comma:  check if data type is a simple type or a hybrid of types
				else if(indexComma == -1 && right != -1) 
				{
					// simple data type
					length = temp.substring(0,right);
					
					// Check rest of the type if it contains other parenthesis 
					// --to handle type of Informix (e.g, MULTISET(DATETIME(YEAR to HOUR))) that contains another parenthesis after closing parent
					String rightStr = temp.substring(right+1);
					
					if(rightStr != null)
					{
						int left2 = rightStr.indexOf('(');
						
						if(left2 != -1)
						{
							datatype += rightStr.substring(0,left2);
							
							int right2 = rightStr.indexOf(')', left2);
							
							if(right2 != -1)
							{
								scale = rightStr.substring(left2+1,right2);
								datatype += rightStr.substring(right2+1);
							}
							else
								scale = rightStr.substring(left2+1);
						}
						else
							datatype += rightStr;
					}
					
				}
				// no comma and no right paren:  missing length (simple data type)
				else if(indexComma == -1 && right == -1) 
				{
					length = temp;
				}
				
				// set final results of data type
				sqlParser.setTypeName(datatype);
				length = checkDigits(length);
				sqlParser.setLength(length);
				scale = checkDigits(scale);
				sqlParser.setScale(scale);	
			}
			else 
			{
				sqlParser.setTypeName(sqlType);
				sqlParser.setLength("");
				sqlParser.setScale("");
			}
			
			return sqlParser;
		}
	}
	
	// parse real length if there are characters in length: keeps the first run of digits
	private static String checkDigits(String length) 
	{
		String tempLength = "";
		
		if(length != null && !length.isEmpty()) 
		{
			int i=0;
			
			// going through the length attribute
			while (i<length.length()) 
			{
				char l = length.charAt(i);
				
				// length attribute at ith value is a digit, concatenate digit to string tempLength and increment i
				if (Character.isDigit(l)) 
				{
					tempLength += l;
					i++;
				}
				// tempLength is not empty and not a digit, so finished pre-processing of length
				else if (!tempLength.isEmpty()) 
				{
					i = length.length();
				}
				// tempLength is empty, need to get to begin getting the digits
				else 
				{
					i++;
				}
			}
			
		}
		
		return tempLength;
	}
	
	public static String extractDataType(String dataTypeVal) 
	{
		if(isEmpty(dataTypeVal))
		{
			return dataTypeVal;
		}
		
		MIRParsedType parsedType = MIRParsedType.parseSqlType(dataTypeVal);
		return parsedType.getTypeName();
	}
	
	static int findClosestVersionIndex(ArrayList<MIRDataStoreVersion> versionArray, MIRDataStoreVersion dataStoreVersion) throws MIRException
	{
		if(dataStoreVersion == null || !dataStoreVersion.isValid())
		{
			return -1;
		}
		
		int arraySize = versionArray.size();
		if(arraySize == 0)
		{
			return -1;
		}
		
		if(versionArray.get(0).compareTo(dataStoreVersion) >= 0)
		{
			return 0;
		}
	
		if(versionArray.get(arraySize-1).compareTo(dataStoreVersion) <= 0)
		{
			return arraySize-1;
		}
		
		int prevIndex = 0;
		
		for(int currIndex = 1; currIndex < arraySize; currIndex++)
		{
			MIRDataStoreVersion currDSV = versionArray.get(currIndex);
			
			int currResult = currDSV.compareTo(dataStoreVersion);
			
			if(currResult == 0)
			{
				return currIndex;
			}
			else if(currResult < 0)
			{
				prevIndex = currIndex;
			}
			else
			{
				MIRDataStoreVersion prevDSV = versionArray.get(prevIndex);
				//if previous version is older major version and current version is newer major
				if(prevDSV.getMajorVersion() < currDSV.getMajorVersion() && dataStoreVersion.getMajorVersion() == currDSV.getMajorVersion())
				{
					return currIndex;
				}
				else if(prevDSV.compareTo(dataStoreVersion) < 0)
				{
					return prevIndex;
				}
				break;
			}
			
		}
		
		throw new MIRException(DTLIB.NO_DATASTORE_VERSION.getMessage(dataStoreVersion.toString()));
	}
}
