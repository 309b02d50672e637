// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.sys;

import de.mn77.base.debug.DEBUG_MODE;

import java.util.Arrays;
import java.util.StringJoiner;


/**
 * Console output: each argument on its own line, arrays and iterables rendered readably.
 */
public class MOut {

	private static boolean developer = false;


	public static void setDebug(final DEBUG_MODE mode) {
		MOut.developer = mode == DEBUG_MODE.YES;
	}

	public static void setDeveloper(final boolean on) {
		MOut.developer = on;
	}

	public static void print(final Object... objects) {
		for(final Object o : objects)
			System.out.println(MOut.iText(o));
	}

	/** Temporary output, always printed. */
	public static void temp(final Object... objects) {
		MOut.print(objects);
	}

	/** Printed only when developer output is on. */
	public static void dev(final Object... objects) {
		if(MOut.developer) MOut.print(objects);
	}

	/** Prints to stderr and ends the program with status 1. */
	public static void exit(final Object... objects) {
		for(final Object o : objects)
			System.err.println(MOut.iText(o));
		System.exit(1);
	}

	private static String iText(final Object o) {
		final Iterable<?> it = o instanceof Object[] ? Arrays.asList((Object[])o) : o instanceof Iterable ? (Iterable<?>)o : null;
		if(it == null) return String.valueOf(o);
		final StringJoiner sj = new StringJoiner(", ", "[", "]");
		for(final Object e : it)
			sj.add(MOut.iText(e));
		return sj.toString();
	}

}
