package de.mn77.filetags.data.repo;

import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.util.NODE_MODE;

import java.util.List;

/**
 * A folder of tagged files. Ids are the positions of the files found by connect().
 */
public interface I_Repository {

	void addFavorite(String tag);

	void addNoTag(String tag);

	/**
	 * @param item a tag, or a group wrapped with U_Groups.wrap
	 */
	void classify(int id, String item);

	void click(int id);

	/**
	 * Moves the files to the folders of their tags, then closes.
	 */
	void close();

	void connect(I_Directory dir) throws Exception;

	String correctItem(String s);

	void declassify(int id, String item);

	void delete(int[] ids);

	void delFavorite(String tag);

	void delNoTag(String tag);

	I_File getFile(int id);

	Integer getFilesAmount();

	I_Series<String> getGroupList();

	List<String> getNodeTags(String[] already);

	/**
	 * wrapGroups puts "@" before each group; in the tests null for maxTags returns every tag.
	 */
	String[] getPath(int id, boolean wrapGroups, Integer maxTags);

	List<String> getRootTags();

	/**
	 * In the tests, stars is rating + 1 exactly, 0 means no rating, and a negative value is a
	 * minimum.
	 */
	I_Table<Object> getTable(String[] filter, String[] childs, boolean trash, String search, Integer stars);

	I_Series<String> getTagList();

	I_List<String> getTagView();

	I_Table<String> getTree(int max, int[] idGen);

	int importFile(I_File file) throws Err_FileSys;

	void move();

	void renameFile(int id, String newName) throws Err_FileSys;

	void renameTag(String tagOld, String tagNew);

	void scanForGroups();

	void scanForTags(SCAN_MODE mode, int minLen);

	void setNodeMode(NODE_MODE mode);

	void setNote(int id, String note);

	void setRating(int id, int rating);

}
