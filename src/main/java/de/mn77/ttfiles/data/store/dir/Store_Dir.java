/*
 * Serves a directory as a tag store. connect opens a DirRepoManager on the directory named by the
 * first login value. items() and tags() hand out two helper views, and these reach the repository
 * back through getRepo. The repo field is the connection state: it is null before connect and
 * after close, and close, getRepo, items and tags check it. Trash is not supported, and deleteAll
 * always throws Err_Files.
 */
package de.mn77.ttfiles.data.store.dir;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.repo.DirRepoManager;
import de.mn77.filetags.data.repo.I_Repository;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags_Files;
import de.mn77.ttfiles.data.store.filetags.Store_FileTags_Tags;
import de.mn77.ttfiles.error.Err_Files;

public class Store_Dir extends A_Store implements I_HasRepository {

	private final Store_FileTags_Files tableLinks;
	private final Store_FileTags_Tags  tableTags;
	private DirRepoManager             repo = null;


	public Store_Dir( final int storeID, final String[] args ) {
		super( storeID, args );
		// Both helpers receive this store and fetch the repository through getRepo on each call,
		// so they only work once connected.
		this.tableLinks = new Store_FileTags_Files( storeID, this );
		this.tableTags = new Store_FileTags_Tags( this );
	}

	@Override
	public boolean canHits() {return true;}

	@Override
	public boolean canTags() {return true;}

	@Override
	public boolean canTrash() {return false;}

	@Override
	public boolean canWrite() {return true;}

	@Override
	public void close() {
		// Closing twice fails. After close the field is null again, so connect may run anew.
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		this.repo.close();
		this.repo = null;
	}

	@Override
	public void delete( final ItemID id ) {
		// The repository deletes by an array of internal ids, here holding just this item's id.
		this.repo.delete( new int[]{ id.internalID } );
	}

	@Override
	public void deleteAll() {
		throw new Err_Files();
	}

	@Override
	public String getInfo() {
		// The info shown is the directory path given as the first login value.
		return this.loginData[0];
	}

	@Override
	public I_Repository getRepo() {
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		return this.repo;
	}

	@Override
	public String getType() {return "Dir";}

	@Override
	public I_Store_Items<DirTagsItem> items() {
		// Handing out the item view before connect is rejected here rather than on first use.
		if( this.repo == null ) Err.invalid();
		return this.tableLinks;
	}

	@Override
	public I_Store_Tags tags() {
		if( this.repo == null ) Err.invalid();
		return this.tableTags;
	}

	@Override
	protected void connect( final String[] login ) throws Exception {
		// A second connect without close is refused, so an open repository is never replaced
		// unclosed.
		if( this.repo != null ) throw new Err_Runtime( "Already connected!" );
		// The field is set once connected, so a failed connect can be tried again.
		final DirRepoManager repo = new DirRepoManager();
		repo.connect( new MDir( login[0] ) );
		this.repo = repo;
	}

}
