package MITI.stitching.memory.olap;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRNamespaceElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A wrapper class for stitching {@link MIRConnectionPackage MIR_CONNECTION_PACKAGE} objects.
 */
public class ConnectionPackage extends Schema<MIRConnectionPackage>
{
	/**
	 * The constructor of the class.
	 * @param mircp The wrapped MIR connection pakage.
	 */
	public ConnectionPackage(MIRConnectionPackage mircp)
	{
		super(mircp);
	}

	/**
	 * Returns a list of connection's Dimensions.
	 * Type ids: 87 dimension, 85 cube, 75 classifier, 89 filter.
	 * @return The list of connection's Dimensions.
	 */
	@Override
	public List<Classifier<?>> listDimensions()
	{	
		// Both the namespace elements and the classifiers are walked, and nothing checks for
		// duplicates. An element returned by both iterators is wrapped and added twice.
		ArrayList<Classifier<?>> list = new ArrayList<Classifier<?>>();
		for (Iterator<?> it = object.getAllNamespaceElementIterator();
				it.hasNext();) {
			MIRNamespaceElement e = (MIRNamespaceElement) it.next();
			// Dimensions and cubes are tested before the general classifier check so that they get
			// their own wrappers. Filters are left out here because listFilters returns them.
			if (e.isInstanceOf((short) 87))
			{
				MIRDimension d = (MIRDimension) e;
				list.add(new Dimension(d));
			}
			else if (e.isInstanceOf((short) 85))
			{
				MIRCube c = (MIRCube) e;
				list.add(new Cube(c));
			}
			else if (e.isInstanceOf((short) 75)
					&& !e.isInstanceOf((short) 89) )
			{
				MIRClassifier c = (MIRClassifier) e;
				list.add(new ConnectionDataSet(c));
			}
		}
		for (Iterator<?> it = object.getClassifierIterator();
				it.hasNext();) {
			MIRNamespaceElement e = (MIRNamespaceElement) it.next();
			if (e.isInstanceOf((short) 87))
			{
				MIRDimension d = (MIRDimension) e;
				list.add(new Dimension(d));
			}
			else if (e.isInstanceOf((short) 85))
			{
				MIRCube c = (MIRCube) e;
				list.add(new Cube(c));
			}
			else if (e.isInstanceOf((short) 75)
					&& !e.isInstanceOf((short) 89) )
			{
				MIRClassifier c = (MIRClassifier) e;
				list.add(new ConnectionDataSet(c));
			}
		}
		return list;
	}	

	/**
	 * Returns a list of connection's Filters (Data Set and Cube filters).
	 * @return The list of connection's Filters.
	 */
	@Override
	public List<Filter> listFilters()
	{
		// Like listDimensions, this walks both iterators without removing duplicates.
		ArrayList<Filter> list = new ArrayList<Filter>();
		for (Iterator<?> it = object.getAllNamespaceElementIterator();
				it.hasNext();) {
			MIRNamespaceElement e = (MIRNamespaceElement) it.next();
			if (e.isInstanceOf((short) 89))
			{
				MIRFilter f = (MIRFilter) e;
				list.add(new Filter(f));
			}
		}	
		for (Iterator<?> it = object.getClassifierIterator();
				it.hasNext();) {
			MIRNamespaceElement e = (MIRNamespaceElement) it.next();
			if (e.isInstanceOf((short) 89))
			{
				MIRFilter f = (MIRFilter) e;
				list.add(new Filter(f));
			}
		}	
		return list;
	}	
}
