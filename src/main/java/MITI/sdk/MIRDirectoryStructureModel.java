/*
 * Holds a directory structure's folder contents under link id 33, which can be iterated, added to
 * and removed from, along with a byte type code; summary maps are added under id 35, for which
 * this class has no getter.
 */
package MITI.sdk;

import java.util.Iterator;

/**
 * A model of a directory of models (contents) and their connections.
 */
public class MIRDirectoryStructureModel extends MIRModel
{
	public MIRDirectoryStructureModel()
	{
	}

	public byte getType()
	{
		return getByte(14);
	}

	public Iterator<MIRFolderContent> getFolderContentIterator()
	{
		return getLinkIterator(33);
	}

	public boolean addFolderContent(MIRFolderContent value)
	{
		return addLink(33, value);
	}

	public boolean removeFolderContent(MIRFolderContent value)
	{
		return removeLink(33, value);
	}

	public boolean addSummaryMap(MIRSummaryMap value)
	{
		return addLink(35, value);
	}
}
