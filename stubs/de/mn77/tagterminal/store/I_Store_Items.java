/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.store;

import de.mn77.base.error.Err_FileSys;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;

import java.util.Collection;
import java.util.List;

public interface I_Store_Items<T> {

	ItemID add(T item) throws Err_FileSys;

	List<T> getAllItems();

	Collection<ItemMetaData> getAllMetaData();

	T getItem(ItemID id, boolean count);

	int getSize(boolean trash);

	boolean isIdValid(ItemID id);

	void moveToTrash(ItemID id);

	Collection<ItemMetaData> requestMetaData(ITEM_META_TYPE sort, boolean asc, int requestedAmount);

	SearchResult search(String[] terms, boolean or, boolean onlyTitle);

	SearchResult searchAll();

	SearchResult searchTags(String[] tags, boolean or);

	void unTrash(ItemID id);

	void update(T item);
}
