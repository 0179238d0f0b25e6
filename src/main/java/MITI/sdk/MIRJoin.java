/*
 * Exposes a join's roles through link 63 as a sorted set, an iterator or a count, adding no state
 * of its own.
 */
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A join between classifiers.
 */
public class MIRJoin extends MIRClassifier
{
	public MIRJoin()
	{
	}

	public SortedSet<MIRJoinRole> getJoinRoles()
	{
		return getLinks(63);
	}

	public Iterator<MIRJoinRole> getJoinRoleIterator()
	{
		return getLinkIterator(63);
	}

	public int getJoinRoleCount()
	{
		return getLinkCount(63);
	}
}
