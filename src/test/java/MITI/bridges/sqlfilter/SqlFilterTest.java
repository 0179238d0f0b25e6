/*
 * Checks the filter syntax read by SqlFilterParser through two printers. SqlFilterPrinter renders
 * a SQL condition on a given column, and JdbcSqlFilterPrinter tests single names directly. Items
 * are separated by a comma or semicolon, may be quoted, use % as a wildcard and can be excluded
 * with NOT.
 */
package MITI.bridges.sqlfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.bridges.sqlfilter.SqlFilterPrinter.TargetType;

public class SqlFilterTest
{
	@Test
	public void namesQuotedNamePatternAndNot()
	{
		SqlFilterParser parser = new SqlFilterParser("CUSTOMER, 'Order Lines', SALES%, NOT SYS%LOG");

		// The expected fragment starts with " AND ", lists the LIKE patterns before the IN list of
		// exact names, and adds the NOT items after them.
		assertEquals(" AND ((TABLE_NAME LIKE 'SALES%' OR TABLE_NAME IN('CUSTOMER','Order Lines')) AND NOT (TABLE_NAME LIKE 'SYS%LOG'))",
				new SqlFilterPrinter(parser, TargetType.Table).getSQLFilter("TABLE_NAME"));

		JdbcSqlFilterPrinter jdbc = new JdbcSqlFilterPrinter(parser, TargetType.Table);
		assertTrue(jdbc.isPrinted("CUSTOMER"));
		assertTrue(jdbc.isPrinted("Order Lines"));
		// SALES_2020 matches SALES%, and SYS_AUDIT_LOG matches the excluded SYS%LOG.
		assertTrue(jdbc.isPrinted("SALES_2020"));
		assertFalse(jdbc.isPrinted("SYS_AUDIT_LOG"));
	}

	@Test
	public void positiveItemsOnlyLeaveOtherNamesOut()
	{
		JdbcSqlFilterPrinter jdbc = new JdbcSqlFilterPrinter(new SqlFilterParser("CUSTOMER; A%B"), TargetType.Schema);
		// AXB matches A%B, while OTHER matches no item. Once positive items exist, any name
		// outside them is dropped.
		assertTrue(jdbc.isPrinted("AXB"));
		assertFalse(jdbc.isPrinted("OTHER"));
	}

	@Test
	public void percentAloneFiltersNothing()
	{
		SqlFilterParser parser = new SqlFilterParser(" % ");
		// A lone %, even with spaces around it, gives an empty fragment and lets every name
		// through.
		assertEquals("", new SqlFilterPrinter(parser, TargetType.Schema).getSQLFilter("OWNER"));
		assertTrue(new JdbcSqlFilterPrinter(parser, TargetType.Schema).isPrinted("ANY"));
	}
}
