// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.convert;

import java.util.StringJoiner;


public class ConvertArray {

	public static String toString(final String delimiter, final Object... arr) {
		final StringJoiner sj = new StringJoiner(delimiter);
		for(final Object o : arr)
			sj.add(String.valueOf(o));
		return sj.toString();
	}

}
