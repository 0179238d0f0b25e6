/*
 * Places a model object on a diagram: integer x, y, width and height (attributes 84 to 87) give
 * its box, link 236 names the object shown and link 237 the class diagram.
 */
package MITI.sdk;

/**
 * The presentation of a model object on a diagram.
 */
public class MIRPresentationElement extends MIRModelObject
{
	public MIRPresentationElement()
	{
	}

	public int getX()
	{
		return getInt(84);
	}

	public void setX(int value)
	{
		set(84, value);
	}

	public int getY()
	{
		return getInt(85);
	}

	public void setY(int value)
	{
		set(85, value);
	}

	public int getWidth()
	{
		return getInt(86);
	}

	public void setWidth(int value)
	{
		set(86, value);
	}

	public int getHeight()
	{
		return getInt(87);
	}

	public void setHeight(int value)
	{
		set(87, value);
	}

	public MIRModelObject getModelObject()
	{
		return getLink(236);
	}

	public boolean addModelObject(MIRModelObject value)
	{
		return addLink(236, value);
	}

	public MIRClassDiagram getDiagram()
	{
		return getLink(237);
	}
}
