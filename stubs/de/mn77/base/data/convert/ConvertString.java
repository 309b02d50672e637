// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.convert;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;


public class ConvertString {

	/** Splits s at c; "" gives an empty array. */
	public static String[] toStringArray(final char c, final String s) {
		return s.isEmpty() ? new String[0] : s.split(Pattern.quote(String.valueOf(c)), -1);
	}

	/** The lower-case words of s. */
	public static List<String> toSearchWords(final String s) {
		final List<String> result = new ArrayList<>();
		for(final String word : s.toLowerCase().split("\\s+"))
			if(!word.isEmpty()) result.add(word);
		return result;
	}

}
