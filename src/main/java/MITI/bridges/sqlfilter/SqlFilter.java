/*
 * Parses a filter expression of tokens, each a bare word or a single-quoted string and optionally
 * preceded by NOT and a configured operator keyword, then renders them as an SQL condition on a
 * given column expression. parse fills two maps shared with print, one for plain tokens and one
 * for NOT tokens, grouped by operator. Tokens containing % become LIKE, or a REGEXP_LIKE pattern
 * when an operator keyword is configured; other tokens go into an IN list. Repeated parse calls
 * add to the same maps.
 */
package MITI.bridges.sqlfilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlFilter {

	public SqlFilter() {
		this(null);
	}

	public SqlFilter(String operator) {
		regexp_operator = operator;
		// Group 1 captures NOT and group 2 the operator keyword. Group 3 captures either a run
		// without whitespace, comma, semicolon or quote, or a quoted string in which '' stands for
		// one quote.
		pattern = Pattern.compile("(?:(NOT)\\s+)?(?:(" + (operator != null? operator : "")	+ ")\\s+)?(?:([^\\s,;']+|'([^']|'')*'))", Pattern.CASE_INSENSITIVE);
		// TreeMap keys sort in enum declaration order, so print always emits IN before LIKE before
		// REGEXP_LIKE.
		positiveItems = new TreeMap<FilterOperatorType, List<FilterItem>>();
		negativeItems = new TreeMap<FilterOperatorType, List<FilterItem>>();	
	}
	
	public boolean isEmpty() {
		return positiveItems.isEmpty() && negativeItems.isEmpty();
	}

	public boolean parse(String sqlExpression) {
		StringBuffer buf = new StringBuffer();
		Matcher m = pattern.matcher(sqlExpression);
		FilterItem item;
		
		while (m.find()) {
			boolean isNot = "NOT".equalsIgnoreCase(m.group(1));
			boolean isRegexp = regexp_operator==null ? false : regexp_operator.equalsIgnoreCase(m.group(2));
			String conditionToken = m.group(3);
			// Bare tokens are wrapped as SQL literals, so abc becomes 'abc'.
			if (!conditionToken.contains("'")) conditionToken = "'"+conditionToken+"'";
			boolean isLIKE = conditionToken.contains("%");
			
			if (isLIKE && regexp_operator!=null) {
				isRegexp = true;
				// For example 'a%' becomes '^a.*$', anchored so the regex must match the whole
				// value.
				conditionToken = "'^" + conditionToken.substring(1, conditionToken.length()-1).replace("%", ".*") + "$'";
			}
			
			item = new FilterItem(isRegexp? FilterOperatorType.REGEXP_LIKE : isLIKE ? FilterOperatorType.LIKE : FilterOperatorType.IN, conditionToken);

			Map<FilterOperatorType, List<FilterItem>> itemslist = isNot ? negativeItems : positiveItems;

			List<FilterItem> items = itemslist.get(item.getOperator());
			if (items == null) {
				items = new ArrayList<FilterItem>();
				itemslist.put(item.getOperator(), items);
			}
			items.add(item);
			// Replacing each match with nothing leaves only the text between matches in buf.
			m.appendReplacement(buf, "");
		}
		m.appendTail(buf);
		String residue = buf.toString().trim();
		// Returns true only if whitespace alone remains outside the matches, so a comma or
		// semicolon between tokens yields false even though the items were recorded.
		return residue.isEmpty();
	}
	
	
	/**
	 * With positive IN a,b, negative LIKE 'x%' and column C, the result is ((C IN ('a','b')) AND
	 * NOT (C LIKE 'x%')); it is empty when nothing was parsed.
	 */
	public String print(String sqlObject) {
		StringBuffer result = new StringBuffer();
		if (positiveItems.isEmpty() && negativeItems.isEmpty()) return result.toString();
		
		result.append("(");
		
		if (!positiveItems.isEmpty() && !negativeItems.isEmpty()) result.append("(");
		
		printFilterItems(result, sqlObject, positiveItems);

		if (!positiveItems.isEmpty() && !negativeItems.isEmpty()) result.append(") AND NOT (");
		
		if (positiveItems.isEmpty() && !negativeItems.isEmpty()) result.append("NOT (");

		printFilterItems(result, sqlObject, negativeItems);

		if (positiveItems.isEmpty() && !negativeItems.isEmpty()) result.append(")");

		if (!positiveItems.isEmpty() && !negativeItems.isEmpty()) result.append(")");
		
		result.append(")");
		return result.toString();
	}
	
	private StringBuffer printFilterItems(StringBuffer result, String sqlObject, Map<FilterOperatorType, List<FilterItem>> filterItems) {
		boolean doOR = false;
		for (Map.Entry<FilterOperatorType, List<FilterItem>> mapEntry : filterItems.entrySet()) {
			FilterOperatorType operator = mapEntry.getKey();
			List<FilterItem> list = mapEntry.getValue();
			
			// No OR is written before IN, because IN always sorts first in the map.
			if(operator == FilterOperatorType.IN) {
				result.append(sqlObject).append(" ").append(operator).append(" (");
				for(int i=0; i < list.size(); i++){
					if (i != 0) result.append(",");
					result.append(list.get(i).getCondition());
				}
				result.append(")");
				doOR = true;
			} else if(operator == FilterOperatorType.LIKE){
				for(FilterItem item : list){
					if (doOR) result.append(" OR ");
					result.append(sqlObject).append(" ").append(operator).append(" ").append(item.getCondition());
					// A condition containing a backslash-escaped underscore gets an ESCAPE clause
					// naming backslash.
					if (item.getCondition().contains("\\_")) result.append(" ESCAPE '\\'");
					doOR=true;
				}
			} else if(operator == FilterOperatorType.REGEXP_LIKE){
				for(FilterItem item : list){
					if (doOR) result.append(" OR ");
					// Written as a function call, REGEXP_LIKE(column,'pattern').
					result.append(operator).append("(").append(sqlObject).append(",").append(item.getCondition()).append(")");
					doOR=true;
				}
			} 	
		}
		return result;
	}	

	public class FilterItem {

		private FilterOperatorType operator;
		private String condition;

		public FilterItem(FilterOperatorType operator, String condition) {
			this.operator = operator;
			this.condition = condition;
		}
		
		public String getCondition() {
			return condition;
		}
		
		public FilterOperatorType getOperator() {
			return operator;
		}
	}
	
	public static enum FilterOperatorType {
		IN, LIKE, REGEXP_LIKE
	};

	/*
	 *  groups: [NOT],[REGEXP],[LIKE 'a%']
	 */
	private Pattern pattern;

	private Map<FilterOperatorType, List<FilterItem>> positiveItems;
	private Map<FilterOperatorType, List<FilterItem>> negativeItems;

	/**
	 * When null, regex mode is off and % tokens stay LIKE.
	 */
	private String regexp_operator;

}
