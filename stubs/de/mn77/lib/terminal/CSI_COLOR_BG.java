// Small stand-in for the outside package "de.mn77.lib.terminal", written for this program.
package de.mn77.lib.terminal;

/**
 * Background colours as ANSI escape sequences.
 */
public enum CSI_COLOR_BG {

	BLUE(44),
	DEFAULT(49);


	private final int code;


	CSI_COLOR_BG(final int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u001b[" + this.code + "m";
	}

}
