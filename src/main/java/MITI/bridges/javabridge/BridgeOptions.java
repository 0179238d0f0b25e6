package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.text.BridgeOptionEnumerationLiteral;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.TextLiteral;

import java.util.HashMap;
import java.util.Iterator;

/**
 * BridgeOptions is container for a set of bridge options holding option name/value
 * associations
 */
public class BridgeOptions implements Iterable<BridgeOption> {

	/**
	 * Option map. Maps parameter id to BridgeOption instance.
	 */
	private HashMap<String, BridgeOption> options = new HashMap<String, BridgeOption>();
	
	/**
	 * Adds new bridge option.
	 * 
	 * @param id parameter id
	 * @param value option value
	 */
	protected void addOption(String id, String value) {
		options.put(id, new BridgeOption(id, value != null ? value : ""));
	}

	/**
	 * Adds new bridge option.
	 * 
	 * @param o bridge option literal
	 * @param value option value
	 */
	public void addOption(BridgeOptionLiteral o, String value) {
		addOption(o.getParameterId(), value);
	}

	/**
	 * Checks whether {@link BridgeOption} with the specified id is present.
	 * 
	 * @param o bridge option literal
	 * @return <code>true</code> if option is present, <code>false</code> otherwise.
	 */
	public boolean hasOption(BridgeOptionLiteral o) {
		return options.containsKey(o.getParameterId());
	}
	
	/**
	 * Checks whether {@link BridgeOption} with the specified id is present and is
	 * not empty.
	 * 
	 * @param o bridge option literal
	 * @return <code>true</code> if option is present and is not empty, <code>false</code> otherwise.
	 */
	public boolean hasValue(BridgeOptionLiteral o) {
		return ! getValue(o.getParameterId()).isEmpty();
	}

	/**
	 * Returns BridgeOption instance.
	 * 
	 * @param o bridge option literal
	 * @return BridgeOption instance or <code>null</code> if not found
	 */
	public BridgeOption getOption(BridgeOptionLiteral o) {
		return options.get(o.getParameterId());
	}

	/**
	 * Returns option value. Returns empty string if option is not present or
	 * has no value.
	 * 
	 * @param o bridge option literal
	 * @return option value
	 */
	public String getValue(BridgeOptionLiteral o) throws MIRException {
		return getValue(o, false);
	}

	/**
	 * Returns option value. Returns empty string if option has no value. Throws
	 * MIRException with error message that parameter is required if mandatory is
	 * true and parameter is not present.
	 *  
	 * @param o bridge option literal
	 * @param mandatory if true option is treated as mandatory and method will
	 *	  throw exception if option is not present or is empty.
	 * @return option value
	 * @throws MIRException if mandatory is true and option value not specified
	 */
	public String getValue(BridgeOptionLiteral o, boolean mandatory) throws MIRException {
		String val = getValue(o.getParameterId());
		if (mandatory && val.isEmpty())
			throw new MIRException(MBCM.MISSING_REQUIRED_OPTION.getMessage(o.getText()));
		return val;
	}

	/**
	 * Returns option value of enumerated type.
	 * 
	 * @param o bridge option literal
	 * @return enumeration value index.
	 */
	public int getEnumValue(BridgeOptionLiteral o) throws MIRException {
		BridgeOptionEnumerationLiteral enumeration = o.getEnumeration();
		if (enumeration == null)
			throw new IllegalArgumentException("Bridge option is not of enumerated type.");
		
		int idx = 0;
		String enumId = getValue(o);
		for (TextLiteral literal : enumeration.getValues()) {
			if (literal.getId().equals(enumId)) {
				return idx;
			}
			idx++;
		}
		throw new MIRException(MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage(enumId, o.getParameterId()));
	}

	/**
	 * Returns option value of numeric (int) type.
	 * 
	 * @param o bridge option literal
	 * @return parameter value parsed as integer. 0 if option is not specified or 
	 *			value is not number.
	 */
	public int getIntValue(BridgeOptionLiteral o) throws MIRException {
		try {
			return Integer.parseInt(getValue(o));
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	/**
	 * Returns option value of boolean type.
	 * 
	 * @param o bridge option literal
	 * @return parameter value parsed as boolean
	 */
	public boolean getBooleanValue(BridgeOptionLiteral o) throws MIRException {
		return Boolean.parseBoolean(getValue(o));
	}

	/**
	 * Returns option value or empty string.
	 * 
	 * @param id option id
	 * @return option value
	 */
	private String getValue(String id) {
		BridgeOption o = options.get(id);
		if (o != null) {
			return o.getValue();
		} else {
			return "";
		}
	}
	
	@Override
	public Iterator<BridgeOption> iterator() {
		return options.values().iterator();
	}

}
