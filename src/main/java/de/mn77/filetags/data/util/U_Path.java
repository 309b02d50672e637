package de.mn77.filetags.data.util;

import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_Array;

public class U_Path {

	/**
	 * The separator of stored relative paths on every platform.
	 */
	public static final char DIR_SEPARATOR = '/';


	/**
	 * @return the entries of path that are not in have
	 */
	public static I_Iterable<String> diffAdded(final String[] have, final I_Iterable<String> path) {
		// Keeps the order of path, repeats included: have {a, b} and path a, c give c.
		final SimpleList<String> result = new SimpleList<>();
		for(final String s : path) if(!Lib_Array.contains(have, s)) result.add(s);
		return result;
	}

	/**
	 * @return the entries of have that are not in path
	 */
	public static I_Iterable<String> diffMissing(final String[] have, final I_Iterable<String> path) {
		// Collected first, so contains can be asked for each entry of have. With have {a, b} and
		// path a, c the result is b.
		final SimpleList<String> pathList = new SimpleList<>();
		for(final String s : path) pathList.add(s);
		final SimpleList<String> result = new SimpleList<>();
		for(final String s : have) if(!pathList.contains(s)) result.add(s);
		return result;
	}


	private U_Path() {}

}
