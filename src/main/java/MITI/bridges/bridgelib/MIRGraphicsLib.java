package MITI.bridges.bridgelib;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRPresentationElement;

import java.util.ArrayList;
import java.util.List;

/**
 * MIRGraphicsLib - Bridge Framework Utility class for the presentation elements of diagrams.
 */
public class MIRGraphicsLib
{
	private static final int GAP = 40;
	private static final int CHAR_WIDTH = 7;
	private static final int LINE_HEIGHT = 15;

	/**
	 * Completes the presentation elements of a class diagram. A box (the element of a classifier or of
	 * any object but an association) without a size gets one that fits the name and features of its object;
	 * a box without a position is put in a row, right of the boxes placed; the element of an association is
	 * put midway between the boxes of its classes.
	 * @param moveAll also move the boxes that have a position
	 * @param resizeAll also resize the boxes that have a size
	 */
	public static void processPresentationElements(MIRClassDiagram diagram, boolean moveAll, boolean resizeAll)
	{
		List<MIRPresentationElement> boxes = new ArrayList<MIRPresentationElement>();
		List<MIRPresentationElement> links = new ArrayList<MIRPresentationElement>();
		for (MIRPresentationElement pe : diagram.getPresentationElements())
			(pe.getModelObject() instanceof MIRAssociation ? links : boxes).add(pe);

		int right = 0;
		for (MIRPresentationElement box : boxes)
		{
			if (resizeAll || (box.getWidth() <= 0) || (box.getHeight() <= 0))
				setSize(box);
			if (moveAll)
				box.setX(-1);
			else if ((box.getX() >= 0) && (box.getY() >= 0))
				right = Math.max(right, box.getX() + box.getWidth());
		}
		for (MIRPresentationElement box : boxes)
		{
			if ((box.getX() < 0) || (box.getY() < 0))
			{
				box.setX(right + GAP);
				box.setY(GAP);
				right = box.getX() + box.getWidth();
			}
		}

		for (MIRPresentationElement link : links)
		{
			int x = 0, y = 0, count = 0;
			for (MIRAssociationRole role : ((MIRAssociation) link.getModelObject()).getAssociationRoles())
			{
				MIRPresentationElement box = MIRBridgeLib.getPresentationElement(role.getAssociatedClass(), diagram);
				if (box != null)
				{
					x += box.getX() + box.getWidth() / 2;
					y += box.getY() + box.getHeight() / 2;
					count++;
				}
			}
			if (count > 0)
			{
				link.setX(x / count);
				link.setY(y / count);
			}
		}
	}

	/**
	 * Sizes a box to its title (the name of its object) and one line for each feature of a classifier.
	 */
	private static void setSize(MIRPresentationElement box)
	{
		MIRModelObject object = box.getModelObject();
		int length = object.getName().length();
		int lines = 1;
		if (object instanceof MIRClassifier)
		{
			for (MIRModelObject feature : ((MIRClassifier) object).getFeatures())
				length = Math.max(length, feature.getName().length());
			lines += ((MIRClassifier) object).getFeatureCount();
		}
		box.setWidth(length * CHAR_WIDTH + 2 * LINE_HEIGHT);
		box.setHeight(lines * LINE_HEIGHT + LINE_HEIGHT);
	}
}
