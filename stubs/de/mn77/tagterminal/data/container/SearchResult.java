/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data.container;

import java.util.ArrayList;

public class SearchResult extends ArrayList<SearchResultItem> {

	private static final long serialVersionUID = 1L;

	/** Whether the items come from the trash. */
	public final boolean trash;


	public SearchResult(final boolean trash) {
		this.trash = trash;
	}
}
