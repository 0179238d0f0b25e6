/*
 * Checks SQL Server type conversion in both directions, the fallback to a listed version, a tool
 * mapping reached through a store alias, and how a SQL type text splits into name, length and
 * scale.
 */
package MITI.bridges.datatypelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.bridges.datatypelib.MIRDataTypeLib.MIRParsedType;
import MITI.sdk.MIRDerivedType;

/** Runs on the mapping files of src/main/mimb-home/conf/MIRDataTypeMapping (-Dmimb.home). */
public class MIRDataTypeConverterTest
{
	@Test
	public void unlistedVersionUsesTheClosestLowerOne() throws Exception
	{
		// SQL Server 2012 is not listed: 2008 (10.0.0) applies, and 2005 (9.0.0) for what 2008 does not change
		MIRDataTypeConverter converter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER", 11, 0, 0));
		assertEquals("MICROSOFT SQL SERVER 10.0.0", converter.getTargetDataStore().toString());

		// The derived type is named from base name, length and scale (decimal_10_2) and maps to
		// SQL_DECIMAL.
		MIRDerivedType decimal = converter.getImportType("decimal", 10, 2, "DECIMAL(10,2)");
		assertEquals("SQL_DECIMAL", decimal.getDataType());
		assertEquals("decimal_10_2", decimal.getName());
		assertEquals("SQL_DATE", converter.getImportTypeName("DATE"));
		// A type with no mapping in the versions consulted gives undefined.
		assertEquals("undefined", converter.getImportTypeName("GEOGRAPHY"));

		ExportDataTypeInfo export = converter.getExportType(decimal);
		assertEquals("DECIMAL", export.getStoreDatatype());
		assertTrue(export.getHasLength() && export.getHasScale());
		assertEquals("DATE", converter.getExportTypeName("SQL_DATE"));
		// Version 9.5.0 falls back to 9.0.0, where SQL_DATE exports as DATETIME instead of the
		// DATE of 10.0.0.
		assertEquals("DATETIME", new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER", 9, 5, 0))
				.getExportTypeName("SQL_DATE"));
	}

	@Test
	public void toolMappingIsFoundThroughAnAliasOfTheStore() throws Exception
	{
		// The store is given as Sql Server rather than MICROSOFT SQL SERVER, and the SSIS mapping
		// is still found for it.
		MIRDataTypeConverter ssis = new MIRDataTypeConverter(new MIRDataStoreVersion("Sql Server", 10, 0, 0), "MICROSOFT SSIS");
		assertEquals("DT_WSTR", ssis.getExportTypeName("SQL_WVARCHAR"));
		assertEquals("SQL_INTEGER", ssis.getImportTypeName("DT_I4"));
	}

	@Test
	public void sqlTypeIsSplitIntoNameLengthAndScale()
	{
		MIRParsedType type = MIRParsedType.parseSqlType("DECIMAL(10,2)");
		assertEquals("DECIMAL", type.getTypeName());
		assertEquals("10", type.getLength());
		assertEquals("2", type.getScale());
	}
}
