/*
 * Decides in Java whether one schema, table or procedure name passes the parsed filter. After the
 * parent builds its SQL template, init sorts the items into four lists by operator, and isPrinted
 * and findLikePattern then read those lists.
 */
package MITI.bridges.sqlfilter;

import MITI.bridges.sqlfilter.SqlFilterParser.FilterItem;
import MITI.bridges.sqlfilter.SqlFilterParser.FilterOperatorType;

import java.util.ArrayList;
import java.util.List;

public class JdbcSqlFilterPrinter extends SqlFilterPrinter {

	private List<String> fullNames = new ArrayList<String>();
	private List<String> fullNamesNot = new ArrayList<String>();
	private List<FilterItem> likeNames = new ArrayList<FilterItem>();
	private List<FilterItem> likeNamesNot = new ArrayList<FilterItem>();

	public JdbcSqlFilterPrinter(SqlFilterParser filter, TargetType attrType) {
		super(filter, attrType);
		this.filters = filter.getFilterNodes();
		init();
	}

	private void init(){

		// REGEXP and NOT_REGEXP items join no list, so isPrinted ignores them.
		for (FilterItem item : filters) {
			FilterOperatorType condType = item.getOperator();
			if (condType == FilterOperatorType.IN) {
				fullNames.add(item.getCondition());
			} else if (condType == FilterOperatorType.NOT_IN) {
				fullNamesNot.add(item.getCondition());
			} else if (condType == FilterOperatorType.LIKE) {
				likeNames.add(item);
			} else if (condType == FilterOperatorType.NOT_LIKE) {
				likeNamesNot.add(item);
			}
		}

	}

	public List<String> getFullNamesNodes() {
		return fullNames;
	}

	/**
	 * Checks run in priority order: an exact IN match returns true, an exact NOT_IN match false, a
	 * LIKE match true and a NOT_LIKE match false. A name matching none of them passes only if some
	 * exclusion exists. With IN A and NOT_LIKE T%, A and B pass but TX fails. Comparison is
	 * case-sensitive.
	 */
	public boolean isPrinted(String attrName) {

		if (likeNames.size() + likeNamesNot.size() + fullNames.size() + fullNamesNot.size() == 0) {
			return true;
		}

		boolean isFullNameNot = fullNames.contains(attrName);
		boolean isLikeNot = fullNamesNot.contains(attrName);

		boolean isFullName = findLikePattern(likeNames, attrName);
		boolean isLike = findLikePattern(likeNamesNot, attrName);

		if (isFullNameNot) {
			return true;
		}
		
		if (isLikeNot) {
			return false;
		}
		
		if (isFullName) {
			return true;
		}
		
		if (isLike) {
			return false;
		}
		
		//default
		if (likeNamesNot.size() > 0 || fullNamesNot.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	private boolean findLikePattern(List<FilterItem> list, String attrName) {

		boolean isPrint = false;

		for (FilterItem item : list) {

			String condition = item.getCondition();
			// Only % becomes a wildcard, so T% gives ^T.*$. An _ stays a literal underscore, and
			// characters such as . keep their regex meaning.
			String patternString = "^" + condition.replace("''", "'").replace("%", ".*") + "$";

			isPrint = attrName.matches(patternString);

			if (isPrint) {
				break;
			}
		}

		return isPrint;
	}
}
