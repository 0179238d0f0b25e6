/*
 * Orders strings alphabetically, ignoring case, by using compareToIgnoreCase.
 */
package MITI.bridges.datatypelib;

import java.util.Comparator;

class NoCaseComparator implements Comparator<String> {
	public int compare(String o1, String o2) {
		return o1.compareToIgnoreCase(o2);
	}

}
