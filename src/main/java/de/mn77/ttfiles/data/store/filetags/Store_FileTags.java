/*
 * Serves a file-tag repository as a tag store. connect opens a FullRepoManager on the directory
 * given by the first login value. The shared item and tag views then read that repository back
 * through getRepo. The repo field holds the connection: it is null before connect and after close,
 * and close, getRepo, items and tags check it. delete removes the file itself through the
 * repository. Trash is unsupported, and deleteAll always throws Err_Files.
 */
package de.mn77.ttfiles.data.store.filetags;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.repo.FullRepoManager;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.store.A_Store;
import de.mn77.tagterminal.store.I_Store_Items;
import de.mn77.tagterminal.store.I_Store_Tags;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.data.store.I_HasRepository;
import de.mn77.ttfiles.error.Err_Files;

public class Store_FileTags extends A_Store implements I_HasRepository {

	private final Store_FileTags_Files tableLinks;
	private final Store_FileTags_Tags  tableTags;
	private FullRepoManager            repo = null;


	public Store_FileTags( final int storeID, final String[] args ) {
		super( storeID, args );
		// The views get this store, not the repository, because the repository only exists after
		// connect.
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
		// Close is only valid while connected. Resetting the field allows a later reconnect.
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		this.repo.close();
		this.repo = null;
	}

	@Override
	public void delete( final ItemID id ) {
		try {
			// The item's internal id picks the file in the repository. A file-system failure is
			// rethrown as Err_Files with the same message.
			this.repo.getFile( id.internalID ).delete();
		} catch( final Err_FileSys e ) {
			throw new Err_Files( e.getMessage() );
		}
	}

	@Override
	public void deleteAll() {
		throw new Err_Files();
	}

	@Override
	public String getInfo() {
		// The first login value, the repository directory, serves as the store's info text.
		return this.loginData[0];
	}

	@Override
	public FullRepoManager getRepo() {
		if( this.repo == null ) throw new Err_Runtime( "Not connected!" );
		return this.repo;
	}

	@Override
	public String getType() {return "Store";}

	@Override
	public I_Store_Items<DirTagsItem> items() {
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
		// Refuses to open a second repository over a live one.
		if( this.repo != null ) throw new Err_Runtime( "Already connected!" );
		// The field is set once connected, so a failed connect can be tried again.
		final FullRepoManager repo = new FullRepoManager();
		repo.connect( new MDir( login[0] ) );
		this.repo = repo;
	}

}
