/*
 * Tests round trips between identifiers and their MPath text. Every printed form of an attribute,
 * link or condition, parsed against the CLASS element type, must equal the original, and invalid
 * text must parse to null rather than throw.
 */
package MITI.sdk.mpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;

public class ParserTest
{
	private static final short CLASS = 13, NAME = 174, FEATURE = 45, POSITION = 54;

	/**
	 * Builds an attribute identifier with an optional name, used for UDPs, and an optional link
	 * that it is reached through.
	 */
	private static AttributeIdentifier attribute(short type, String udp, LinkIdentifier link)
	{
		AttributeIdentifier attribute = new AttributeIdentifier(type);
		attribute.setName(udp);
		attribute.setLink(link);
		return attribute;
	}

	@Test
	public void parsesBackEveryPrintedForm()
	{
		LinkIdentifier features = new LinkIdentifier(FEATURE);
		LinkIdentifier selfFeatures = new LinkIdentifier();
		// A two-part link whose first part is negative, used below for a pseudo attribute reached
		// through it.
		selfFeatures.setAssociations(new LinkPart[] { new LinkPart((short) -2), new LinkPart(FEATURE) });

		// attribute, UDP, attribute through a link, pseudo attribute through a link with a negative part
		assertEquals("@Name", new AttributeIdentifier(NAME).toMPath());
		for (AttributeIdentifier a : new AttributeIdentifier[] { new AttributeIdentifier(NAME), attribute((short) -1, "My UDP", null),
				attribute(POSITION, null, features), attribute((short) -2, null, selfFeatures) })
			assertEquals(a.toMPath(), a, Parser.parseAttribute(CLASS, a.toMPath()));

		// link paths; the link's destination resolves an "@" orderBy; reversing twice gives the link back
		assertEquals("Feature", features.toMPath());
		assertEquals(selfFeatures, Parser.parseLink(CLASS, selfFeatures.toMPath()));
		// "@Position" is resolved against the link's destination element type, not against CLASS.
		assertEquals(new AttributeIdentifier(POSITION), Parser.parseAttribute(features.destinationElementType(), "@Position"));
		assertEquals(features, features.reverseLink().reverseLink());

		// conditions, alone and on a link part
		Condition condition = Parser.parseCondition(CLASS, "@Name='x' and Feature@Position='1'");
		assertEquals(condition, Parser.parseCondition(CLASS, condition.toMPath()));
		LinkIdentifier filtered = Parser.parseLink(CLASS, "Feature[@Name='id']/#container");
		assertEquals(filtered, Parser.parseLink(CLASS, filtered.toMPath()));
		AttributeValue position = new AttributeValue(POSITION, "1");
		position.setLink(features);
		// The values are in a different order than the condition's terms, with a null entry, and
		// still match; the position carries the Feature link that "Feature@Position" requires.
		assertTrue(condition.match(new AttributeValue[] { null, position, new AttributeValue(NAME, "x") }));
		// The same position value without its link does not satisfy the linked term, so the
		// condition fails.
		assertFalse(condition.match(new AttributeValue[] { new AttributeValue(POSITION, "1"), new AttributeValue(NAME, "x") }));

		// invalid text
		assertNull(Parser.parseAttribute(CLASS, "Name"));
		assertNull(Parser.parseAttribute(CLASS, "@NoSuchAttribute"));
		assertNull(Parser.parseLink(CLASS, "Feature/"));
		assertNull(Parser.parseCondition(CLASS, "@Name='x"));
	}
}
