// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.search;

import java.util.List;


public class SearchString {

	/** True when every word occurs in text, ignoring case. */
	public static boolean matchSearch(final String text, final List<String> words) {
		final String low = text.toLowerCase();
		for(final String word : words)
			if(!low.contains(word.toLowerCase())) return false;
		return true;
	}

}
