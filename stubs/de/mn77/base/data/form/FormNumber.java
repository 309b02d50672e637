// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.form;

public class FormNumber {

	/** Pads n with leading zeros to len digits; with cut, longer numbers keep their last len digits. */
	public static String width(final int len, final int n, final boolean cut) {
		final String s = "0".repeat(Math.max(0, len - ("" + n).length())) + n;
		return cut && s.length() > len ? s.substring(s.length() - len) : s;
	}

}
