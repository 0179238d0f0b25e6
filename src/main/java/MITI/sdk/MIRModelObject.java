/*
 * Abstract base giving model objects their comment, stereotype and physical name (attributes 2, 3
 * and 106) and read access to business rules (link 5), presentation elements (link 6) and synonyms
 * (link 7). The stereotype has only a getter here.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * An object of a model with a physical name, a comment and a stereotype.
 */
public abstract class MIRModelObject extends MIRElement
{
	public String getComment()
	{
		return getString(2);
	}

	public void setComment(String value)
	{
		set(2, value);
	}

	public String getStereotype()
	{
		return getString(3);
	}

	public String getPhysicalName()
	{
		return getString(106);
	}

	public void setPhysicalName(String value)
	{
		set(106, value);
	}

	/**
	 * The set, iterator, count and contains methods all use link 5, so they see one collection.
	 */
	public SortedSet<MIRBusinessRule> getAssociatedBusinessRules()
	{
		return getLinks(5);
	}

	public Iterator<MIRBusinessRule> getAssociatedBusinessRuleIterator()
	{
		return getLinkIterator(5);
	}

	public int getAssociatedBusinessRuleCount()
	{
		return getLinkCount(5);
	}

	public boolean containsAssociatedBusinessRule(MIRBusinessRule value)
	{
		return containsLink(5, value);
	}

	public Iterator<MIRPresentationElement> getPresentationPresentationElementIterator()
	{
		return getLinkIterator(6);
	}

	public SortedSet<MIRSynonym> getSynonyms()
	{
		return getLinks(7);
	}
}
