package de.mn77.filetags.data.util;

public class U_Tags {

	/**
	 * Tags are trimmed and lower case.
	 */
	public static String format(final String s) {
		// " BEACH " gives "beach".
		return s.trim().toLowerCase();
	}


	private U_Tags() {}

}
