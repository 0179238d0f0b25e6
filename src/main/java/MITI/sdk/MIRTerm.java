/*
 * Describes a glossary term: a type byte, an abbreviation and documentation that can only be set
 * here, links to type values and a conceptual domain, and read access to its term relationships
 * and the synonym group preferring it.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A term of a glossary.
 */
public class MIRTerm extends MIRNamespaceElement
{
	public MIRTerm()
	{
	}

	public byte getType()
	{
		return getByte(35);
	}

	public void setType(byte value)
	{
		set(35, value);
	}

	public void setAbbreviation(String value)
	{
		set(36, value);
	}

	public void setDocumentation(String value)
	{
		set(37, value);
	}

	public boolean addTypeValue(MIRTypeValue value)
	{
		return addLink(82, value);
	}

	public SortedSet<MIRTermRelationship> getDestinationOfTermRelationships()
	{
		return getLinks(83);
	}

	public MIRSynonymGroup getPreferredBySynonymGroup()
	{
		return getLink(85);
	}

	public MIRConceptualDomain getRepresentedByConceptualDomain()
	{
		return getLink(87);
	}

	public boolean addRepresentedByConceptualDomain(MIRConceptualDomain value)
	{
		return addLink(87, value);
	}
}
