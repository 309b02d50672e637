/*
 * Opens each named item: every remaining word is resolved through idMap to an item of the store,
 * cast to DirTagsItem, and its file's absolute path is passed to Lib_External.openFile. A leading
 * "open" is skipped, and Err_Files is thrown if no word follows. The same idMap is returned.
 */
package de.mn77.ttfiles.control.task;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.data.container.IdMap;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.error.Err_Files;

/**
 * Opens the file of each named item with the opener. Gets all words: "open N…" or "N…".
 */
public class Task_Open {

	private final I_DataStoreManager dsm;
	private final IdMap              idMap;
	private final String[]           args;


	public Task_Open(final I_DataStoreManager dsm, final IdMap idMap, final String[] args) {
		this.dsm = dsm;
		this.idMap = idMap;
		this.args = args;
	}


	public IdMap exec() {
		// args must hold at least one word. ["open", "3", "5"] gives first = 1 and opens items 3
		// and 5; ["3"] gives first = 0.
		final int first = this.args[0].equals( "open" ) ? 1 : 0;
		if(this.args.length == first)
			throw new Err_Files( "No item given!" );

		for(int i = first; i < this.args.length; i++) {
			final DirTagsItem item = (DirTagsItem)this.dsm.getStore().items().getItem( this.idMap.get( this.dsm, this.args[i] ), true );
			Lib_External.openFile( this.dsm, item.file.getPathAbsolute() );
		}
		return this.idMap;
	}
}
