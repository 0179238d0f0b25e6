/*
 * Lets a synonym group be attached to a glossary model and given preferred terms and plain terms,
 * each kept on its own link.
 */
package MITI.sdk;

/**
 * A group of synonym terms.
 */
public class MIRSynonymGroup extends MIRModelObject
{
	public MIRSynonymGroup()
	{
	}

	public boolean addGlossaryModel(MIRGlossaryModel value)
	{
		return addLink(269, value);
	}

	public boolean addPreferredTerm(MIRTerm value)
	{
		return addLink(270, value);
	}

	public boolean addTerm(MIRTerm value)
	{
		return addLink(271, value);
	}
}
