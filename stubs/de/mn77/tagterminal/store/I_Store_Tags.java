/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.store;

import de.mn77.base.data.struct.I_Series;
import de.mn77.tagterminal.data.container.ItemID;

public interface I_Store_Tags {

	I_Series<String> taglist();

	void tag(ItemID id, String[] tags);

	void untag(ItemID id, String[] tags);

	void retag(String oldTag, String newTag);
}
