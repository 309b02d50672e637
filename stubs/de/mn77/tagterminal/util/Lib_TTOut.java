/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.util;

public class Lib_TTOut {

	public static void print(final String s) {
		System.out.println( s );
	}
}
