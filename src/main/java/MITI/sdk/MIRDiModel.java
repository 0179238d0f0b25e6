package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A data integration model.
 */
public class MIRDiModel extends MIRMappingModel
{
	private static final int TRANSFORMATION = 201;
	private static final int PARAMETER_DEFINITION = 204;

	public MIRDiModel()
	{
	}

	public int getTransformationCount()
	{
		return getLinkCount(TRANSFORMATION);
	}

	public SortedSet<MIRClassifierMap> getClassifierMaps()
	{
		return getLinks(202);
	}

	public Iterator<MIRClassifierMap> getClassifierMapIterator()
	{
		return getLinkIterator(202);
	}

	public boolean addClassifierMap(MIRClassifierMap value)
	{
		return addLink(202, value);
	}

	public boolean addParameterContext(MIRParameterContext value)
	{
		return addLink(203, value);
	}

	public boolean addParameterDefinition(MIRParameterDefinition value)
	{
		return addLink(PARAMETER_DEFINITION, value);
	}

	/**
	 * Returns the parameter definition of the name, null if there is none.
	 */
	public MIRParameterDefinition getParameterDefinition(String name)
	{
		return getLinkByName(PARAMETER_DEFINITION, name);
	}

	/**
	 * Adds the transformation, first renaming it (name + "_" + n) if another transformation has its name.
	 */
	public boolean addTransformationUniqueName(MIRTransformation transformation)
	{
		return addLinkUniqueName(TRANSFORMATION, transformation, '_');
	}
}
