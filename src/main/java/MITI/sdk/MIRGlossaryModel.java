package MITI.sdk;

import java.util.Iterator;

/**
 * A glossary model.
 */
public class MIRGlossaryModel extends MIRStoreModel
{
	private static final int CATEGORY = 30;

	public MIRGlossaryModel()
	{
	}

	public Iterator<MIRCategory> getCategoryIterator()
	{
		return getLinkIterator(CATEGORY);
	}

	public boolean addCategory(MIRCategory value)
	{
		return addLink(CATEGORY, value);
	}

	public boolean addTermRelationship(MIRTermRelationship value)
	{
		return addLink(31, value);
	}

	/**
	 * Returns the category of the name, null if there is none.
	 */
	public MIRCategory getCategory(String name)
	{
		return getLinkByName(CATEGORY, name);
	}
}
