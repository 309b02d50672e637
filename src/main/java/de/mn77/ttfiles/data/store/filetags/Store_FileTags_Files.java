/*
 * Presents repository files as items. Each internal id is a file index from 0 to getFilesAmount
 * minus one. iFileToItem builds a DirTagsItem from the file, its modification time and the
 * repository's path for it. Every call goes through store.getRepo, so the owning store must be
 * connected first. The search methods read rows from repo.getTable, taking column 0 as the title
 * and column 5 as the file id. The trash operations throw Err_Files, and requestMetaData returns
 * an empty list.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.search.SearchString;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.repo.I_Repository;
import de.mn77.tagterminal.data.ITEM_META_TYPE;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;
import de.mn77.tagterminal.data.container.SearchResult;
import de.mn77.tagterminal.data.container.SearchResultItem;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;
import de.mn77.ttfiles.error.Err_Files;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Store_FileTags_Files implements I_Store_Items<DirTagsItem> {

	private final int               storeID;
	private final I_HasRepository store;


	public Store_FileTags_Files( final int storeID, final I_HasRepository store ) {
		this.storeID = storeID;
		this.store = store;
	}

	@Override
	public ItemID add( final DirTagsItem item ) throws Err_FileSys {
		// The file is imported first to obtain its id. Each tag is then classified against that
		// id, and a null tag array skips this step.
		final int id = this.store.getRepo().importFile( item.file );
		if( item.getTags() != null ) for( final String tag : item.getTags() )
			this.store.getRepo().classify( id, tag );
		return new ItemID( this.storeID, id );
	}

	@Override
	public List<DirTagsItem> getAllItems() {
		final int size = this.store.getRepo().getFilesAmount();
		final List<DirTagsItem> result = new ArrayList<>();
		// Walks every id from 0 to size minus one, so 3 files yield items 0, 1 and 2.
		for( int i = 0; i < size; i++ ) {
			final DirTagsItem item = this.iFileToItem( i );
			result.add( item );
		}
		return result;
	}

	@Override
	public Collection<ItemMetaData> getAllMetaData() {
		final int size = this.store.getRepo().getFilesAmount();
		final ArrayList<ItemMetaData> result = new ArrayList<>();
		for( int i = 0; i < size; i++ ) {
			final ItemMetaData item = this.iFileToItem( i );
			result.add( item );
		}
		return result;
	}

	public DirTagsItem getItem( final int id ) {
		return this.iFileToItem( id );
	}

	@Override
	public DirTagsItem getItem( final ItemID id, final boolean count ) {
		// The count flag has no effect here; hits stay 0 as set in iFileToItem.
		return this.getItem( id.internalID );
	}

	@Override
	public int getSize( final boolean trash ) {
		// There is no trash, so the trash flag does not change the count.
		return this.store.getRepo().getFilesAmount();
	}

	@Override
	public boolean isIdValid( final ItemID id ) {
		// With 3 files, ids 0 to 2 are valid and ids -1 or 3 are not.
		if( id.internalID < 0 || id.internalID >= this.store.getRepo().getFilesAmount() ) return false;
		return true;
	}

	public boolean isInTrash( final ItemID id ) {
		throw new Err_Files();
	}

	@Override
	public void moveToTrash( final ItemID id ) {
		throw new Err_Files();
	}

	@Override
	public Collection<ItemMetaData> requestMetaData( final ITEM_META_TYPE sort, final boolean asc, final int requestedAmount ) {
		// Returns an empty list whatever the sort, order or amount requested.
		return new SimpleList();
	}

	@Override
	public SearchResult search( final String[] terms, final boolean or, final boolean onlyTitle ) {
		final I_Repository repo = this.store.getRepo();
		final SearchResult result = new SearchResult( false );
		final HashSet<Integer> found = new HashSet<>();
		// Without "or" a file must match all terms; with it, each term is searched on its own.
		for( final String term : or ? terms : new String[]{ String.join( " ", terms ) } ) {
			final I_Table<Object> table = repo.getTable( null, null, false, term, null );
			final List<String> words = ConvertString.toSearchWords( term );
			for( final Object[] row : table ) {
				// The repository also searches the note, so with onlyTitle the title is checked again.
				if( onlyTitle && !SearchString.matchSearch( (String)row[0], words ) ) continue;
				// The found set drops a file already matched by an earlier term, so each file
				// appears once.
				if( !found.add( (Integer)row[5] ) ) continue;
				final ItemID id = new ItemID( this.storeID, (Integer)row[5] );
				final SearchResultItem item = new SearchResultItem( id, (String)row[0], null );
				result.add( item );
			}
		}
		return result;
	}

	@Override
	public SearchResult searchAll() {
		final I_Repository repo = this.store.getRepo();
		final SearchResult result = new SearchResult( false );
		// With every filter null, the table holds all files as title and id rows.
		final I_Table<Object> table = repo.getTable( null, null, false, null, null );
		for( final Object[] row : table ) {
			final ItemID id = new ItemID( this.storeID, (Integer)row[5] );
			final SearchResultItem item = new SearchResultItem( id, (String)row[0], null );
			result.add( item );
		}
		return result;
	}

	@Override
	public SearchResult searchTags( final String[] searchTags, final boolean or ) {
		final SearchResult result = new SearchResult( false );
		final I_Table<Object> table = this.store.getRepo().getTable( searchTags, null, false, null, null );
		for( final Object[] row : table ) {
			// Unlike the text searches, tag hits are turned into full items with tags and dates
			// through iFileToItem.
			final ItemMetaData item = this.iFileToItem( (Integer)row[5] );
			result.add( item );
		}
		return result;
	}

	public SearchResult trash() {
		throw new Err_Files();
	}

	@Override
	public void unTrash( final ItemID id ) {
		throw new Err_Files();
	}

	@Override
	public void update( final DirTagsItem item ) {
		try {
			// Changing the title renames the file. Any failure is wrapped in Err_Files.
			this.store.getRepo().renameFile( item.getID().internalID, item.getTitle() );
		} catch( final Exception e ) {
			throw new Err_Files( e );
		}
	}

	private DirTagsItem iFileToItem( final int id ) {
		final I_Repository repo = this.store.getRepo();
		final I_File file = repo.getFile( id );
		final ItemID itemID = new ItemID( this.storeID, id );
		// The tag list is the repository's path for this file.
		final String[] tags = repo.getPath( id, true, null );
		// Created and changed both take the file's modification time; hits are 0 and trashed is
		// false.
		final I_DateTime created = file.getModifiedDateTime();
		final I_DateTime changed = file.getModifiedDateTime();
		final int hits = 0;
		final boolean trashed = false;
		return new DirTagsItem( itemID, file.getName(), file, created, changed, hits, trashed, tags );
	}

}
