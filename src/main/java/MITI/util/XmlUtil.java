package MITI.util;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers. Elements are matched by local name and, when a namespace is given, by namespace
 * (a null namespace matches any).
 */
public class XmlUtil
{
	/**
	 * @return the text with the XML special characters and line breaks as entities ("" for null),
	 *         fit for an attribute value or an element's content on one line
	 */
	public static String escapeXml(String text)
	{
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				case '\n': sb.append("&#10;"); break;
				case '\r': sb.append("&#13;"); break;
				case '\t': sb.append("&#9;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static boolean isElementNode(Node node, String namespace, String localName)
	{
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName().replaceFirst("^.*:", "");
		return name.equals(localName) && (namespace == null || namespace.equals(node.getNamespaceURI()));
	}

	/**
	 * @return the first child element, null if none (or if the parent is null)
	 */
	public static Element getFirstElement(Element parent)
	{
		return getFirstElement(parent, null, null);
	}

	public static Element getFirstElement(Element parent, String localName)
	{
		return getFirstElement(parent, null, localName);
	}

	public static Element getFirstElement(Element parent, String namespace, String localName)
	{
		ArrayList<Element> children = getChildElements(parent, namespace, localName);
		return children.isEmpty() ? null : children.get(0);
	}

	public static ArrayList<Element> getChildElements(Element parent, String localName)
	{
		return getChildElements(parent, null, localName);
	}

	/**
	 * @param localName the name of the children, null for all child elements
	 */
	public static ArrayList<Element> getChildElements(Element parent, String namespace, String localName)
	{
		ArrayList<Element> result = new ArrayList<Element>();
		if (parent == null)
			return result;
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE && (localName == null || isElementNode(child, namespace, localName)))
				result.add((Element) child);
		return result;
	}

	/**
	 * @return the text content of the element, null for a null element
	 */
	public static String getElementValue(Element element)
	{
		return element == null ? null : element.getTextContent();
	}

	public static String getNonNullElementValue(Element element)
	{
		String value = getElementValue(element);
		return value == null ? "" : value;
	}

	public static void setElementValue(Element element, String value)
	{
		element.setTextContent(value);
	}

	/**
	 * @return a new namespace-aware document builder
	 */
	public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}
}
