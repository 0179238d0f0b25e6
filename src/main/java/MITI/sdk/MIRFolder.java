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
		return getLinkIterator(215);
	}

	public int getFolderContentCount()
	{
		return getLinkCount(215);
	}

	public boolean removeFolderContent(MIRFolderContent value)
	{
		return removeLink(215, value);
	}

	/**
	 * Deletes the folder and all its content.
	 */
	public void recursiveDelete()
	{
		delete();
	}
}
