/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

public interface I_ItemData {

	String toDescribe();
}
