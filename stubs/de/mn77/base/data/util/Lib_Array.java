// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;


public class Lib_Array {

	public static <T> boolean contains(final T[] arr, final T o) {
		for(final T t : arr)
			if(Objects.equals(t, o)) return true;
		return false;
	}

	/** A new array without duplicates, first occurrences in order. */
	public static <T> T[] unique(final Class<T> type, final T[] arr) {
		return new LinkedHashSet<>(Arrays.asList(arr)).toArray(Lib_Array.iNew(type));
	}

	/** A new array without every element equal to o. */
	public static <T> T[] removeObject(final Class<T> type, final T[] arr, final T o) {
		final ArrayList<T> list = new ArrayList<>(Arrays.asList(arr));
		list.removeIf(t -> Objects.equals(t, o));
		return list.toArray(Lib_Array.iNew(type));
	}

	/** Replaces every element equal to oldObj, in place. */
	public static <T> void replace(final T[] arr, final T oldObj, final T newObj) {
		for(int i = 0; i < arr.length; i++)
			if(Objects.equals(arr[i], oldObj)) arr[i] = newObj;
	}

	@SuppressWarnings("unchecked")
	private static <T> T[] iNew(final Class<T> type) {
		return (T[])Array.newInstance(type, 0);
	}

}
