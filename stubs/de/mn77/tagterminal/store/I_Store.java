/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.store;

import de.mn77.tagterminal.data.container.ItemID;

public interface I_Store {

	boolean canHits();

	boolean canTags();

	boolean canTrash();

	boolean canWrite();

	void connect() throws Exception;

	void close();

	void delete(ItemID id);

	void deleteAll();

	int getID();

	String getInfo();

	String getType();

	I_Store_Items<?> items();

	I_Store_Tags tags();
}
