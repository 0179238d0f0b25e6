/*
 * Flattens a profile XML tree in place and returns its root. Each top-level Include names a file
 * whose Define, Entity and nested Include children are imported into the root before the next
 * Define or Entity sibling, and each resolved URL is loaded once. Defines that share a name are
 * then merged into the first one, and every Define and Entity has its Include markers replaced by
 * copies of the named Define's content. Property and Link edit commands inside each element are
 * then applied. The defines map is built in run, so expansion must follow loading.
 */
package MITI.sdk.profiles;

import MITI.MIRException;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

class ProfilePreProcessor {
	private Element root;
	/**
	 * Built in run from the root's Define children, keyed by the name attribute; used by getDefine
	 * during expansion.
	 */
	private HashMap<String,Element> defines;
	private URL rootFile;
	/**
	 * Resolved URLs already read, which stops a file that is included twice, or a cycle of
	 * includes, from being loaded again.
	 */
	private HashSet<URL> filesLoaded = new HashSet<>();
	
	ProfilePreProcessor(URL rootFile, Element root) {
		super();
		this.rootFile = rootFile;
		this.root = root;
	}

	Element run() throws MIRException {
		// runs recursively on all the included files and adds their Defines / Entities to the root
		ArrayList<Element> includes = getChildrenByTagName(root, "Include");
		for (int i = 0; i< includes.size(); i++) {
			Element include = includes.get(i);
			// dynamically added since the DOM list is alive (so we need to keep our own list)
			loadIncludedFile(include, include.getAttribute("fileName"));
		}
		// now expand the defines
		defines = new HashMap<>();
		// Two Defines with the same name become one: the first keeps its place in the map and
		// takes the element children of each later one.
		ArrayList<Element> els = getChildrenByTagName(root, "Define");
		for (int i = 0; i < els.size(); i++) {
			Element e  = els.get(i);
			String name = e.getAttribute("name");
			Element slot = defines.get(name);
			if (slot == null) {
				defines.put(name, e);
			} else {
				// merge
				mergeElements(slot, e);
			}
		}
		// Defines are expanded before the Entities, so any Includes inside a Define are already
		// resolved when it is copied.
		for (Element e : defines.values()) expandEntity(e);
		els = getChildrenByTagName(root, "Entity");
		for (int i = 0; i < els.size(); i++) {
			Element e =  els.get(i);
			expandEntity(e);
		}

		return root;
	}

	private void mergeElements(Element dest, Element source) {
		NodeList li  = source.getChildNodes();
		for (int i = 0; i < li.getLength(); i++) {
			Node n = li.item(i);
			if (n instanceof Element) {
				// appending moves the node out of the live source list
				dest.appendChild(n);
				// The moved node has left the source's live list, so the next element now sits at
				// the same index.
				i--;
			}
		}	
	}

	/**
	 * Debug output to standard out: for each element child, its tag, then its name and path
	 * attributes joined without a separator.
	 */
	protected void printChildren(Element el) {
		NodeList li = el.getChildNodes();
		for (int i = 0; i < li.getLength(); i++) {
			Node n = li.item(i);
			if (n instanceof Element) {
				Element e = (Element)n;
				System.out.println(e.getTagName()+": "+e.getAttribute("name") + e.getAttribute("path"));
			}
		}
	}

