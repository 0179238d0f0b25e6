package MITI.sdk;

import java.util.Iterator;

/**
 * A folder of a directory structure.
 */
public class MIRFolder extends MIRFolderContent
{
	public MIRFolder()
	{
	}

	public Iterator<MIRFolderContent> getFolderContentIterator()
	{
		return getLinkIterator(217);
	}

	public int getFolderContentCount()
	{
		return getLinkCount(217);
	}

	public boolean removeFolderContent(MIRFolderContent value)
	{
		return removeLink(217, value);
	}

	/**
	 * Deletes the folder and all its content.
	 */
	public void recursiveDelete()
	{
		delete();
	}
}
