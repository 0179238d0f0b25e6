package MITI.server.services.common.mir;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The stitching rules of a connection (MIRConnection.getRules()), one per line:
 * <pre>
 * defaultSchema=NAME          schema taken by an unnamed client schema
 * schema:CLIENT=SUPPLIER      client schema CLIENT stitches to supplier schema SUPPLIER
 * NAME=VALUE                  a named parameter, e.g. CLIENT_NATIVE_ID_PROCESSOR=CognosPowerPlayNativeIdProcessor
 * </pre>
 */
public class StitchingRule
{
	private static final String DEFAULT_SCHEMA = "defaultSchema";
	private static final String SCHEMA_PREFIX = "schema:";

	private String defaultSchema;
	private List<String[]> schemaMappings = new ArrayList<String[]>();
	private HashMap<String, String> parameters = new HashMap<String, String>();

	public static StitchingRule deserialize(String text)
	{
		StitchingRule rule = new StitchingRule();
		if (text == null)
			return rule;
		for (String line : text.split("\r?\n"))
		{
			int equals = line.indexOf('=');
			if (equals < 0)
				continue;
			String name = line.substring(0, equals);
			String value = line.substring(equals + 1);
			if (name.equals(DEFAULT_SCHEMA))
				rule.defaultSchema = value;
			else if (name.startsWith(SCHEMA_PREFIX))
				rule.schemaMappings.add(new String[] { name.substring(SCHEMA_PREFIX.length()), value });
			else
				rule.parameters.put(name, value);
		}
		return rule;
	}

	/** @return the default schema name, null when the rule names none. */
	public String _getDefaultSchema()
	{
		return defaultSchema;
	}

	/** @return true if the rule maps client schema clientSchema to supplier schema supplierSchema. */
	public boolean _isMappedSchema(String clientSchema, String supplierSchema, boolean caseSensitive)
	{
		for (String[] mapping : schemaMappings)
		{
			if (caseSensitive ? mapping[0].equals(clientSchema) && mapping[1].equals(supplierSchema)
					: mapping[0].equalsIgnoreCase(clientSchema) && mapping[1].equalsIgnoreCase(supplierSchema))
				return true;
		}
		return false;
	}

	/** @return the value of the named parameter, null when it is absent. */
	public String _getParameterValue(String name)
	{
		return parameters.get(name);
	}
}
