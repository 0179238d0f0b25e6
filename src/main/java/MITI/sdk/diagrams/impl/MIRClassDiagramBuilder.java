package MITI.sdk.diagrams.impl;

import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.mix.MIRObjectCache;

/**
 * Builds class diagrams of the objects of a model, found by their identifiers in an object cache.
 */
public class MIRClassDiagramBuilder
{
	private final MIRObjectCache cache;

	public MIRClassDiagramBuilder(MIRObjectCache cache)
	{
		this.cache = cache;
	}

	/**
	 * Builds the diagram: a presentation element, with the position and size given, for each model element
	 * of the cache that the diagram names. The diagram is added to the design package of the first of these
	 * elements that is in one.
	 * @return the diagram, null if none of its elements is in a design package
	 */
	public MIRClassDiagram build(DiagramSerialization serialization)
	{
		MIRClassDiagram diagram = new MIRClassDiagram();
		diagram.setName(serialization.getName());
		for (DiagramSerialization.Element element : serialization.getElements())
		{
			MIRObject object = cache.getMirObject(element.id);
			if (!(object instanceof MIRModelElement))
				continue;
			MIRPresentationElement pe = new MIRPresentationElement();
			pe.setX(element.x);
			pe.setY(element.y);
			pe.setWidth(element.width);
			pe.setHeight(element.height);
			pe.addModelObject((MIRModelElement) object);
			diagram.addPresentationElement(pe);
			diagram.addModelElement((MIRModelElement) object);
			if ((diagram.getDesignPackage() == null) && (object instanceof MIRNamespaceElement)
					&& (((MIRNamespaceElement) object).getNamespace() instanceof MIRDesignPackage))
				diagram.addDesignPackage((MIRDesignPackage) ((MIRNamespaceElement) object).getNamespace());
		}
		return (diagram.getDesignPackage() == null) ? null : diagram;
	}
}
