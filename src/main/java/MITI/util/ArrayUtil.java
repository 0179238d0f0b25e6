package MITI.util;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Array and collection helpers.
 */
public class ArrayUtil
{
	/**
	 * @return an array of the element type holding the elements of the collection, in its order
	 */
	public static Object toArray(Collection<?> collection, Class<?> elementType)
	{
		return collection.toArray((Object[]) Array.newInstance(elementType, collection.size()));
	}

	/**
	 * @return the elements as "[a, b, c]"
	 */
	public static String toString(Collection<?> collection)
	{
		return collection.toString();
	}
}
