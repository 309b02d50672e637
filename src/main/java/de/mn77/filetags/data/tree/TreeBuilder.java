/*
 * Picks which tags and groups to offer as tree nodes by greedily covering rows of tags taken from
 * the meta store. Both methods walk candidate names in the order the counters supply them. For
 * each name they null out every row that contains it and count down the rows still uncovered. A
 * name is kept only if it covered at least one row, except root favorites, which are always kept.
 * Once no row is left, the list returns in the order found; otherwise it is sorted at the end.
 */
package de.mn77.filetags.data.tree;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.filetags.data.GroupCounter;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.meta.I_MetaStore;

/**
 * Group Tags can only be suggested, never intersected!
 * These are exclusive sets.
 */
public class TreeBuilder implements I_TreeBuilder {

	private final I_MetaStore meta;
	private final GroupCounter mGroups;
	private final TagCounter mTags;


	public TreeBuilder( I_MetaStore meta, final TagCounter tagCounter, final GroupCounter groupCounter ) {
		this.meta = meta;
		this.mTags = tagCounter;
		this.mGroups = groupCounter;
	}


	/**
	 * Returns the names that split the rows already carrying every entry of already. Rows are
	 * first narrowed to those containing all of already and having more entries than it, so a row
	 * equal to already is left out.
	 */
	@Override
	public I_List<String> getNodeTags( final String[] already ) {
		final Iterable<String> tags = this.mTags.getTags();
		final Iterable<String> groups = this.mGroups.getGroups();
		// Build smaller filemap
		I_List<String[]> filemapCopy = new SimpleList<String[]>();
		for( final String[] itemTags : this.meta.tags_getAll() ) {
			boolean add = true;
			for( final String tagName : already )
				if( !Lib_Array.contains( itemTags, tagName ) ) {
					add = false;
					break;
				}
			if( add ) if( itemTags.length > already.length ) filemapCopy.add( itemTags );
		}

		// Counts rows not yet covered by a chosen name; reaching zero ends the search early.
		int remain = filemapCopy.size();
		final SimpleList<String> result = new SimpleList<String>();

		/**
		 * Iterate all tags
		 */
		for( final String tag : tags ) {
			boolean used = false;
			if( Lib_Array.contains( already, tag ) ) continue;

			// Set when a covered row has exactly one entry beyond already, so this tag is that
			// row's last step.
			boolean isLast = false;
			for( int fip = filemapCopy.size() - 1; fip >= 0; fip-- ) {
				final String[] itemTags = filemapCopy.get( fip );
				// Covered rows are nulled rather than removed, so the indices of the remaining
				// rows stay valid.
				if( itemTags == null ) continue;
				boolean itemHits = false;
				i_item: for( final String itemTag : itemTags )
					if( itemTag.equals( tag ) ) {
						used = true;
						itemHits = true;
						break i_item;
					}

				if( itemHits ) {
					if( itemTags.length == already.length + 1 ) isLast = true;
					filemapCopy.set( fip, null );
					remain--;
				}
			}

			if( !used ) continue;
			// A tag for which isNoTag holds is listed only if it ends some row, but its rows are
			// consumed either way. For example, with rows {a,b}, {b} and {c} and tags in the order
			// a, b, c, each tag covers one row, and [a, b, c] returns once remain hits zero.
			if( !this.mTags.isNoTag( tag ) || isLast ) {
				result.add( tag );
				if( remain == 0 ) return result;
			}
		}

		/**
		 * Iterate all groups
		 */
		for( final String group : groups ) {
			boolean used = false;
			if( Lib_Array.contains( already, group ) ) continue;
			{
				// Groups are matched against the same narrowed tag rows, covering only what the
				// tag pass left.
				for( int fip = filemapCopy.size() - 1; fip >= 0; fip-- ) {
					final String[] itemGroups = filemapCopy.get( fip );
					if( itemGroups == null ) continue;
					boolean itemHits = false;
					i_item: for( final String itemTag : itemGroups )
						if( itemTag.equals( group ) ) {
							used = true;
							itemHits = true;
							break i_item;
						}
					if( itemHits ) {
						filemapCopy.set( fip, null );
						remain--;
					}
				}
			}
			if( used ) {
				result.add( group );
				if( remain == 0 ) return result;
			}
		}

		result.sort();
		return result;
	}

	/**
	 * Favorites come first and are listed even when no row contains them. Any rows still uncovered
	 * are then covered by ordinary tags.
	 */
	@Override
	public I_List<String> getRootTags() {
		final SimpleList<String> result = new SimpleList<String>();
		final Iterable<String> favs = this.mTags.getFavorites();
		final String[][] tableTagsCopy = this.meta.tags_getAll();
		int remainTags = tableTagsCopy.length;
		for( final String favTag : favs ) {

			for( int fip = tableTagsCopy.length - 1; fip >= 0; fip-- ) {
				final String[] tx = tableTagsCopy[fip];
				if( tx == null ) continue;
				boolean hit = false;
				i_tag: for( final String tf : tx )
					if( tf.equals( favTag ) ) {
						hit = true;
						break i_tag;
					}
				if( hit ) {
					tableTagsCopy[fip] = null;
					remainTags--;
				}
			}
			result.add( favTag );
		}
		// If the favorites cover every row, the result returns unsorted and no further names are
		// added.
		if( remainTags == 0 ) return result;

		final Iterable<String> tags = this.mTags.getTags();
		for( final String tag : tags ) {
			boolean used = false;

			for( int fip = tableTagsCopy.length - 1; fip >= 0; fip-- ) {
				final String[] tx = tableTagsCopy[fip];
				if( tx == null ) continue;
				boolean hit = false;
				i_tag: for( final String tf : tx )
					if( tf.equals( tag ) ) {
						used = true;
						hit = true;
						break i_tag;
					}
				if( hit ) {
					tableTagsCopy[fip] = null;
					remainTags--;
				}
			}

			if( used ) {
				result.add( tag );
				if( remainTags == 0 ) return result;
			}
		}

		/**
		 * Iterate all groups
		 */

		final Iterable<String> groups = this.mGroups.getGroups();
		// Groups are covered separately against the group rows with their own counter, so they are
		// reached only when the tags left some tag row uncovered.
		final String[][] tableGroupsCopy = this.meta.groups_getAll();
		int remainGroups = tableGroupsCopy.length;
		for( final String group : groups ) {
			boolean used = false;
			{
				for( int fip = tableGroupsCopy.length - 1; fip >= 0; fip-- ) {
					final String[] tx = tableGroupsCopy[fip];
					if( tx == null ) continue;
					boolean hit = false;
					i_group: for( final String tf : tx )
						if( tf.equals( group ) ) {
							used = true;
							hit = true;
							break i_group;
						}
					if( hit ) {
						tableGroupsCopy[fip] = null;
						remainGroups--;
					}
				}
			}
			if( used ) {
				result.add( group );
				if( remainGroups == 0 ) return result;
			}
		}

		result.sort();
		return result;
	}

}
