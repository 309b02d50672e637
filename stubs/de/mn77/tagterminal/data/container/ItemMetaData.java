/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

import de.mn77.base.data.datetime.I_DateTime;

public class ItemMetaData extends SearchResultItem {

	private final int        hits;
	private final I_DateTime created;
	private final I_DateTime changed;
	private final boolean    trash;
	private final long       size;


	public ItemMetaData(final ItemID id, final String title, final String[] tags, final int hits, final I_DateTime created, final I_DateTime changed, final boolean trash, final long size) {
		super( id, title, tags );
		this.hits = hits;
		this.created = created;
		this.changed = changed;
		this.trash = trash;
		this.size = size;
	}


	public int getHits() {return this.hits;}


	public I_DateTime getCreated() {return this.created;}


	public I_DateTime getChanged() {return this.changed;}


	public boolean getTrash() {return this.trash;}


	public long getSize() {return this.size;}
}
