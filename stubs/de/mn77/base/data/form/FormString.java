// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.form;

public class FormString {

	/** Pads s with spaces to width, on the left when alignRight, else on the right. */
	public static String width(final int width, final String s, final boolean alignRight) {
		final String pad = " ".repeat(Math.max(0, width - s.length()));
		return alignRight ? pad + s : s + pad;
	}

	/** Cuts s to max characters, ending with 'end' when cut. */
	public static String limit(final String s, final int max, final String end) {
		return s.length() <= max ? s : s.substring(0, max - end.length()) + end;
	}

}
