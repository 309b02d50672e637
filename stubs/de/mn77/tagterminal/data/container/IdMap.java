/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;

import java.util.HashMap;

/**
 * The numbers of the last printed list and the items they stand for.
 */
public class IdMap {

	private final HashMap<Integer,ItemID> map = new HashMap<>();


	public void put(final int number, final ItemID id) {
		this.map.put( number, id );
	}


	/**
	 * Looks the number up in this map, else takes it as an internal ID of the current store.
	 */
	public ItemID get(final I_DataStoreManager dsm, final String arg) {
		final I_Store store = dsm.getStore();
		final ItemID id = arg.matches( "\\d{1,9}" )
			? this.map.getOrDefault( Integer.valueOf( arg ), new ItemID( store.getID(), Integer.parseInt( arg ) ) )
			: null;
		if(id == null || !store.items().isIdValid( id ))
			throw new TagTerminalException( "Invalid ID: " + arg );
		return id;
	}
}
