/*
 * Keeps a growable list of non-null strings, read back by position and searched linearly with
 * optional case folding.
 */
package MITI.bridges.datatypelib;

import java.util.ArrayList;

class StringArray {

	private ArrayList<String> dynamicArray = new ArrayList<String>();

	int getSize() {
		return dynamicArray.size();
	}

	void add(String value) {
		// Nulls are dropped, so hasString can call equals on each stored element without a null
		// check.
		if (value != null) {
			dynamicArray.add(value);
		}
	}

	String get(int index) {
		String result = null;
		// An index at or past the end yields null.
		if (index < dynamicArray.size()) {
			result = dynamicArray.get(index);
		}
		return result;
	}

	boolean hasString(String value, boolean ignoreCase){
		int count = getSize();
		for(int i=0;i<count;i++){
			if(ignoreCase ? dynamicArray.get(i).equalsIgnoreCase(value) : dynamicArray.get(i).equals(value)){
				return true;
			}
		}
		return false;
	}


}
