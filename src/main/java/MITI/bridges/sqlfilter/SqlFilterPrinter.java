/*
 * Builds a SQL WHERE fragment from parsed filter items, with a token such as @@TABLE in place of
 * the column. The constructor picks the target name and token from TargetType. print then groups
 * the items into positive and negative LIKE and IN sets and joins them into a template once.
 * getSQLFilter later substitutes a real column expression for the token.
 */
package MITI.bridges.sqlfilter;

import MITI.bridges.sqlfilter.SqlFilterParser.FilterItem;
import MITI.bridges.sqlfilter.SqlFilterParser.FilterOperatorType;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.List;

public class SqlFilterPrinter {

	public static enum TargetType {
		Schema, Table, Procedure
	};

	/**
	 * Read by print during construction, so later changes do not alter the template. When false,
	 * the whole clause is upper-cased, literals included.
	 */
	protected boolean isCaseSensitive = true;
	List<FilterItem> filters = null;
	String targetName = null;
	String columnPattern = null;
	String template = null;

	public SqlFilterPrinter(SqlFilterParser filter, TargetType attrType) {
		this.filters = filter.getFilterNodes();
		switch(attrType){
			case Schema:
				targetName = "schema";
				columnPattern = "@@SCHEMA";
				break;
			case Table:
				targetName = "table";
				columnPattern = "@@TABLE";
				break;
			case Procedure:
				targetName = "procedure";
				columnPattern = "@@PROCEDURE";
				break;
			default:
				break;
			}
		// Runs inside the constructor, so any overridden protected method executes before subclass
		// fields are initialised.
		template = print(targetName,columnPattern);
	}	
		
	private String print(String targetName, String columnPattern) {
		String whereClause = "";

		List<FilterItem> includesIn = new ArrayList<FilterItem>();
		List<FilterItem> excludesIn = new ArrayList<FilterItem>();
		List<FilterItem> includesLike = new ArrayList<FilterItem>();
		List<FilterItem> excludesLike = new ArrayList<FilterItem>();

		for(FilterItem item:filters){
			FilterOperatorType condtype = item.getOperator();
			switch(condtype){
				case IN:
					includesIn.add(item);
					break;
				case NOT_IN:
					excludesIn.add(item);
					break;
				case LIKE:
					includesLike.add(item);
					break;
				case NOT_LIKE:
					excludesLike.add(item);
					break;
				// REGEXP items share the LIKE lists and so print as LIKE conditions.
				case REGEXP:
					includesLike.add(item);
					break;
				case NOT_REGEXP:
					excludesLike.add(item);
					break;				
			}
		}
		
		String likes = contactenateConditions(columnPattern,includesLike);
		String notLikes = contactenateConditions(columnPattern,excludesLike);
		String ins = contactenateInConditions(columnPattern,includesIn);
		String notIns = contactenateInConditions(columnPattern,excludesIn);
		
		whereClause = printSQLFilter(columnPattern,likes,notLikes,ins,notIns);
		
		if (!whereClause.isEmpty()) {
			BLIB.DBG_DEBUG.log("Parsed filter text " + targetName + " to " + whereClause.replace(columnPattern, targetName));
			if (!isCaseSensitive) {
				whereClause = whereClause.toUpperCase();
			}
		}
		return whereClause;
	}

	protected String printSQLFilter(String columnPattern, String likes, String notLikes, String ins, String notIns) {
		String whereClause = "";
		if (!likes.isEmpty() || !notLikes.isEmpty() || !ins.isEmpty() || !notIns.isEmpty()) {
			
			// Parentheses depend on which groups exist. With LIKE A% and NOT_IN X, conditions is 2
			// and the result is AND ((@@TABLE LIKE 'A%') AND NOT (@@TABLE IN('X'))). With only an
			// IN it is AND (@@TABLE IN('X')). No groups give an empty string.
			int conditions = (likes.isEmpty()? 0 : 1) + (notLikes.isEmpty()? 0 : 1) + (ins.isEmpty()?0 : 1) + (notIns.isEmpty()?0 : 1);
			boolean hasNoPositive = likes.isEmpty() && ins.isEmpty();
			boolean hasNoNegative = notLikes.isEmpty() && notIns.isEmpty();
			
			// " AND ((positive likes OR ins) AND NOT (negative likes OR ins))"
			whereClause = 
					(" AND ") 
					+ (conditions==1 ? "" : "(")
					+ (hasNoPositive?"":"(") + likes + (likes.isEmpty() || ins.isEmpty() ? "" : " OR ") + ins + (hasNoPositive ? "" : ")")
					+ (hasNoPositive || hasNoNegative ? "" : " AND")
					+ (hasNoNegative ? "" : " NOT (") + notLikes + (notLikes.isEmpty() || notIns.isEmpty() ? "" : " OR ") + notIns + (hasNoNegative ? "" : ")")
					+ (conditions==1 ? "" : ")");
		}
		return whereClause;
	}

	protected String contactenateConditions(String columnPattern, List<FilterItem> items) {
		String result = "";
		if(items.size()>0){
			for (FilterItem item : items) {
				String name = item.getCondition();
				// Each pattern becomes its own LIKE, joined by OR, and the trailing OR is trimmed.
				result += columnPattern + " " + buildLikeOperator(columnPattern, name) + " OR ";
			}
			result = result.replaceAll(" OR $", "");
		}
		return result;
	}

	protected String contactenateInConditions(String columnPattern, List<FilterItem> items) {
		String result = "";
		
		if(items.size()>0){
			result += columnPattern + " IN(";
			for (FilterItem item : items) {
				String name = item.getCondition();
				result += "'" + quoteLiteral(name) + "'" + ",";
			}
			// The trailing comma becomes the closing parenthesis, for example @@TABLE IN('A','B').
			result = result.replaceAll(",$", ")");
		}
		return result;
	}

	protected String buildLikeOperator(String columnPattern, String likePattern) {
		String result = "";
		String escaped = quoteLiteral(likePattern);

		// A backslash before an underscore marks the underscore as literal, so the ESCAPE clause
		// is added only in that case.
		if (likePattern.contains("\\_")) {
			result = "LIKE '" + escaped + "' ESCAPE '\\'";
		} else {
			result = "LIKE '" + escaped + "'";
		}     
		return result;
	}

	private static String quoteLiteral(String value) {
		// Collapses doubled quotes first, so O'B and O''B both become O''B.
		return value.replace("''", "'").replace("'", "''");
	}

	public String getSQLFilter(String value) {
		String result = "";
		if (value == null) {
			result = template;
		} else {
			// The value is a regex replacement string, so a $ or backslash in it is read as a
			// group reference or an escape.
			result = template.replaceAll(columnPattern, value);
		}
		return result;
	}

}
