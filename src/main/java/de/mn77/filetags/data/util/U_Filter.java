package de.mn77.filetags.data.util;

import java.util.Arrays;

/**
 * Splits a filter of tags and wrapped groups.
 */
public class U_Filter {

	/**
	 * @return the groups of the filter, unwrapped
	 */
	public static String[] onlyGroups(final String[] filter) {
		// Keeps the order: {"beach", "@Trip"} gives {"Trip"}.
		return Arrays.stream(filter).filter(U_Groups::isWraped).map(U_Groups::unwrap).toArray(String[]::new);
	}

	public static String[] onlyTags(final String[] filter) {
		// {"beach", "@Trip"} gives {"beach"}.
		return Arrays.stream(filter).filter(s -> !U_Groups.isWraped(s)).toArray(String[]::new);
	}


	private U_Filter() {}

}
