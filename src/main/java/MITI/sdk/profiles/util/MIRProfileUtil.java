/*
 * Decides whether the profiled object with a given id is shown in a diagram by walking its
 * profile's links. isInDiagram scans the profile's nodes and calls belongsTo for each one;
 * belongsTo checks the links in a node's groups, then its direct links, through isDestinationOf.
 * isClassifierFeature matches a link child by id, or recurses through belongsTo when a feature
 * meets a classifier.
 */
package MITI.sdk.profiles.util;

import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.impl.MIRProfiler;

public class MIRProfileUtil 
{
	public static boolean isInDiagram(int rootObjectId)
	{
		MIRProfileEntity entity = MIRProfiler.getProfileEntity(rootObjectId);
		if (entity != null)
		{
			short type = entity.getElementType();
			// only feature-like element types are checked against the profile's nodes
			if ((MIR_Object.isInstanceOf(type, (short) 75) ||
				 MIR_Object.isInstanceOf(type, (short) 77) ||
				 MIR_Object.isInstanceOf(type, (short) 15)))
			{
				boolean isFeatureInNode = true;
				MIRProfile profile = entity.getProfile();
				MIRProfileEntity[] nodes = profile.getProfileEntities((short) 11);
				for (MIRProfileEntity node : nodes)
				{
					if (belongsTo(entity, node))
					{
						return true;
					}
					// The flag stays true only while every scanned node has neither groups nor
					// links. So a profile whose nodes are all bare, or which has no such nodes,
					// still reports the entity as shown.
					isFeatureInNode &= ((node.getGroups() == null) && (node.getProfileLinks() == null));
				}

				if (isFeatureInNode)
					return true;
			}
		}

		return false;
	}


	public static boolean belongsTo(MIRProfileEntity entity, MIRProfileEntity node)
	{
		if (node.getGroups() != null)
		{
			for (MIRProfileGroup group : node.getGroups().values())
			{
				MIRProfileLink linkGroup[] = group.getProfileLinks();
				for (MIRProfileLink link : linkGroup)
				{
					if (isDestinationOf(entity, link))
						return true;
				}
			}
		}

		if (node.getProfileLinks() != null)
		{
			MIRProfileLink linkGroup[] = node.getProfileLinks();
			for (MIRProfileLink link : linkGroup)
			{
				if (isDestinationOf(entity, link))
					return true;
			}
		}

		return false;
	}

	public static boolean isDestinationOf(MIRProfileEntity entity, MIRProfileLink link)
	{
		MIRProfileEntity[] dstEntities = link.getChildren();
		for (MIRProfileEntity child : dstEntities)
		{
			if (isClassifierFeature(entity, child))
				return true;
		}

		return false;
	}

	public static boolean isClassifierFeature(MIRProfileEntity entity, MIRProfileEntity classifier)
	{
		// Equal ids match at once, so a link that points directly at the entity counts.
		if (entity.getId() == classifier.getId())
			return true;

		// Recursion into belongsTo happens only for a feature paired with a classifier, so each
		// step follows feature-in-classifier nesting.
		if (entity.isFeature() && classifier.isClassifier() && belongsTo(entity, classifier))
			return true;

		return false;
	}
}
