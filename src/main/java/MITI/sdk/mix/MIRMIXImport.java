package MITI.sdk.mix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;
import MITI.util.log.MIRLogger;

/**
 * Reads a model file written by MIRMIXExport. The objects get the ids they have in the file, in the id map under the
 * document id; an id that the map already holds for the document stands for the object already loaded (so a fragment
 * can refer to the objects of a loaded file), and links to such objects are added to them.
 */
public class MIRMIXImport
{
	/**
	 * read uses this map, so it has to be set before read is called.
	 */
	private MIRMixIdMap ids;

	/**
	 * Reads the file with the document id of its name; returns the root object of the file. Errors are thrown, not logged.
	 */
	public MIRObject run(File file, MIRLogger logger, MIRMixIdMap ids, short[] objectTypes) throws MIRException
	{
		this.ids = ids;
		try (InputStream in = new FileInputStream(file))
		{
			// The document id is the file name, so reading the same name again finds the objects
			// already in the map.
			return (MIRObject) read(in, file.getName(), objectTypes);
		}
		catch (IOException e)
		{
			throw new MIRException(MIRSDK.EXCEPTION.getMessage(e.toString()), e);
		}
	}

	/**
	 * Reads a document; only the objects of the element types (or their subtypes) are read, all when the types are null.
	 */
	protected Object read(InputStream in, String docId, short[] objectTypes) throws MIRException
	{
		List<String[]> links = new ArrayList<String[]>();
		// This stays 0 if the file has no MIX element.
		int root = 0;
		try
		{
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// DTDs and external entities are turned off, so reading a file never loads other
			// resources.
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader xml = factory.createXMLStreamReader(in);
			MIRObject object = null;
			while (xml.hasNext())
			{
				// Only start elements matter here. Attribute and Link elements apply to the last
				// Object read.
				if (xml.next() != XMLStreamConstants.START_ELEMENT)
					continue;
				String element = xml.getLocalName();
				if (element.equals("MIX"))
					root = Integer.parseInt(xml.getAttributeValue(null, "root"));
				else if (element.equals("Object"))
				{
					int id = Integer.parseInt(xml.getAttributeValue(null, "id"));
					String type = xml.getAttributeValue(null, "type");
					MIRMetaClass metaClass = MIRMetaClass.getByElementType(MIRElementType.getByName(type));
					if (metaClass == null)
						throw new MIRException(MIRSDK.EXCEPTION.getMessage("Unknown element type " + type));
					// An object of a type that is not read stays null, so its Attribute and Link
					// elements are skipped.
					object = ids.get(docId, id);
					if (object == null && isRead(metaClass.getID(), objectTypes))
					{
						object = metaClass.newObject();
						ids.put(docId, id, object);
					}
				}
				else if (element.equals("Attribute") && object != null)
				{
					MIRMetaAttribute attribute = object.getMetaClass().getAttributeByName(xml.getAttributeValue(null, "name"));
					// getElementText moves the reader past the element's end, even when the
					// attribute is unknown.
					String text = xml.getElementText();
					if (attribute != null)
						attribute.set(object, attribute.parse(text));
				}
				else if (element.equals("Link") && object != null)
					links.add(new String[] { Integer.toString(ids.getId(docId, object)), xml.getAttributeValue(null, "name"),
							xml.getAttributeValue(null, "to") });
			}
		}
		catch (XMLStreamException | NumberFormatException e)
		{
			throw new MIRException(MIRSDK.EXCEPTION.getMessage(e.toString()), e);
		}
		for (String[] link : links)
		{
			MIRObject from = ids.get(docId, Integer.parseInt(link[0]));
			MIRObject to = ids.get(docId, Integer.parseInt(link[2]));
			// a link shadowed by one of the same name in a subclass is written qualified by its owner class
			int dot = link[1].indexOf('.');
			MIRMetaLink metaLink = dot < 0 ? from.getMetaClass().getLinkByName(link[1])
					: MIRMetaClass.getByElementType(MIRElementType.getByName(link[1].substring(0, dot))).getLinkByName(link[1].substring(dot + 1));
			// A link to an object that was not read, or by a name the class does not have, is
			// dropped.
			if (to != null && metaLink != null)
				processLink(from, metaLink, to);
		}
		// This returns null if the root id is not in the map.
		return ids.get(docId, root);
	}

	private static boolean isRead(short elementType, short[] objectTypes)
	{
		// A null array means every type is read.
		if (objectTypes == null)
			return true;
		for (short type : objectTypes)
			if (MIR_Object.isInstanceOf(elementType, type))
				return true;
		return false;
	}

	/**
	 * Adds a link read from the file (and its reverse end).
	 */
	public void processLink(Object declaredMO, MIRMetaLink metaLink, Object actualMO)
	{
		metaLink.add((MIRObject) declaredMO, (MIRObject) actualMO);
	}
}
