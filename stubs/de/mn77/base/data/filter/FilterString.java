// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.filter;

public class FilterString {

	/** Removes c from the left and/or right end of s. */
	public static String trimChar(final String s, final char c, final boolean left, final boolean right) {
		int start = 0, end = s.length();
		if(left) while(start < end && s.charAt(start) == c) start++;
		if(right) while(end > start && s.charAt(end - 1) == c) end--;
		return s.substring(start, end);
	}

}
