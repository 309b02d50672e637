/*
 * Keeps a tagged file repository in memory: each file found under a root directory becomes an item
 * whose list position is the id used by every public method, linked to a record in a metadata
 * store that holds its tags, groups, note, rating and clicks. connect must run first: it seeds the
 * tag and group counters from the stored metadata, then scans the disk and reconciles files with
 * store records. Tag and group edits go through link and unlink helpers that update the counters
 * and the store together, so counts match the stored links. Deletions only mark items, and move
 * (also run by close) later relocates files to folders built from their tags.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.search.SearchString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.data.util.U_StringArray;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.GroupCounter;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.meta.I_MetaStore;
import de.mn77.filetags.data.meta.logdb.Store_LogDB;
import de.mn77.filetags.data.tree.I_TreeBuilder;
import de.mn77.filetags.data.tree.TreeBuilder;
import de.mn77.filetags.data.util.NODE_MODE;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.filetags.data.util.U_Filter;
import de.mn77.filetags.data.util.U_Groups;
import de.mn77.filetags.data.util.U_Path;
import de.mn77.filetags.data.util.U_Path2Groups;
import de.mn77.filetags.data.util.U_Path2Tags;
import de.mn77.filetags.data.util.U_RadixSort;
import de.mn77.filetags.data.util.U_Tags;
import de.mn77.spec.fileRepo.L2_RepoManagerAuto;
import de.mn77.spec.fileRepo.R_ScanResult;

import java.util.List;

public class FullRepoManager implements I_Repository {

	/**
	 * Number of columns in each row built by getTable: name, formatted size, two empty columns,
	 * note, id, clicks, rating and raw size.
	 */
	public static final int			DATA_WIDTH		= 9;

	private static final String		TRASH_DIR		= ".trash";
	private static final int		DEFAULT_MOVE_DEPTH	= 3;

	/**
	 * Owns the root directory and does the actual file scanning, copying and moving.
	 */
	private final L2_RepoManagerAuto	dm;
	private final I_MetaStore			meta;
	private final TagCounter			tagCounter;
	private final GroupCounter			groupCounter;
	/**
	 * Only FOLDER mode makes getTable drop files that carry a child tag; the constructor starts in
	 * FILTER mode.
	 */
	private NODE_MODE					nodeMode;

	/** All files in the directory including metadata. */
	private final SimpleList<FullRepoItem>	items;

	/**
	 * Shares the store and both counters with this manager, so root and node tags reflect every
	 * link made here.
	 */
	private final I_TreeBuilder treeBuilder;


	/**
	 * Connects to a fixed test directory, prints the sorted tag counts and then the root tags; any
	 * exception ends the program through Err.exit.
	 */
	public static void main(final String[] args) {
		try {
			final String dir = "/home/someuser/Schreibtisch/TestDir";
			final FullRepoManager repo = new FullRepoManager();
			repo.connect(new MDir(dir));

			repo.tagCounter.sort();
			repo.tagCounter.showIt();

			final List<String> rootTags = repo.getRootTags();
			MOut.temp(rootTags);
		}
		catch(final Exception e) {
			Err.exit(e);
		}
	}


	public FullRepoManager() {
		this.dm = new L2_RepoManagerAuto();
		this.meta = new Store_LogDB();
		this.tagCounter = new TagCounter();
		this.groupCounter = new GroupCounter();
		this.nodeMode = NODE_MODE.FILTER;
		this.items = new SimpleList<FullRepoItem>();
		this.treeBuilder = new TreeBuilder(this.meta, this.tagCounter, this.groupCounter);
	}


	@Override
	public void addFavorite(final String tag) {
		this.tagCounter.addFavorite(tag);
		this.meta.favTag_add(tag);
	}


	@Override
	public void addNoTag(final String tag) {
		this.tagCounter.addNoTag(tag);
		this.meta.noTag_add(tag);
	}


	@Override
	public void classify(final int id, final String item) {
		if(U_Groups.isWraped(item)) this.iGroupLink(id, U_Groups.unwrap(item));
		else this.iTagLink(id, item);
	}


	@Override
	public void click(final int id) {
		final int metaID = this.items.get(id).getMetaID();
		this.meta.click(metaID);
	}


	@Override
	public void close() {
		this.move();
		this.tagCounter.clear();
		this.meta.close();
	}


	/**
	 * The order matters: counters are cleared, then filled from the stored tags and groups, and
	 * only then does the scan add files, whose link and unlink calls adjust those counts
	 * incrementally.
	 */
	@Override
	public void connect(final I_Directory dir) throws Exception {
		this.dm.setRoot(dir);
		this.tagCounter.clear();
		this.groupCounter.clear();
		this.meta.connect(dir);
		this.iReadMeta();
		this.iScan();
	}


	/**
	 * Completes a partly typed item to a known one. For a wrapped group the comparison ignores
	 * case and accepts an exact match or a prefix, taking the first match in counter order; for a
	 * tag the formatted input is compared as a prefix of each lower-cased tag. With no match the
	 * formatted input is returned, rewrapped for groups.
	 */
	@Override
	public String correctItem(final String s) {
		if(U_Groups.isWraped(s)) {
			String raw = U_Groups.format(s);
			final String rawLow = raw.toLowerCase();
			for(final String group : this.groupCounter.getGroups())
				if(group.toLowerCase().equals(rawLow) || group.toLowerCase().startsWith(rawLow)) {
					raw = group;
					break;
				}
			return U_Groups.wrap(raw);
		}

		String result = U_Tags.format(s);
		for(final String tag : this.tagCounter.getTags()) if(tag.toLowerCase().startsWith(result)) {
			result = tag;
			break;
		}
		return result;
	}


	@Override
	public void declassify(final int id, final String item) {
		if(U_Groups.isWraped(item)) this.iGroupUnlink(id, U_Groups.unwrap(item));
		else this.iTagUnlink(id, item);
	}


	/**
	 * Only marks the items; the files go to the trash folder when move runs.
	 */
	@Override
	public void delete(final int[] ids) {
		for(final int id : ids) this.items.get(id).setTrash(true);
	}


	@Override
	public void delFavorite(final String tag) {
		this.tagCounter.delFavorite(tag);
		this.meta.favTag_del(tag);
	}


	@Override
	public void delNoTag(final String tag) {
		this.tagCounter.delNoTag(tag);
		this.meta.noTag_del(tag);
	}


	@Override
	public I_File getFile(final int id) {
		return this.items.get(id).getFile();
	}


	@Override
	public Integer getFilesAmount() {
		return this.items.size();
	}


	@Override
	public I_Series<String> getGroupList() {
		return this.groupCounter.getGroups();
	}


	@Override
	public I_List<String> getNodeTags(final String[] already) {
		return this.treeBuilder.getNodeTags(already);
	}


	/**
	 * Builds the folder path for a file: stored tags in the counter's order, trimmed to max
	 * entries by cutLeft when max is given, followed by the stored groups. Groups are wrapped only
	 * when group is true, so move, which passes false, gets plain group names as folder names.
	 */
	@Override
	public String[] getPath(final int id, final boolean group, final Integer max) {
		final int metaID = this.items.get(id).getMetaID();
		String[] tags = this.meta.tags_get(metaID);
		tags = this.tagCounter.correctOrder(tags);

		if(max != null && tags.length > max) tags = U_StringArray.cutLeft(tags, max);

		final String[] groups = this.meta.groups_get(metaID);
		if(groups.length == 0) return tags;
		else {
			String[] groupsFinal;
			if(group) groupsFinal = U_Groups.wrap(groups);
			else groupsFinal = groups;
			return U_StringArray.concat(tags, groupsFinal);
		}
	}


	@Override
	public I_List<String> getRootTags() {
		return this.treeBuilder.getRootTags();
	}


	/**
	 * With trash set, only trashed files are listed and every other filter is ignored. Otherwise a
	 * file must hold all filter tags and groups, in FOLDER mode none of the child tags, match the
	 * search words in its name or else its note, and pass the star filter.
	 */
	@Override
	public I_Table<Object> getTable(final String[] filter, final String[] childs, final boolean trash, final String search, final Integer stars) {
		final SimpleList<String> titles = new SimpleList<String>();
		final SimpleList<Integer> resultIDs = new SimpleList<Integer>();

		// Split once here rather than once per file in the loop.
		final List<String> words = search == null ? null : ConvertString.toSearchWords(search);

		for(int id = 0; id < this.items.size(); id++) {
			final FullRepoItem item = this.items.get(id);
			if(trash) {
				if(item.isTrash()) {
					resultIDs.add(id);
					titles.add(item.getFile().getName());
				}
				continue;
			}
			if(item.isTrash()) continue;

			// Filter tag and search
			boolean add = true;
			final int metaID = item.getMetaID();
			if(filter != null && filter.length > 0) {
				final String[] tags = U_Filter.onlyTags(filter);
				final String[] groups = U_Filter.onlyGroups(filter);
				add = this.iFilterMatch(this.meta.tags_get(metaID), tags, this.meta.groups_get(metaID), groups);
			}
			if(add && this.nodeMode == NODE_MODE.FOLDER && childs != null) add = this.iFilterChilds(this.meta.tags_get(metaID), childs);
			if(add && search != null && !SearchString.matchSearch(item.getFile().getName(), words)) {
				final String note = this.meta.getNote(metaID);
				if(note == null || !SearchString.matchSearch(note, words)) add = false;
			}
			// Stars count from one more than the stored rating. A non-negative value asks for an
			// exact level: stars 3 keeps rating 2, and stars 0 keeps files with no rating. A
			// negative value is a minimum: stars -2 keeps ratings of 1 and above and drops unrated
			// files.
			if(add && stars != null) {
				final Integer rating = this.meta.getRating(metaID);
				if(stars >= 0) {
					if(rating == null ? stars > 0 : rating + 1 != stars) add = false;
				}
				else if(rating == null || rating + 1 < -stars) add = false;
			}
			if(add) {
				resultIDs.add(id);
				titles.add(item.getFile().getName());
			}

		}

		// Titles and ids are sorted together; only resultIDs is read afterwards to build the rows.
		U_RadixSort.sortText(false, titles, resultIDs);

		final I_Table<Object> result = new ArrayTable<Object>(DATA_WIDTH);
		for(final int id : resultIDs) {
			final FullRepoItem item = this.items.get(id);
			final int metaID = item.getMetaID();
			final Integer clicks = this.meta.getClicks(metaID);
			final Integer sRating = this.meta.getRating(metaID);
			String note = this.meta.getNote(metaID);
			note = note == null ? "" : note.trim();
			final I_File file = item.getFile();

			result.addRow(new Object[]{file.getName(), "" + U_Filesize.calc(file), "", "", note, id, clicks, sRating, "" + file.getSize()});
		}
		return result;
	}


	@Override
	public I_Series<String> getTagList() {
		return this.tagCounter.getTags();
	}


	/**
	 * Tags come first in sorted order, then the groups, wrapped and sorted on their own, so the
	 * two kinds never mix in the list.
	 */
	@Override
	public I_List<String> getTagView() {
		final I_Series<String> tags = this.tagCounter.getTags();
		final I_Series<String> groups = this.groupCounter.getGroups();

		// Tags
		final SimpleList<String> result = new SimpleList<String>(tags.size() + groups.size());
		for(final String tag : tags) result.add(tag);
		U_RadixSort.sortText(false, result);

		// Groups
		final SimpleList<String> groups2 = new SimpleList<String>(groups.size());
		for(final String group : groups) groups2.add(U_Groups.wrap(group));
		U_RadixSort.sortText(false, groups2);
		result.addAll(groups2);

		return result;
	}


	/**
	 * Returns rows of id, parent id, name, an empty column and "false". Favorites hang below
	 * parent 3, excluded tags below 5 and the tag tree below 4, each favorite and excluded tag as
	 * a single node without children. idGen[0] is the next free id, shared across the whole build
	 * so ids stay unique; a max below 1 means unlimited depth.
	 */
	@Override
	public I_Table<String> getTree(int max, final int[] idGen) {
		if(max < 1) max = Integer.MAX_VALUE;

		final I_Table<String> tree = new ArrayTable<String>(5);

		// Favorites
		final Iterable<String> favs = this.tagCounter.getFavorites();
		for(final String tag : favs) {
			final String[] path = new String[]{ tag };
			this.iTreeNode(tree, path, tag, 3, idGen, 1, 1);
		}

		// NoTags
		final Iterable<String> noTags = this.tagCounter.getNoTags();
		for(final String tag : noTags) {
			final String[] path = new String[]{ tag };
			this.iTreeNode(tree, path, tag, 5, idGen, 1, 1);
		}

		// Tree
		final List<String> tags = this.getRootTags();
		// Tags starting with a dot and excluded tags are left out of the tag tree; excluded ones
		// already appear in their own branch above.
		for(final String tag : tags) if(!tag.startsWith(".") && !this.tagCounter.isNoTag(tag)) {
			final String[] path = new String[]{ tag };
			this.iTreeNode(tree, path, tag, 4, idGen, max, 1);
		}

		return tree;
	}


	/**
	 * Import a file into the repository (copy).
	 */
	@Override
	public int importFile(final I_File file) throws Err_FileSys {
		// Copy the file
		final String[] tags = new String[0];
		final I_File internalFile = this.dm.fileAddCopy(file, tags);
		final R_ScanResult sr = new R_ScanResult(tags, internalFile);

		// Register at store
		final int metaID = this.meta.add(internalFile);
		final int id = this.iScanAdd(sr, metaID, false);
		return id;
	}


	/**
	 * Favorites and excluded tags are copied as they are; tag and group counts come from one
	 * increment per stored link.
	 */
	public void iReadMeta() {
		for(final String tag : this.meta.favTag_get()) this.tagCounter.addFavorite(tag);
		for(final String tag : this.meta.noTag_get()) this.tagCounter.addNoTag(tag);
		for(final String[] tags : this.meta.tags_getAll()) for(final String tag : tags) this.tagCounter.increment(tag);
		for(final String[] groups : this.meta.groups_getAll()) for(final String group : groups) this.groupCounter.increment(group);
	}


	/**
	 * Move files in the repository to the directories matching their tags, trashed files to the trash directory.
	 */
	@Override
	public void move() {
		final Integer maxDepth = DEFAULT_MOVE_DEPTH;

		this.tagCounter.sort();
		for(int id = 0; id < this.items.size(); id++) {
			final FullRepoItem item = this.items.get(id);
			try {
				final I_File file = item.getFile();
				final int metaID = item.getMetaID();
				final int l = this.dm.getRoot().getPathAbsolute().length();
				final String fileOffset = file.getPathAbsolute().substring(l + 1);

				if(item.isTrash()) {
					final String[] newPath = new String[]{ TRASH_DIR };
					if(this.dm.fileMove(file, newPath)) {
						MOut.print(fileOffset + " -> " + TRASH_DIR);
						this.meta.setFile(metaID, file);
					}
				}
				else {
					final String[] newPath = this.getPath(id, false, maxDepth);
					final String[] currentPath = this.dm.getRelativePath(file);
					// Files already in their target folder are not moved.
					if(!U_StringArray.equals(currentPath, newPath)) {
						if(this.dm.fileMove(file, newPath)) {
							MOut.print(fileOffset + " -> " + ConvertArray.toString("/", newPath));
							this.meta.setFile(metaID, file);
						}
					}
				}
			} catch(final Err_FileSys e) {
				Err.show(e);
			}
		}
	}


	@Override
	public void renameFile(final int id, final String newName) throws Err_FileSys {
		final FullRepoItem item = this.items.get(id);
		final I_File file = item.getFile();
		file.rename(newName);
		this.meta.setFile(item.getMetaID(), file);
	}


	@Override
	public void renameTag(final String tagOld, final String tagNew) {
		// A file that carries both tags keeps tagNew once, so the merged count is one too high.
		int both = 0;
		// Example: 5 files carry tagOld, 3 carry tagNew and 1 carries both; the renamed counter
		// first reads 8 and the loop below brings it to the true 7.
		if(!tagOld.equals(tagNew)) for(final String[] tags : this.meta.tags_getAll()) if(Lib_Array.contains(tags, tagOld) && Lib_Array.contains(tags, tagNew)) both++;
		this.meta.tags_rename(tagOld, tagNew);
		this.tagCounter.rename(tagOld, tagNew);
		for(; both > 0; both--) this.tagCounter.decrement(tagNew);
	}


	/**
	 * Groups are derived from each file's stored path offset; iGroupLink skips groups already
	 * linked, so repeated scans do not inflate the counts.
	 */
	@Override
	public void scanForGroups() {
		for(int id = 0; id < this.items.size(); id++) {
			final FullRepoItem item = this.items.get(id);
			final String pathOffset = this.meta.getFileOffset(item.getMetaID());
			final I_Iterable<String> groups = U_Path2Groups.pathToGroups(pathOffset, 2);
			for(final String group : groups) this.iGroupLink(id, group);
		}
	}


	/**
	 * Path parts go through classify, so wrapped names become groups and the rest tags; the trash
	 * folder name is never used as a tag.
	 */
	@Override
	public void scanForTags(final SCAN_MODE mode, final int minLen) {
		Err.ifNull(mode);
		for(int id = 0; id < this.items.size(); id++) {
			final FullRepoItem item = this.items.get(id);
			final String pathOffset = this.meta.getFileOffset(item.getMetaID());
			final I_Iterable<String> tags = U_Path2Tags.pathToTags(mode, pathOffset, minLen);
			for(final String tag : tags) {
				if(tag.equals(TRASH_DIR)) continue;
				this.classify(id, tag);
			}
		}
	}


	@Override
	public void setNodeMode(final NODE_MODE mode) {
		this.nodeMode = mode;
	}


	@Override
	public void setNote(final int id, final String note) {
		final int metaID = this.items.get(id).getMetaID();
		this.meta.setNote(metaID, note);
	}


	@Override
	public void setRating(final int id, final int rating) {
		final int metaID = this.items.get(id).getMetaID();
		this.meta.setRating(metaID, rating);
	}


	// -----------------------------------------------------------------------------------


	private boolean iFilterChilds(final String[] tags, final String[] childs) {
		for(final String c : childs)
			if(Lib_Array.contains(tags, c)) return false;
		return true;
	}


	/**
	 * File must have all filters.
	 */
	private boolean iFilterMatch(final String[] tags, final String[] tagFilter, final String[] groups, final String[] groupFilter) {
		for(final String f : tagFilter) if(!Lib_Array.contains(tags, f)) return false;
		for(final String f : groupFilter) if(!Lib_Array.contains(groups, f)) return false;
		return true;
	}


	/**
	 * The duplicate check keeps the counter equal to the number of stored links; counting and
	 * linking happen together and must stay paired.
	 */
	private void iGroupLink(final Integer id, final String group) {
		final int metaID = this.items.get(id).getMetaID();
		final String[] groups = this.meta.groups_get(metaID);
		if(Lib_Array.contains(groups, group)) return;

		this.groupCounter.increment(group);
		this.meta.groups_link(metaID, group);
	}


	/**
	 * Mirrors iGroupLink: it does nothing when the group is not linked, so the counter never goes
	 * below the stored links.
	 */
	private void iGroupUnlink(final Integer id, final String group) {
		final int metaID = this.items.get(id).getMetaID();
		final String[] groups = this.meta.groups_get(metaID);
		if(!Lib_Array.contains(groups, group)) return;

		this.groupCounter.decrement(group);
		this.meta.groups_unlink(metaID, group);
	}


	/**
	 * Files named with a dot and files in dot folders are skipped, except those directly inside
	 * the trash folder, which are loaded as trashed. Files the store knows are added at once;
	 * unknown files outside the trash are set aside, and unknown trashed files are not loaded.
	 */
	private void iScan() {
		final I_List<R_ScanResult> scanResult = this.dm.scanFilesRecursive();
		this.items.clear();

		// Add as much as possible. Find unknown files.
		final SimpleList<R_ScanResult> unknowns = new SimpleList<R_ScanResult>();
		g1: for(final R_ScanResult sr : scanResult) {
			if(sr.file().getName().startsWith(".")) continue g1;
			boolean trashed = false;
			if(sr.relPath().length == 1 && sr.relPath()[0].equals(TRASH_DIR)) trashed = true;
			else for(final String dir : sr.relPath()) if(dir.startsWith(".")) continue g1;

			final Integer metaID = this.meta.getID(sr.file());
			if(metaID == null) {
				if(!trashed) unknowns.add(sr);
				continue g1;
			}
			this.iScanAdd(sr, metaID, trashed);
		}

		// Try to detect missing ...
		if(unknowns.size() > 0) {
			// usedMetaIDs marks store records already matched to a file, so each record is claimed
			// by at most one file.
			final int metaLength = this.meta.getTableLength();
			final boolean[] usedMetaIDs = new boolean[metaLength];
			// ... register all used meta ids
			for(final FullRepoItem item : this.items) usedMetaIDs[item.getMetaID()] = true;

			g2: for(final R_ScanResult unknown : unknowns) {
				boolean handled = false;
				final long gBytes2 = unknown.file().getSize();
				final long gDate2 = unknown.file().getModified();
				final String gName2 = unknown.file().getName();

				// ... for meta ids
				g3: for(int metaID = 0; metaID < metaLength; metaID++) {
					// ... not used and not deleted
					if(usedMetaIDs[metaID] || this.meta.isDeleted(metaID)) continue g3;

					// ... same name or same size and modification date?
					final long gBytes1 = this.meta.getSize(metaID);
					final long gDate1 = this.meta.getModified(metaID);
					final String gName1 = this.meta.getName(metaID);
					if(!gName1.equals(gName2) && !(gBytes2 == gBytes1 && gDate2 == gDate1)) continue g3;

					final String metaFilePath = this.meta.getPath(metaID);
					final String fileFilePath = unknown.file().getPathAbsolute();
					// The stored location is rewritten only when it differs from where the file
					// now is.
					if(!fileFilePath.equals(metaFilePath)) this.meta.setFile(metaID, unknown.file());

					final int id = this.iScanAdd(unknown, metaID, false);

					// Maybe changed tags or groups?
					final FullRepoItem item = this.items.get(id);
					final String pathOffset = this.meta.getFileOffset(item.getMetaID());

					// ... change tags?
					final I_Iterable<String> pathTags = U_Path2Tags.pathToTags(SCAN_MODE.PATH, pathOffset, 2);
					final String[] metaTags = this.meta.tags_get(metaID);
					final I_Iterable<String> tags_missing = U_Path.diffMissing(metaTags, pathTags);
					for(final String missing : tags_missing) this.iTagUnlink(id, missing);
					final I_Iterable<String> tags_added = U_Path.diffAdded(metaTags, pathTags);
					for(final String added : tags_added) this.iTagLink(id, added);

					// ... change groups?
					final I_Iterable<String> pathGroups = U_Path2Groups.pathToGroups(pathOffset, 2);
					final String[] metaGroups = this.meta.groups_get(metaID);
					final I_Iterable<String> groups_missing = U_Path.diffMissing(metaGroups, pathGroups);
					for(final String missing : groups_missing) this.iGroupUnlink(id, missing);
					final I_Iterable<String> groups_added = U_Path.diffAdded(metaGroups, pathGroups);
					for(final String added : groups_added) this.iGroupLink(id, added);

					handled = true;
					usedMetaIDs[metaID] = true;
					break g3;
				}

				if(handled) continue g2;
				else {
					// Add as new
					final int metaID = this.meta.add(unknown.file());
					final int id = this.iScanAdd(unknown, metaID, false);

					// Search for tags
					final String pathAbsolute = unknown.file().getPathAbsolute();
					final String rootAbsolute = this.dm.getRoot().getPathAbsolute();
					final String pathOffset = pathAbsolute.substring(rootAbsolute.length() + 1);
					final I_Iterable<String> tags = U_Path2Tags.pathToTags(SCAN_MODE.PATH, pathOffset, 2);
					for(final String tag : tags) {
						if(tag.equals(TRASH_DIR)) continue;
						this.classify(id, tag);
					}
					// Search for groups
					final I_Iterable<String> groups = U_Path2Groups.pathToGroups(pathOffset, 2);
					for(final String group : groups) this.iGroupLink(id, group);
				}

			}
		}

		// Sorted once after all links, because the counts change throughout the scan.
		this.tagCounter.sort();
	}


	/**
	 * Appends the item, so its id is the last index. If the file's size or modification date
	 * differs from the store, the store is updated to match the file on disk.
	 */
	private int iScanAdd(final R_ScanResult sr, final int metaID, final boolean trash) {
		this.items.add(new FullRepoItem(sr.file(), metaID, trash));

		final int id = this.items.size() - 1;

		// Repair meta-data
		if(sr.file().getSize() != this.meta.getSize(metaID)) this.meta.setSize(metaID, sr.file().getSize());
		if(sr.file().getModified() != this.meta.getModified(metaID)) this.meta.setModified(metaID, sr.file().getModified());

		return id;
	}


	/**
	 * Same rule as iGroupLink: a tag already on the file is ignored, so each link is counted once.
	 */
	private void iTagLink(final int id, final String tag) {
		final int metaID = this.items.get(id).getMetaID();
		final String[] tags = this.meta.tags_get(metaID);
		if(Lib_Array.contains(tags, tag)) return;

		this.tagCounter.increment(tag);
		this.meta.tags_link(metaID, tag);
	}


	/**
	 * A tag the file lacks is ignored, keeping the counter from dropping below the stored links.
	 */
	private void iTagUnlink(final int id, final String tag) {
		final int metaID = this.items.get(id).getMetaID();
		final String[] tags = this.meta.tags_get(metaID);
		if(!Lib_Array.contains(tags, tag)) return;

		this.tagCounter.decrement(tag);
		this.meta.tags_unlink(metaID, tag);
	}


	/**
	 * Adds one row, then recurses depth-first into getNodeTags for the current path. Each child
	 * gets a copy of the path one entry longer, so siblings never share an array, and recursion
	 * stops once level reaches max.
	 */
	private void iTreeNode(final I_Table<String> tree, final String[] path, final String tag, final Integer parentId, final int[] idGen, final int max, final int level) {
		final int curId = idGen[0]++;
		tree.addRow(new String[]{ "" + curId, parentId == null ? null : "" + parentId, tag, null, "false" });

		if(level >= max) return;

		final List<String> tags = this.getNodeTags(path);
		for(final String t : tags) {
			final String[] path2 = new String[level + 1];
			System.arraycopy(path, 0, path2, 0, level);
			path2[level] = t;
			this.iTreeNode(tree, path2, t, curId, idGen, max, level + 1);
		}
	}

}
