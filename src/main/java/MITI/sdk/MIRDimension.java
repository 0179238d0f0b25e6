/*
 * Reads an OLAP dimension's byte type code (property 28) and iterates its hierarchies under link
 * id 61.
 */
package MITI.sdk;

import java.util.Iterator;

/**
 * An OLAP dimension.
 */
public class MIRDimension extends MIRClassifier
{
	public MIRDimension()
	{
	}

	public byte getType()
	{
		return getByte(28);
	}

	public Iterator<MIRHierarchy> getHierarchyIterator()
	{
		return getLinkIterator(61);
	}
}
