package MITI.sdk;

/**
 * An element of a directory structure (a folder or a content).
 */
public abstract class MIRFolderContent extends MIRModelObject
{
	public int getReferencedFolderContentCount()
	{
		return getLinkCount(211);
	}

	public MIRFolder getFolder()
	{
		return getLink(214);
	}
}
