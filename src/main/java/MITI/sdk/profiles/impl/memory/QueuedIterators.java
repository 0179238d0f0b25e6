package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.profiles.ProfileLink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates over a queue of iterators, one after the other. Subclasses may load an iterator before it is used
 * and may change the queue when an iterator is complete.
 */
public abstract class QueuedIterators implements Iterator<ProfileLink>
{
	/** The iterators waiting to be used, not the current one */
	protected List<Iterator<ProfileLink>> iterators = new LinkedList<Iterator<ProfileLink>>();

	private Iterator<ProfileLink> current = null;

	/**
	 * Appends an iterator to the queue.
	 */
	public void addIterator(Iterator<ProfileLink> iterator)
	{
		iterators.add(iterator);
	}

	/**
	 * Called when an iterator is taken from the queue, before it is used.
	 */
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException
	{
	}

	/**
	 * Called when the current iterator has no more links, before the next one is taken from the queue.
	 */
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException
	{
	}

	@Override
	public boolean hasNext()
	{
		try
		{
			while (true)
			{
				if (current != null)
				{
					if (current.hasNext())
						return true;
					Iterator<ProfileLink> completed = current;
					current = null;
					iteratorComplete(completed);
				}
				if (iterators.isEmpty())
					return false;
				current = iterators.remove(0);
				loadNextIterator(current);
			}
		}
		catch (MIRException e)
		{
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			throw new NoSuchElementException(e.getMessage());
		}
	}

	@Override
	public ProfileLink next()
	{
		if (!hasNext())
			throw new NoSuchElementException();
		return current.next();
	}
}
