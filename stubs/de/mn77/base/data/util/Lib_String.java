// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.util;

public class Lib_String {

	public static String sequence(final char c, final int amount) {
		return String.valueOf(c).repeat(amount);
	}

	/** {before, after} the last c; without c {"", s}. */
	public static String[] splitLast(final String s, final char c) {
		final int idx = s.lastIndexOf(c);
		return new String[]{ idx < 0 ? "" : s.substring(0, idx), s.substring(idx + 1) };
	}

}
