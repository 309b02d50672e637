/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

public class SearchResultItem {

	private final ItemID   id;
	private final String   title;
	private final String[] tags;


	public SearchResultItem(final ItemID id, final String title, final String[] tags) {
		this.id = id;
		this.title = title;
		this.tags = tags;
	}


	public ItemID getID() {return this.id;}


	public String getTitle() {return this.title;}


	public String[] getTags() {return this.tags;}
}
