package de.mn77.filetags.data.meta;

import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;

import java.io.IOException;
import java.util.List;

/**
 * Meta data of a repository's files. Each file has one entry; its metaID is the entry's index.
 */
public interface I_MetaStore {

	/**
	 * @return the metaID of the new entry
	 */
	int add(I_File file);

	/**
	 * Counts one more opening of the entry's file.
	 */
	void click(int metaID);

	void close();

	void connect(I_Directory root) throws IOException;

	void favTag_add(String tag);

	void favTag_del(String tag);

	List<String> favTag_get();

	/**
	 * How often click was called for the entry.
	 */
	int getClicks(int metaID);

	/**
	 * @return the path relative to the repository's root
	 */
	String getFileOffset(int metaID);

	/**
	 * @return the metaID of the entry (not deleted) with the file's path, or null
	 */
	Integer getID(I_File file);

	long getModified(int metaID);

	String getName(int metaID);

	String getNote(int metaID);

	/**
	 * @return the absolute path
	 */
	String getPath(int metaID);

	/**
	 * null while no rating was ever set.
	 */
	Integer getRating(int metaID);

	long getSize(int metaID);

	/**
	 * Number of entries, deleted ones included, so metaIDs run from 0 to this value minus one.
	 */
	int getTableLength();

	String[] groups_get(int metaID);

	/**
	 * @return a new array on each call, with an empty array for each deleted entry
	 */
	String[][] groups_getAll();

	void groups_link(int metaID, String group);

	void groups_unlink(int metaID, String group);

	/**
	 * A deleted entry keeps its metaID and its data, but getID no longer finds it by path.
	 */
	boolean isDeleted(int metaID);

	void noTag_add(String tag);

	void noTag_del(String tag);

	List<String> noTag_get();

	/**
	 * Points the entry at the file's path and name; its other data stays.
	 */
	void setFile(int metaID, I_File file);

	void setModified(int metaID, long modified);

	void setNote(int metaID, String note);

	void setRating(int metaID, int rating);

	void setSize(int metaID, long size);

	String[] tags_get(int metaID);

	/**
	 * @return a new array on each call, with an empty array for each deleted entry
	 */
	String[][] tags_getAll();

	void tags_link(int metaID, String tag);

	void tags_rename(String tagOld, String tagNew);

	void tags_unlink(int metaID, String tag);

}
