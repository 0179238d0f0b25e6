/*
 * Exposes a glossary conceptual domain's links, each accessor passing its own link id to the
 * inherited link methods: 19 and 20 to add, 21 and 22 to read.
 */
package MITI.sdk;

import java.util.SortedSet;

/**
 * A conceptual domain of a glossary.
 */
public class MIRConceptualDomain extends MIRPackage
{
	public MIRConceptualDomain()
	{
	}

	public boolean addDerivedType(MIRDerivedType value)
	{
		return addLink(19, value);
	}

	public boolean addSupertypeConceptualDomain(MIRConceptualDomain value)
	{
		return addLink(20, value);
	}

	public SortedSet<MIRTerm> getRepresentedTerms()
	{
		return getLinks(21);
	}

	public SortedSet<MIRConceptualDomain> getSubtypeConceptualDomains()
	{
		return getLinks(22);
	}
}
