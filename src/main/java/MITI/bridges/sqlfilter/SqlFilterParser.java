/*
 * Turns a filter text of comma- or semicolon-separated names and patterns into a list of
 * FilterItem operator and condition pairs. The constructor parses at once. splitFilterItems cuts
 * the text into items while respecting single-quoted text, splitItem breaks each item into words
 * and unquotes any quoted value, and createFilterItem reads the words as NAME, NOT NAME, PATTERN
 * or NOT PATTERN. A lone % yields an empty list, and syntax errors throw IllegalStateException.
 */
package MITI.bridges.sqlfilter;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.List;

public class SqlFilterParser {
	
	String input = null;
	private List<FilterItem> filters = new ArrayList<FilterItem>();
	
	public class FilterItem {

		private FilterOperatorType operator;
		private String condition;

		
		public FilterItem(FilterOperatorType operator, String condition) {
			this.operator = operator;
			this.condition = condition;
		}
		
		/**
		 * Overloads rather than overrides Object.equals, so collections comparing items still use
		 * identity.
		 */
		public boolean equals(FilterOperatorType operator){
			return this.operator.equals(operator);
		}
		
		public String getCondition() {
			return condition;
		}
		
		public FilterOperatorType getOperator() {
			return operator;
		}
	}
	
	public SqlFilterParser(String command) {
		input = command.trim();
		if (!input.equalsIgnoreCase("%")) {
			filters = parse();	
		}else{
			filters = new ArrayList<FilterItem>();
		}
	}
	
	private List<String> splitFilterItems(String input) {
		
		// Doubled quotes are swapped for the first of these characters that is absent from the
		// input, so the scan below sees only real quote marks. If all five characters occur, the
		// text is rejected.
		char[] uncommonDelimiters = new char[]{'`','~','&','<','>'};
		String quotDelimiter = null;
		for(char ch:uncommonDelimiters){
			if (input.indexOf(ch)==-1){
				quotDelimiter = String.valueOf(ch);
				break;
			}
		}
		
		if (quotDelimiter==null) throw new IllegalStateException("Can't determine a quote delimiter for [" + input + "]");
		
		List<String> list = new ArrayList<String>();
		
		// Also strips leading blanks and collapses whitespace runs to one space, which parseWords
		// relies on when it splits at single spaces.
		input = input.replaceAll("''", quotDelimiter).replaceAll("^\\s*", "").replaceAll("\\s+", " ");
		
		if (input.indexOf('\'')==-1) { 
			// No quotes
			String[] tokens  = input.split("[;,]"); 
			for (String token:tokens){
				if (!token.isEmpty()) list.add(token);
			}
		} else { // Some quotes to parse
			boolean inQuotes= false;
			int done=-1;
			char[] chars = input.toCharArray();
			// Outside quotes, each comma or semicolon closes the text since the previous
			// delimiter, and blank items are dropped. The last character flushes the remainder.
			// For A, 'B,C' this gives A and 'B,C', keeping the quoted comma.
			for(int i=0; i < chars.length; i++) {
				
				char c = chars[i];
				
				if (inQuotes) {
					if (c=='\'') {
						inQuotes = false;
						if (i==chars.length-1){
							done = testEndLine(list, input, done, i);
						}
					}
				} else {
					switch(c) {
						case '\'':
							// an opening quote must follow a space or a delimiter
							if (i>0 && chars[i-1]!=' ' && chars[i-1]!=',' && chars[i-1]!=';') throw new IllegalStateException("Wrong start text quote mark at position "+i+" for [" + input + "]"); 
							inQuotes = true;
							break;
						case ',':
						case ';':
							String item = input.substring(done+1, i);
							if (!item.trim().isEmpty()) {
								list.add(item);
							} 
							done  = i;
							break;
						default :
							if (i==chars.length-1) {
								done = testEndLine(list, input, done, i);
							}
					}			
				}
			}
			
			if (list.size()==0 && !input.isEmpty()) {
				list.add(input);
				BLIB.DBG_DEBUG.log( "The source input filter was not parsed");
			}
			
			if (inQuotes) throw new IllegalStateException("A text quote mark was opened, but not closed ["+input + "]");
		}
		
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < list.size(); i++){
			String item = list.get(i);
			// Restores the doubled quotes. The debug log shows each item as it was before trimming
			// and restoring.
			list.set(i, item.trim().replaceAll(quotDelimiter, "''"));
			sb.append("["+item+"]");
			if (i!=list.size()-1) sb.append(", ");
		}
		
		if (sb.length()!=0) {
			BLIB.DBG_DEBUG.log("The Filter tokens: "+sb);
		}
		
