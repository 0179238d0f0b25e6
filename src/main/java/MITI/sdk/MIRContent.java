/*
 * Describes one directory-structure content: a settable native type string, the connections that
 * use it as their client (link id 216, read as a set, an iterator or a count) and a single model
 * (link id 217). A model is attached with addModel and detached with removeModel, which takes no
 * argument and clears id 217.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A content of a directory structure: one model.
 */
public class MIRContent extends MIRFolderContent
{
	public MIRContent()
	{
	}

	public String getNativeType()
	{
		return getString(79);
	}

	public void setNativeType(String value)
	{
		set(79, value);
	}

	public SortedSet<MIRConnection> getClientOfConnections()
	{
		return getLinks(216);
	}

	public Iterator<MIRConnection> getClientOfConnectionIterator()
	{
		return getLinkIterator(216);
	}

	public int getClientOfConnectionCount()
	{
		return getLinkCount(216);
	}

	public MIRModel getModel()
	{
		return getLink(217);
	}

	public boolean addModel(MIRModel value)
	{
		return addLink(217, value);
	}

	public boolean removeModel()
	{
		return removeLink(217);
	}
}
