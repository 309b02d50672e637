// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.util;

import java.util.Arrays;


public class U_StringArray {

	public static boolean equals(final String[] a, final String[] b) {
		return Arrays.equals(a, b);
	}

	/** Keeps the first n elements. */
	public static String[] cutLeft(final String[] arr, final int n) {
		return Arrays.copyOf(arr, n);
	}

	public static String[] concat(final String[] a, final String[] b) {
		final String[] result = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

}