	private void expandEntity(Element el) throws MIRException {
		String includeClass = el.getAttribute("includeClass");
		// getAttribute returns an empty string for a missing attribute, and parseBoolean of that
		// is false, so the class copy happens only when includeClass is "true".
		boolean bIncludeClass = includeClass == null ? false : Boolean.parseBoolean(includeClass);
		if (bIncludeClass) {
			String clsName = el.getAttribute("class");
			// The Define named by the class attribute is copied in before the first element that
			// follows the element's first child node.
			expandInclude(clsName, el, getNextElement(el,el.getFirstChild()));
		}
		NodeList li = el.getElementsByTagName("Include");
		// getElementsByTagName is live and searches all descendants, so walking from the end keeps
		// the remaining indexes valid as each Include is removed.
		for (int i = li.getLength()-1; i>=0;i--) {
			Element e = (Element)li.item(i);
			String incName = e.getAttribute("name");
			expandInclude(incName, el, getNextElement(el, e));
			el.removeChild(e);
		}
		// the commands are applied in document order
		// removals are collected and done after the pass
		ArrayList<Element> props = new ArrayList<Element>();
		ArrayList<Node> removed = new ArrayList<Node>();
		NodeList li2 = el.getChildNodes();
		for (int i = 0; i < li2.getLength(); i++) {
			Node li2Node = li2.item(i);
			if (li2Node instanceof Element) {
				Element e = (Element)li2Node;
				String tagName = e.getTagName();
				if (tagName.equals("Property")) {
					props.add(e);
				} else if (tagName.equals("Link")) {
					props.add(e);
				} else if (tagName.equals("ReplaceProperty")) {
					replaceChild(el, props, removed, e, "name");
				} else if (tagName.equals("RemoveProperty")) {
					removeChild(el, props, removed, e, "name");
				} else if (tagName.equals("RemoveLink")) {
					removeChild(el, props, removed, e, "path");
				} else if (tagName.equals("MoveProperty")) {
					moveChild(el, props, e, "Property", "name");
				} else if (tagName.equals("MoveLink")) {
					moveChild(el, props, e, "Link", "path");
				}
			}
		}
		for(Node n : removed) {
			el.removeChild(n);
		}
	}
	
	private void moveChild(Element parent, ArrayList<Element> li, Element move,
			               String eltName, String attr)
	{
		// For example, with Properties a and b, MoveProperty name="b" position="0" inserts b
		// before a in the DOM, and props goes from [a, b] to [b, a].
		String name = move.getAttribute(attr);
		int position = Integer.parseInt(move.getAttribute("position"));

		Element child = null;
		Element at = null;

		// The index counts every matching descendant, and at stays null when position is past the
		// end, so insertBefore then appends the child.
		NodeList propNodes = parent.getElementsByTagName(eltName);
		for (int i = 0; i < propNodes.getLength(); i++) {
			Node n = propNodes.item(i);
			if (!(n instanceof Element)) continue;
			if (name.equals(((Element)n).getAttribute(attr))) {
				child = (Element)n;
			}
			if (i == position) at = (Element)n;
		}

		if (child != null) {
			// move it
			parent.insertBefore(child, at);
			li.remove(child);
			// Math.min keeps the index within the list after the child has been taken out.
			li.add(Math.min(position, li.size()),  child);
		}
	}

	private void removeChild(Element parent, ArrayList<Element> li, ArrayList<Node> removed, Element child, String attr) {
		String name = child.getAttribute(attr);
		// The tag with its prefix removed gives the target tag: RemoveProperty gives Property, and
		// RemoveLink gives Link.
		String eltName = child.getTagName().substring(new String("Remove").length());
		for (Element e : li) {
			if (eltName.equals(e.getTagName())) {
				// Only the first earlier match is queued; the command element is always queued as
				// well, whether or not a match was found.
				if (name.equals(e.getAttribute(attr))) {
					removed.add(e);
					break;
				}
			}
		}
		removed.add(child);
	}

	private void replaceChild(Element parent, ArrayList<Element> li, ArrayList<Node> removed, Element child, String attr) {
		String name = child.getAttribute(attr);
		// ReplaceProperty targets Property elements; every attribute of the command, including the
		// name it matched on, is copied onto the first earlier match.
		String eltName = child.getTagName().substring(new String("Replace").length());
		for (Element e : li) {
			if (!eltName.equals(e.getTagName())) continue;
			if (!name.equals(e.getAttribute(attr))) continue;
			NamedNodeMap map = child.getAttributes();
			for (int i =0; i<map.getLength(); i++) {
				e.setAttribute(map.item(i).getNodeName(), map.item(i).getNodeValue());
			}
			break;
		}
		removed.add(child);
	}

	/**
	 * Looks only at direct children, unlike getElementsByTagName, which also returns deeper
	 * descendants.
	 */
	private ArrayList<Element> getChildrenByTagName(Element el, String tagName) {
		ArrayList<Element> children= new ArrayList<>();
		NodeList li = el.getChildNodes();
		for (int i = 0; i < li.getLength(); i++) {
			Node n = li.item(i);
			if (n instanceof Element) {
				Element child = (Element)n;
				if (child.getTagName().equals(tagName)) {
					children.add(child);
				}
			}
		}
		return children;
	}