		return list;
	}

	/**
	 * Called only at the last character, so the scan ends right after it appends everything past
	 * the last delimiter.
	 */
	private static int testEndLine(List<String> list, String input, int done, int i) {
		list.add(input.substring(done+1));
		done=i;
		return done;
	}
	
	private List<String> splitItem(String filterItem) {
		List<String> paramItems = new ArrayList<String>();
		// With two or more quotes, words before the first quote and after the last are split at
		// spaces, and the text between them becomes one word without its outer quotes. For
		// example, NOT 'A%' gives NOT and A%. A single quote leaves the item whole.
		int firstQuote = filterItem.indexOf('\'');
		int lastQuote = filterItem.lastIndexOf('\'');
		if (lastQuote > firstQuote) {
			List<String> a1 = parseWords(filterItem,0,firstQuote);
			List<String> a2 = parseWords(filterItem,lastQuote+1,filterItem.length());
			String value = filterItem.substring(firstQuote,lastQuote+1);
			paramItems.addAll(a1);
			paramItems.add(value.replaceFirst("^'","").replaceFirst("'$",""));
			paramItems.addAll(a2);
		} else if (firstQuote==-1 && lastQuote==-1) {
			filterItem = filterItem.trim();
			paramItems = parseWords(filterItem,0,filterItem.length());
		} else {
			paramItems.add(filterItem);
		}
		return paramItems;
	}
	
	/**
	 * Splits the range from begin to end at single spaces. A range with no space comes back as one
	 * word, and an empty range as no words.
	 */
	private List<String> parseWords(String command, int begin, int end){
		List<String> paramItems = new ArrayList<String>();
		if (begin==end) return paramItems;
		int done = -1;
		char[] chars = command.toCharArray();
		for(int i=begin; i < end; i++){
			char c = chars[i];
			if (c==' ') {
				String value = command.substring(done+1, i);
				paramItems.add(value);
				done = i;
			} 
		}
		if (done==-1) {
			paramItems.add(command.substring(begin,end));
		} else {
			String value = command.substring(done+1,end);
			if (!value.trim().isEmpty()) paramItems.add(value);
		}
		return paramItems;
	}

	
	/**
	 * Each split item goes through splitItem and createFilterItem. An item that gives null is
	 * logged and skipped rather than failing.
	 */
	protected List<FilterItem> parse() {
		
		List<FilterItem> list = new ArrayList<FilterItem>();
		
		if (!input.isEmpty()) {
			List<String> parts = splitFilterItems(input);
			
			FilterItem item;
			BLIB.DBG_DEBUG.log("The Filter items:");
			for(String cond:parts){
				List<String> conditions = splitItem(cond);
				item = createFilterItem(conditions);
				if(item!=null){
					BLIB.DBG_DEBUG.log("\tOperator '"+item.operator+"' Condition ["+item.getCondition() +"] Items:" +conditions);
					list.add(item);
				} else {
					if (!cond.isEmpty()) BLIB.DBG_DEBUG.log("\tCan't create a Filter from ["+cond+"]");
				}
			}
		}
		
		return list;
	}
	
	
	/**
	 * The last word is the condition. If it holds a quote or %, it is a pattern: one word gives
	 * LIKE, and with more words the first must be NOT. Otherwise one word gives IN and NOT NAME
	 * gives NOT_IN. For example, NOT A% gives NOT_LIKE A%, and 'SALES' unquotes to SALES and gives
	 * IN. No words give null.
	 */
	protected FilterItem createFilterItem(List<String> words){
		FilterItem result = null;
		
		if (words.size()>0) {
			
			boolean containslike = false;
			String like = words.get(words.size()-1);
			if (like.matches(".*['%].*")) containslike = true;
			
			if (containslike) {
				if (words.size()>1) {
					String operatorName = words.get(0);
					if (!operatorName.equalsIgnoreCase("NOT")) throw new IllegalStateException("Wrong operator ["+operatorName+"]"); 
					if(!words.get(1).equalsIgnoreCase(like)) throw new IllegalStateException("Wrong filter syntax ["+operatorName+"]"); 
					result = new FilterItem(FilterOperatorType.NOT_LIKE, like);
				} else {
					result = new FilterItem(FilterOperatorType.LIKE, like);
				}
			} else if (words.size()>1) {
				if (words.size()>2) throw new IllegalStateException("Wrong table or schema name structure ["+words+"]");
				String negation = words.get(0);
				if (negation.equalsIgnoreCase("NOT")) {
					result = new FilterItem(FilterOperatorType.NOT_IN, like);
				}else {
					throw new IllegalStateException("Wrong table or schema name ["+words+"]");
				}
			} else {
				result = new FilterItem(FilterOperatorType.IN, like);
			}
			
		} 

		return result;
	}

	public List<FilterItem> getFilterNodes() {
		return filters;
	}
	
	

	/**
	 * createFilterItem here produces only the first four; SqlFilterPrinter also accepts the REGEXP
	 * pair.
	 */
	public enum FilterOperatorType {
		IN,NOT_IN,LIKE,NOT_LIKE,REGEXP,NOT_REGEXP
	};


}
