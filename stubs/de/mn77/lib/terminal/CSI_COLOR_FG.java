// Small stand-in for the outside package "de.mn77.lib.terminal", written for this program.
package de.mn77.lib.terminal;

/**
 * Foreground colours as ANSI escape sequences.
 */
public enum CSI_COLOR_FG {

	GREEN(32),
	DARKGRAY(90),
	LIGHTMAGENTA(95),
	WHITE(97),
	DEFAULT(39);


	private final int code;


	CSI_COLOR_FG(final int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u001b[" + this.code + "m";
	}

}
