package MITI.sdk.diagrams.impl;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain text form of a class diagram. The first line is the name of the diagram; each further
 * non-empty line names one object shown on it by its object id, optionally followed by its position
 * and then its size, all separated by white space:
 * <pre>
 * Customers and orders
 * 12 10 10 120 80
 * 17 300 10
 * 25
 * </pre>
 * An object given without position or size gets them from MIRGraphicsLib.processPresentationElements.
 */
public class DiagramSerialization
{
	/**
	 * An object shown on the diagram; -1 for a position or size that is not given.
	 */
	public static class Element
	{
		public final ObjectIdentifier id;
		public final int x, y, width, height;

		Element(ObjectIdentifier id, int x, int y, int width, int height)
		{
			this.id = id;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
	}

	private final String name;
	private final List<Element> elements = new ArrayList<Element>();

	private DiagramSerialization(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public List<Element> getElements()
	{
		return elements;
	}

	/**
	 * Parses the text of a diagram file.
	 * @param modelId id of the model the object ids belong to
	 * @throws NumberFormatException if a line holds something other than numbers
	 */
	public static DiagramSerialization parse(int modelId, String text)
	{
		String[] lines = text.split("\r?\n");
		DiagramSerialization diagram = new DiagramSerialization(lines[0].trim());
		for (int i = 1; i < lines.length; i++)
		{
			String line = lines[i].trim();
			if (line.isEmpty())
				continue;
			String[] parts = line.split("\\s+");
			int[] values = { -1, -1, -1, -1 };
			for (int j = 1; j < parts.length && j <= values.length; j++)
				values[j - 1] = Integer.parseInt(parts[j]);
			ObjectIdentifier id = new ObjectIdentifier(modelId, Integer.parseInt(parts[0]));
			diagram.elements.add(new Element(id, values[0], values[1], values[2], values[3]));
		}
		return diagram;
	}
}
