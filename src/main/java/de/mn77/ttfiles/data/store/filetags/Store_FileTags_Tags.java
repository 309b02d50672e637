/*
 * Passes tag changes on to the repository of the given store. tag and untag call correctItem for
 * each tag and then classify or declassify it on the item's internalID, one repository call per
 * tag. getRepo is called on every method rather than kept, so the repository current at each call
 * is used.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.data.struct.I_Series;
import de.mn77.filetags.data.repo.I_Repository;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.store.I_HasRepository;

/**
 * Tag table shared by both stores; a tag is matched case-insensitively to a known one.
 */
public class Store_FileTags_Tags implements I_Store_Tags {

	private final I_HasRepository store;


	public Store_FileTags_Tags(final I_HasRepository store) {
		this.store = store;
	}


	@Override
	public void retag(final String oldTag, final String newTag) {
		this.store.getRepo().renameTag( oldTag, newTag );
	}


	@Override
	public void tag(final ItemID id, final String[] tags) {
		final I_Repository repo = this.store.getRepo();
		for(final String tag : tags)
			repo.classify( id.internalID, repo.correctItem( tag ) );
	}


	@Override
	public I_Series<String> taglist() {
		return this.store.getRepo().getTagList();
	}


	@Override
	public void untag(final ItemID id, final String[] tags) {
		final I_Repository repo = this.store.getRepo();
		for(final String tag : tags)
			repo.declassify( id.internalID, repo.correctItem( tag ) );
	}
}
