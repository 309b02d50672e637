package de.mn77.filetags.data.repo;

import de.mn77.base.sys.file.I_File;

/**
 * A file of the repository with its entry in the meta store.
 */
public class FullRepoItem {

	private final I_File	file;
	private final int		metaID;
	/**
	 * Not final, because setTrash changes it later.
	 */
	private boolean			trash;


	/**
	 * metaID is the file's entry in the meta store.
	 */
	public FullRepoItem(final I_File file, final int metaID, final boolean trash) {
		this.file = file;
		this.metaID = metaID;
		this.trash = trash;
	}

	public I_File getFile() {
		return this.file;
	}

	public int getMetaID() {
		return this.metaID;
	}

	public boolean isTrash() {
		return this.trash;
	}

	public void setTrash(final boolean trash) {
		this.trash = trash;
	}

}
