/*
 * Prints, for each word after the first, the toDescribe text of the item that idMap resolves it
 * to. The first word is always skipped, whatever it is, and Err_Files is thrown when no second
 * word exists. The same idMap is returned.
 */
package de.mn77.ttfiles.control.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.ttfiles.error.Err_Files;

/**
 * Prints the details of each named item. Gets all words: "show N…".
 */
public class Task_Show2 {

	private final I_DataStoreManager dsm;
	private final IdMap              idMap;
	private final String[]           args;


	public Task_Show2(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		this.dsm = dsm;
		this.idMap = idMap;
		this.args = args;
	}


	public IdMap exec() {
		if(this.args.length < 2)
			throw new Err_Files( "No item given!" );

		for(int i = 1; i < this.args.length; i++) {
			// The cast is to I_ItemData only, so any item type that has toDescribe works here.
			final I_ItemData item = (I_ItemData)this.dsm.getStore().items().getItem( this.idMap.get( this.dsm, this.args[i] ), false );
			Lib_TTOut.print( item.toDescribe() );
		}
		return this.idMap;
	}
}