	private void loadIncludedFile(Element include, String fileName) throws MIRException {
		try {
			// Every file name is resolved against the root file's URL, including names found
			// inside nested includes.
			URL fName = new URL(rootFile, fileName);
			if (filesLoaded.contains(fName)) return;
			filesLoaded.add(fName);

			Document file = createXMLDocument(fName);
			Element fileRoot = file.getDocumentElement();

			NodeList li = fileRoot.getChildNodes();
			// Children are taken from last to first, and each one is placed relative to the same
			// Include element in the root.
			for (int i = li.getLength()-1; i >= 0; i--) {
				Node n = li.item(i);
				if (!(n instanceof Element)) continue;
				Element e = (Element) n;
				if (e.getTagName().equals("Define")) {
					loadDefine(include, e);
				} else if (e.getTagName().equals("Entity")) {
					loadEntity(include, e);
				} else if (e.getTagName().equals("Include")) {
					loadIncludedFile(include, e.getAttribute("fileName"));
				}
			}
		} catch(Exception ex) {
			// Any failure while parsing, resolving or importing is wrapped in an MIRException.
			throw new MIRException(ex);
		}
	}

	private void loadDefine(Element include, Element define) {
		// insert before the next Define, or else before the next Entity, or at the end
		Node before = getNextElementByType(include, "Define");
		if (before == null) {
			before = getNextElementByType(include, "Entity");
		}
		// The node comes from a separate parsed document, so it is imported deeply into the root's
		// document before it is inserted.
		Node imported=include.getOwnerDocument().importNode(define, /*deep=*/true);
		addOrAppendChild(root, imported, before);
	}

	private void loadEntity(Element include, Element entity) {
		Node before = getNextElementByType(include, "Entity");
		Node imported=include.getOwnerDocument().importNode(entity, /*deep=*/true);
		addOrAppendChild(root, imported, before);
	}

	/**
	 * A null insertion point means no matching sibling was found, so the child goes at the end.
	 */
	private void addOrAppendChild(Element el, Node child, Node before) {
		if (before==null) el.appendChild(child);
		else el.insertBefore(child, before);
	}

	/**
	 * Protected, so a subclass can supply the documents from another source; each call builds a
	 * new factory and parses the URL's stream.
	 */
	protected Document createXMLDocument(URL url)
			throws SAXException, IOException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// included profile files must not pull in external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse(url.openStream());
		return doc;
	}

	/**
	 * A nested Include inside a Define is expanded recursively at the same insertion point; every
	 * other element child is inserted as a deep clone, so the Define itself stays intact.
	 */
	private void expandInclude(String name, Element el, Node before) throws MIRException {
		Element defn = getDefine(name);
		if (defn == null) {
			throw new MIRException("Include ["+name+"] not found for element ["+el.getAttribute("name")+"]");
		}
		NodeList li = defn.getChildNodes();
		for (int i = 0; i<li.getLength(); i++) {
			Node n = li.item(i);
			if (n instanceof Element) {
				Element e = (Element)n;
				if (e.getTagName().equals("Include")) {
					String name1 = e.getAttribute("name");
					expandInclude(name1, el, before);
				} else {
					addOrAppendChild(el, e.cloneNode(/*deep*/true), before);
				}
			}
		}
	}

	/**
	 * With no reference node, this returns the parent's first child, which may be a text node;
	 * otherwise it returns the next element sibling, or null.
	 */
	private Node getNextElement(Node parent, Node after) {
		if (after == null) return parent.getFirstChild();
		Node sib = after;
		Node ret = null;
		while((sib = sib.getNextSibling()) != null) {
			if (sib instanceof Element) return sib;
		}
		return ret;
	}
	/**
	 * Scans only the following siblings of from and returns the first element with the given tag,
	 * or null if none follows.
	 */
	private Node getNextElementByType(Node from, String type) {
		Node sib = from;
		Node ret = null;
		while((sib = sib.getNextSibling()) != null) {
			if (sib instanceof Element) {
				Element e = (Element) sib;
				if (e.getTagName().equals(type)) return e;
			}
		}
		return ret;
	}

	/**
	 * A missing or empty name throws here, while an unknown name returns null and expandInclude
	 * reports it together with the element's name.
	 */
	private Element getDefine(String name) throws MIRException {
		if (name == null || name.length() == 0) {
			throw new MIRException("Include without a name");
		}
		Element el =  defines.get(name);
		return el;
	}
}
