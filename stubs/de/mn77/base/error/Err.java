// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.error;

import de.mn77.base.data.convert.ConvertArray;


/**
 * Checks that throw an Err_Runtime, and error output.
 */
public class Err {

	/** Prints "ClassName: message" to stderr. */
	public static void show(final Throwable t) {
		System.err.println(t.getClass().getSimpleName() + ": " + t.getMessage());
	}

	/** Shows the error and ends the program with status 1. */
	public static void exit(final Throwable t) {
		Err.show(t);
		System.exit(1);
	}

	/** Always throws; declared with a result so that "throw Err.todo()" compiles. */
	public static Err_Runtime todo(final Object... infos) {
		throw new Err_Runtime(Err.iMessage("Not implemented yet", infos));
	}

	/** Always throws; declared with a result so that "throw Err.invalid()" compiles. */
	public static Err_Runtime invalid(final Object... infos) {
		throw new Err_Runtime(Err.iMessage("Invalid", infos));
	}

	public static void ifNull(final Object... objects) {
		for(int i = 0; i < objects.length; i++)
			if(objects[i] == null) throw new Err_Runtime("Value " + (i + 1) + " is null");
	}

	public static void ifNot(final int actual, final int expected, final String what) {
		if(actual != expected) throw new Err_Runtime(what + ": expected " + expected + ", got " + actual);
	}

	public static void ifTooSmall(final double min, final double value) {
		if(value < min) throw new Err_Runtime("Value too small: " + value + " < " + min);
	}

	private static String iMessage(final String text, final Object[] infos) {
		return infos.length == 0 ? text : text + ": " + ConvertArray.toString(", ", infos);
	}

}
