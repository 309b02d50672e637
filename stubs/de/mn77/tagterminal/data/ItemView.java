/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data;

public class ItemView {

	public static final String[] FORMATS = {"text"};
	public static final String[] VIEWERS = {"terminal"};
}
