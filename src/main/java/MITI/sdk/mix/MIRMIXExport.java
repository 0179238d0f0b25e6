package MITI.sdk.mix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

/**
 * Writes a model file: the object and all the objects it aggregates, in their creation order, each with its id,
 * its element type name, its attribute values and one end of each of its links:
 * <pre>
 * &lt;MIX root="1"&gt;
 *   &lt;Object id="1" type="StoreModel"&gt;
 *     &lt;Attribute name="Name"&gt;Sales&lt;/Attribute&gt;
 *     &lt;Link name="DesignPackage" to="2"/&gt;
 *   &lt;/Object&gt; ...
 * &lt;/MIX&gt;
 * </pre>
 * An aggregation is written on its owner side, a reference on the side of its lower link id; links to objects that
 * are not written are left out.
 */
public class MIRMIXExport
{
	/**
	 * Creates a writer; the mode is not used by this format.
	 */
	public MIRMIXExport(byte mode)
	{
	}

	/**
	 * Writes the object and its content to the file, numbering the objects from 1.
	 */
	public void run(File file, MIRObject root, MIRLogger logger) throws MIRException
	{
		write(file, root, new MIRMixIdMap(), file.getName());
	}

	/**
	 * Writes the object and its content to the file, with the ids the objects have in the document (new ids for the others).
	 */
	void write(File file, MIRObject root, MIRMixIdMap ids, String docId) throws MIRException
	{
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file)))
		{
			write(out, root, ids, docId);
		}
		catch (IOException | XMLStreamException e)
		{
			throw new MIRException(MIRSDK.EXCEPTION.getMessage(e.toString()), e);
		}
	}

	@SuppressWarnings("unchecked")
	private void write(OutputStream out, MIRObject root, MIRMixIdMap ids, String docId) throws XMLStreamException
	{
		Set<MIRObject> written = new ObjectCollector(new short[] { 0 }).collect(root);
		List<MIRObject> objects = new ArrayList<MIRObject>(written);
		Collections.sort(objects);
		XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
		xml.writeStartDocument("UTF-8", "1.0");
		xml.writeCharacters("\n");
		xml.writeStartElement("MIX");
		xml.writeAttribute("root", Integer.toString(ids.getId(docId, root)));
		xml.writeCharacters("\n");
		for (MIRObject object : objects)
		{
			MIRMetaClass metaClass = object.getMetaClass();
			xml.writeStartElement("Object");
			xml.writeAttribute("id", Integer.toString(ids.getId(docId, object)));
			xml.writeAttribute("type", MIRElementType.getName(object.getElementType()));
			xml.writeCharacters("\n");
			for (int i = 0; i < metaClass.getAttributeCount(); i++)
			{
				MIRMetaAttribute attribute = metaClass.getAttribute((byte) i);
				Object value = attribute.get(object);
				if (value == null)
					continue;
				xml.writeStartElement("Attribute");
				xml.writeAttribute("name", attribute.getName());
				xml.writeCharacters(value.toString());
				xml.writeEndElement();
				xml.writeCharacters("\n");
			}
			for (MIRMetaLink link : metaClass.getLinks())
			{
				boolean ownerSide = link.getType() == MIRMetaLink.AGGREGATION
						|| (link.getType() != MIRMetaLink.CONTAINER && link.getID() < link.getReverse().getID());
				if (!ownerSide)
					continue;
				for (Iterator<MIRObject> it = link.getIterator(object); it.hasNext();)
				{
					MIRObject target = it.next();
					if (!written.contains(target))
						continue;
					xml.writeEmptyElement("Link");
					xml.writeAttribute("name", metaClass.getLinkByName(link.getName()) == link ? link.getName() : MIRElementType.getName(link.getOwner().getElementType()) + "." + link.getName());
					xml.writeAttribute("to", Integer.toString(ids.getId(docId, target)));
					xml.writeCharacters("\n");
				}
			}
			xml.writeEndElement();
			xml.writeCharacters("\n");
		}
		xml.writeEndElement();
		xml.writeEndDocument();
		xml.close();
	}
}
