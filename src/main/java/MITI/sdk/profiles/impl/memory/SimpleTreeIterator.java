/*
 * Walks a profile tree from a root and returns its aggregation links first, then the reference
 * links among the visited objects. Each next call pops an aggregation link, expands the node it
 * points to, pushes the child aggregation links and sets its reference links aside, so nodes are
 * visited depth-first. Only when no aggregation link is left does hasNext release reference links,
 * and only those whose two ends were both visited.
 */
package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.profiles.AggregationProfileLink;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.TreeSet;

/**
 * This iterator returns valid links. All links by default are connected to
 * valid start links (starts from a record and finds the next links
 * ascending) until there are no links.
 *
 * This will return only Aggregation and Reference links. No data
 * lineage links is returned.
 *
 */
public class SimpleTreeIterator implements Iterator<ProfileLink> {

	/**
	 * Aggregation links still to return. It is seeded with the link into the root, and a link's
	 * destination is expanded when that link is returned.
	 */
	protected Stack<AggregationProfileLink> childrenCache = new Stack<AggregationProfileLink>();
	/**
	 * Every reference link met while expanding nodes. They are held until the walk is over,
	 * because only then are all visited ids known.
	 */
	protected Stack<ReferenceProfileLink> allLinksCache = new Stack<ReferenceProfileLink>();
	/**
	 * Reference links that passed the endpoint check and are ready for next.
	 */
	protected Stack<ReferenceProfileLink> linksCache = new Stack<ReferenceProfileLink>();
	protected ProfilerImpl profiler;

	/**
	 * Definitions of every node reached so far; the set grows during iteration.
	 */
	private TreeSet<ObjectIdentifier> objectIds = new TreeSet<ObjectIdentifier>();
	private ProfiledObject root;

	@Override
	public String toString() {
		final String className = this.getClass().getSimpleName();
		return className + " [" + this.root.getObjectDefinition().toString() + "]";
	}

	public SimpleTreeIterator(final ProfilerImpl profiler, final ProfiledObject parent, final ProfiledObject root)
			throws MIRException {
		this.profiler = profiler;
		// The first next returns this parent-to-root link and expands the root.
		this.childrenCache.push(createAggregationLink(parent, root));
		this.objectIds.add(root.getObjectDefinition());
		this.root = root;
	}

	private AggregationProfileLink createAggregationLink(ProfiledObject parent, ProfiledObject root) throws MIRException {
		return new AggregationProfileLink(parent,
										  root,
										  profiler.getProfileLink(parent, root),
										  root.getObjectDefinition().getGroupName());
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		if (this.childrenCache.size() != 0) {
			return true;
		}

		fetchNextLink();

		return this.linksCache.size() != 0;
	}

	private void fetchNextLink() {
		// Moves at most one qualifying link per call, and discards any link whose source or
		// destination was never visited.
		while (allLinksCache.size() > 0) {
			final ReferenceProfileLink linkEntry = allLinksCache.pop();

			if (objectIds.contains(linkEntry.getDestinationNode().getObjectDefinition()) &&
					objectIds.contains(linkEntry.getSourceNode().getObjectDefinition())) {
				linksCache.push(linkEntry);
				return;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#next()
	 */
	@Override
	public ProfileLink next() {
		try {
			if (!hasNext()) {
				throw new NoSuchElementException("No elements exist");
			}

			// With no aggregation link left, hasNext has filled linksCache, so reference links are
			// served.
			if (this.childrenCache.size() == 0) {
				return this.linksCache.pop();
			}

			final ProfileLink parent = this.childrenCache.pop();
			final ProfiledObject node = parent.getDestinationNode();

			final MIRProfileEntity parentEntity = profiler.getProfileEntity(node);
			final MIRProfileGroup parentGroup = profiler.getProfileGroup(node);

			final ProfiledObject[] destLinks = profiler.getLinks(node);
			if (destLinks != null) {
				// walk the links backwards so the stacks return them in their original order
				for (int i = destLinks.length - 1; i >= 0; i--) {
					ProfiledObject linkId = destLinks[i];
					// Link type codes 0 and 1 become reference links; any other code is followed
					// as a child when isProcessChildren allows it.
					if (linkId.getLinkType() == 0 ||
							linkId.getLinkType() == 1) {
						MIRProfileLink mirDestProfileLink = null;
						// The profile link definition is looked up on the node's entity, or else
						// on its group; with neither, it stays null.
						if (parentEntity != null) {
							final MIRProfileEntity type = profiler.getProfileEntity(linkId);
							mirDestProfileLink = parentEntity.getProfileLink(linkId.getLinkId(), type);
						}
						else if (parentGroup != null) {
							final MIRProfileEntity type = profiler.getProfileEntity(linkId);
							mirDestProfileLink = parentGroup.getProfileLink(linkId.getLinkId(), type);
						}

						final ReferenceProfileLink linkEntry = new ReferenceProfileLink(node,
																						linkId,
																						mirDestProfileLink);
						allLinksCache.push(linkEntry);
					}
					else if (isProcessChildren(node, linkId)) {
						// Add any children from the parent record
						final AggregationProfileLink childLink = createAggregationLink(node, linkId);
						this.childrenCache.push(childLink);
						this.objectIds.add(linkId.getObjectDefinition());
					}
				}
			}

			// Returned only after the node's children are queued, so the following call descends
			// into one of them.
			return parent;
		}
		catch (MIRException e) {
			MIRSDK.EXCEPTION.log(e, e.getMessage());
			throw new NoSuchElementException(e.getMessage());
		}
	}

	protected boolean isProcessChildren(final ProfiledObject from, final ProfiledObject to) throws MIRException {
		return true; // by default follow all aggregation children
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Shows the next aggregation link without expanding it; Stack.peek throws EmptyStackException
	 * once all of them are taken.
	 */
	ProfileLink peek() {
		return this.childrenCache.peek();
	}

	/**
	 * Returns the live set, which keeps growing while iteration goes on.
	 */
	public TreeSet<ObjectIdentifier> getObjectIds() {
		return this.objectIds;
	}
}
