package MITI.bridges.bridgelib;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;

import java.util.Iterator;

/**
 * User defined properties (UDP): the property types a model declares for an element type
 * (in a MIRPropertyElementTypeScope) and their values on the elements.
 */
public class MIRUdpLib
{
	/**
	 * Find the property type of the given element type in the model of the owner; create it when asked.
	 * @param owner MIRObject the model, or an object of the model
	 * @param elementType short the element type the property applies to
	 * @param name String the property name
	 * @param kind byte not kept
	 * @param group String the property group, the prefix of its full name ("group.name")
	 * @param initialValue String the initial value of a created property type
	 * @param dataType String the data type of a created property type
	 * @param create boolean true to create the property type when it is missing
	 * @return MIRPropertyType the property type, null when missing and not created
	 */
	public static MIRPropertyType fetchPropertyType(MIRObject owner, short elementType, String name, byte kind, String group,
			String initialValue, String dataType, boolean create)
	{
		return fetchPropertyType(owner, elementType, name, kind, group, initialValue, dataType, create, "");
	}

	/**
	 * Same as the 8 argument form; the description is given to a created property type.
	 */
	public static MIRPropertyType fetchPropertyType(MIRObject owner, short elementType, String name, byte kind, String group,
			String initialValue, String dataType, boolean create, String description)
	{
		MIRModel model = owner.getRootModel();
		if (model == null)
			return null;
		String fullName = group.isEmpty() ? name : group + "." + name;
		MIRPropertyElementTypeScope scope = null;
		for (Iterator<MIRPropertyElementTypeScope> it = model.getPropertyElementTypeScopeIterator(); it.hasNext() && scope == null;)
		{
			MIRPropertyElementTypeScope s = it.next();
			if (s.getScope() == elementType)
				scope = s;
		}
		if (scope != null)
		{
			for (Iterator<MIRPropertyType> it = scope.getPropertyTypeIterator(); it.hasNext();)
			{
				MIRPropertyType type = it.next();
				if (type.getFullName().equals(fullName))
					return type;
			}
		}
		if (!create)
			return null;
		if (scope == null)
		{
			scope = new MIRPropertyElementTypeScope();
			scope.setScope(elementType);
			model.addPropertyElementTypeScope(scope);
		}
		MIRPropertyType type = new MIRPropertyType();
		type.setName(name);
		type.setFullName(fullName);
		type.setDataType(dataType);
		type.setInitialValue(initialValue);
		type.setDescription(description);
		scope.addPropertyType(type);
		return type;
	}

	/**
	 * @return MIRPropertyValue the value of the property on the element, null when it has none
	 */
	public static MIRPropertyValue getPropertyValue(MIRPropertyType type, MIRElement element)
	{
		for (Iterator<MIRPropertyValue> it = element.getPropertyValueIterator(); it.hasNext();)
		{
			MIRPropertyValue value = it.next();
			if (value.getPropertyType() == type)
				return value;
		}
		return null;
	}

	/**
	 * Set the value of the property on the element, adding the property value if the element has none.
	 */
	public static void setPropertyValue(MIRPropertyType type, String value, MIRElement element)
	{
		MIRPropertyValue propertyValue = getPropertyValue(type, element);
		if (propertyValue == null)
		{
			propertyValue = new MIRPropertyValue();
			propertyValue.addPropertyType(type);
			element.addPropertyValue(propertyValue);
		}
		propertyValue.setValue(value);
	}

	/**
	 * Copy the property values of an attribute onto another.
	 */
	public static void copyPropertyValues(MIRAttribute from, MIRAttribute to)
	{
		for (Iterator<MIRPropertyValue> it = from.getPropertyValueIterator(); it.hasNext();)
		{
			MIRPropertyValue value = it.next();
			setPropertyValue(value.getPropertyType(), value.getValue(), to);
		}
	}
}
