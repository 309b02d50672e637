/*
 * Keeps an in-memory index of the files under a root directory, where a file's tags are the folder
 * names on its relative path, and answers tag, tree and table queries from it. connect sets the
 * root on the repo manager, clears the tag counter and scans. Each kept file becomes one row
 * across three parallel lists (file, tags, trash flag), and the row index is the id that the
 * id-taking methods use. Tag edits and deletions only change those lists and the counter. move
 * writes them back by moving each file into the folder path built from its ordered tags, or into
 * the trash folder, and close calls move before clearing the counter.
 */
package de.mn77.filetags.data.repo;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.search.SearchString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.I_List;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.table.ArrayTable;
import de.mn77.base.data.struct.table.I_Table;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MDir;
import de.mn77.filetags.data.TagCounter;
import de.mn77.filetags.data.util.NODE_MODE;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.filetags.data.util.U_RadixSort;
import de.mn77.spec.fileRepo.L2_RepoManagerAuto;
import de.mn77.spec.fileRepo.R_ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirRepoManager implements I_Repository {


	// CONSTANTS

	private static final String TRASH_DIR = ".trash";
	/**
	 * Column count of each getTable row, which must match the ten values passed to addRow there.
	 */
	public static final int DATA_WIDTH = 10;

	// INSTANCE

	private final L2_RepoManagerAuto		dm			= new L2_RepoManagerAuto();
	/**
	 * Holds how many files carry each tag, plus the favorite and notag sets; every change to
	 * tableTags must be matched by an increment or decrement here.
	 */
	private final TagCounter				tagMap		= new TagCounter();

	/**
	 * Only FOLDER makes getTable apply the childs exclusion.
	 */
	private NODE_MODE nodeMode = NODE_MODE.FILTER;

	// Table 1
	private final ArrayList<String[]>		tableTags	= new ArrayList<>();
	/**
	 * The three lists are parallel, so index i in each describes the same file; iScanAdd appends
	 * to all three and iScan clears all three, which keeps their sizes equal.
	 */
	private final ArrayList<I_File>			tableFiles	= new ArrayList<>();
	/**
	 * delete sets this flag; scanned files are always added with false because files inside .trash
	 * are skipped during the scan.
	 */
	private final ArrayList<Boolean>		tableTrashs	= new ArrayList<>();


	/**
	 * Demo entry point that connects to a fixed directory and prints the sorted counter and the
	 * root tags; any exception ends the program through Err.exit.
	 */
	public static void main(final String[] args) {
		try {
			final String dir = "/home/someone/Schreibtisch/TestDir";

			final DirRepoManager repo = new DirRepoManager();
			repo.connect(new MDir(dir));
			repo.tagMap.sort();
			repo.tagMap.showIt();

			final List<String> rootTags = repo.getRootTags();
			MOut.temp(rootTags);
		}
		catch(final Exception e) {
			Err.exit(e);
		}
	}


	@Override
	public void addFavorite(final String tag) {
		this.tagMap.addFavorite(tag);
	}

	@Override
	public void addNoTag(final String tag) {
		this.tagMap.addNoTag(tag);
	}

	@Override
	public void classify(final int id, String tag) {
		String[] tags = this.tableTags.get(id);
		if(Lib_Array.contains(tags, tag)) return;

		// Tags ergänzen
		String[] tags2 = new String[ tags.length+1 ];
		System.arraycopy(tags, 0, tags2, 0, tags.length);
		tags2[ tags2.length-1 ] = tag;
		this.tagMap.increment(tag);

		tags2 = Lib_Array.unique(String.class, tags2);
		this.tableTags.set(id, tags2);
	}

	@Override
	public void click(final int id) {
	}

	/**
	 * move runs before clear because it relies on the counter to sort and order each file's tags.
	 */
	@Override
	public void close() {
		this.move();
		this.tagMap.clear();
	}

	@Override
	public void connect(final I_Directory dir) throws Exception {
		this.dm.setRoot(dir);
		this.tagMap.clear();
		this.iScan();
	}

	@Override
	public String correctItem(final String s) {
		final String sl = s.toLowerCase();
		for(final String tag : this.tagMap.getTags())
			if(tag.toLowerCase().equals(sl)) return tag;
		return s;
	}

	@Override
	public void declassify(final int id, final String tag) {
		final String[] tags = this.tableTags.get(id);
		if(!Lib_Array.contains(tags, tag)) return;

		final String[] tags2 = Lib_Array.removeObject(String.class, tags, tag);
		this.tagMap.decrement(tag);
		this.tableTags.set(id, tags2);
	}

	@Override
	public void delete(final int[] ids) {
		for(final int id : ids)
			this.tableTrashs.set(id, true);
	}

	@Override
	public void delFavorite(final String tag) {
		this.tagMap.delFavorite(tag);
	}

	@Override
	public void delNoTag(final String tag) {
		this.tagMap.delNoTag(tag);
	}

	/**
	 * Removes duplicate tags, then puts them in the counter's order.
	 */
	public String[] getClasses(final int id) {
		String[] tags = this.tableTags.get(id);
		tags = Lib_Array.unique(String.class, tags);
		return this.tagMap.correctOrder(tags);
	}

	@Override
	public I_File getFile(final int id) {
		return this.tableFiles.get(id);
	}

	@Override
	public Integer getFilesAmount() { return this.tableFiles.size(); }

	@Override
	public I_Series<String> getGroupList() {
		//TODO Implement!! -> getGroupList
		return new SimpleList<String>();
	}

	@Override
	public List<String> getNodeTags(final String[] already) {
		final List<String> list = this.iGetNodeTags(already);
		Collections.sort(list, (final String item1, final String item2) -> item1.compareTo(item2));
		return list;
	}

	@Override
	public String[] getPath(final int id, final boolean wrapGroups, final Integer maxTags) {
		// TODO Wrap Path!!
		final String[] tags = this.tableTags.get(id);
		return this.tagMap.correctOrder(tags);
	}

	@Override
	public List<String> getRootTags() {
		final List<String> list = this.iGetRootTags();
		Collections.sort(list, (final String item1, final String item2) -> item1.compareTo(item2));
		return list;
	}

	@Override
	public I_Table<Object> getTable(final String[] filter, final String[] childs, final boolean trash, final String search,  final Integer stars) {
		final ArrayList<String> titles = new ArrayList<>();
		final ArrayList<Integer> resultIDs = new ArrayList<>();

		// 1. Select
		final List<String> words = search == null ? null : ConvertString.toSearchWords(search);
		for(int id = 0; id < this.tableFiles.size(); id++) {
			boolean b;
			if(trash) {
				b = this.tableTrashs.get(id);
				if(b) {
					resultIDs.add(id);
					titles.add(this.tableFiles.get(id).getName());
				}
			}
			else {
				b = !this.tableTrashs.get(id);
				if(b && filter != null) b = this.iFilterMatch(this.tableTags.get(id), filter);
				if(b && this.nodeMode == NODE_MODE.FOLDER && childs != null) b = this.iFilterChilds(this.tableTags.get(id), childs);
				if(b && search != null) b = SearchString.matchSearch(this.tableFiles.get(id).getName(), words);
				if(b) {
					resultIDs.add(id);
					titles.add(this.tableFiles.get(id).getName());
				}
			}
		}

		// 2. Sort
		U_RadixSort.sortText(false, titles, resultIDs);

		// 3. Format
		final I_Table<Object> table = new ArrayTable<Object>(DirRepoManager.DATA_WIDTH);
		// resultIDs was passed to the sort together with titles, so rows come out in the sorted
		// name order.
		for(final int id : resultIDs) {
			final Integer clicks = 0;
			final Integer rating = null;
			final String note = null;
			final I_File file = this.tableFiles.get(id);
			// Clicks is always 0 and rating and note are null here; the size appears both as
			// U_Filesize text and as raw byte count text.
			table.addRow(file.getName(), "" + U_Filesize.calc(file), "", "", "", id, clicks, rating, note, "" + file.getSize());
		}

		return table;
	}

	@Override
	public I_Series<String> getTagList() { return this.tagMap.getTags(); }

	@Override
	public I_List<String> getTagView() {
		//TODO Implement!! -> getTagView
		throw Err.todo();
	}

	@Override
	public I_Table<String> getTree(int max, final int[] idGen) {
		if(max < 1) max = Integer.MAX_VALUE;
		final ArrayTable<String> table = new ArrayTable<>(5);

		// a.) Favorites
		for(final String tag : this.tagMap.getFavorites()) {
			final String[] path = { tag };
			this.iTreeNode(table, path, tag, 3, idGen, 1, 1);
		}

		// b.) Notags
		for(final String tag : this.tagMap.getNoTags()) {
			final String[] path = { tag };
			this.iTreeNode(table, path, tag, 5, idGen, 1, 1);
		}

		// c.) All others
		// Alle Einträge
		final List<String> tags = this.getRootTags();
		for(final String tag : tags) {
			if(tag.startsWith(".")) continue;
			if(this.tagMap.isNoTag(tag)) continue;
			final String[] path = { tag };
			this.iTreeNode(table, path, tag, 4, idGen, max, 1);
		}

		return table;
	}

	@Override
	public int importFile(final I_File file) throws Err_FileSys {
		final String[] tags = {};
		final I_File internalFile = this.dm.fileAddCopy(file, tags);
		final R_ScanResult sr = new R_ScanResult(tags, internalFile);
		this.iScanAdd(sr, false);
		return this.tableFiles.size() - 1;
	}

	@Override
	public void move() {
		this.tagMap.sort();
		for(int id = 0; id < this.tableFiles.size(); id++)
			try {
				final I_File file = this.tableFiles.get(id);
				if(this.tableTrashs.get(id)) {
					final String[] tags = { DirRepoManager.TRASH_DIR };
					this.dm.fileMove(file, tags);
				}
				else {
					String[] tags = this.tableTags.get(id);
					tags = this.tagMap.correctOrder(tags);
					this.dm.fileMove(file, tags);
				}
			}
			catch(final Err_FileSys e) {
				Err.show(e);
			}
	}

	@Override
	public void renameFile(final int id, final String newName) throws Err_FileSys { this.tableFiles.get(id).rename(newName); }

	@Override
	public void renameTag(final String tagOld, final String tagNew) {
		for(int i = 0; i < this.tableTags.size(); i++) {
			String[] itemTags = this.tableTags.get(i);
			if(Lib_Array.contains(itemTags, tagOld)) {
				final int len = itemTags.length;
				Lib_Array.replace(itemTags, tagOld, tagNew);
				itemTags = Lib_Array.unique(String.class, itemTags);
				this.tableTags.set(i, itemTags);

				// A file that already had tagNew was counted for it before.
				this.tagMap.decrement(tagOld);
				if(itemTags.length == len) this.tagMap.increment(tagNew);
			}
		}
	}

	@Override
	public void scanForGroups() {
		// TODO Implement!! -> scanForGroups
		Err.todo();
	}

	@Override
	public void scanForTags(final SCAN_MODE mode, final int minLen) {
		// TODO Implement!! -> scanForTags
		Err.todo(mode, minLen);
	}

	@Override
	public void setNodeMode(final NODE_MODE mode) {
		this.nodeMode = mode;
	}

	@Override
	public void setNote(final int id, final String note) {
	}

	@Override
	public void setRating(final int id, final int value) {
	}


	/**
	 * True when tags contain none of childs; an empty childs array gives true.
	 */
	private boolean iFilterChilds(final String[] tags, final String[] childs) {
		for(final String c : childs)
			if(Lib_Array.contains(tags, c)) return false;
		return true;
	}

	/**
	 * True when tags contain every filter entry; an empty filter gives true.
	 */
	private boolean iFilterMatch(final String[] tags, final String[] filter) {
		for(final String f : filter)
			if(!Lib_Array.contains(tags, f)) return false;
		return true;
	}

	/**
	 * Hier werden keine Favoriten berücksichtigt! <br />
	 * Liefert die Baumansicht-Node-Tags für einen bestimmten Pfad.
	 */
	private List<String> iGetNodeTags(final String[] already) {
		final I_Iterable<String> tags = this.tagMap.getTags();

		// 1. Tag-Set auflösen (only needed Files)
		final I_List<String[]> filemapCopy = new SimpleList<>(); // Aufgrund der Files gefilterte Tags
		for(final String[] itemTags : this.tableTags) { // Alle EINS-gefilterten Files auswählen
			boolean add = true;
			for(final String s : already)
				if(!Lib_Array.contains(itemTags, s)) {
					add = false;
					break;
				}
			if(add && itemTags.length > already.length) filemapCopy.add(itemTags);
		}

		// filemapCopy now holds only files that carry the whole path plus at least one more tag.
		// Tags are tried in counter order, and each file is consumed by the first tag that hits
		// it. Example: path {"a"}, files {"a","b"}, {"a","b","c"}, {"a","c"} and order b, c: b
		// takes the first two files and c the third, giving [b,c].
		int remain = filemapCopy.size();
		List<String> result = new ArrayList<>();
		for(final String tag : tags) {
			boolean used = false, last = false;

			if(Lib_Array.contains(already, tag)) continue; // Kein Zugreifen, dann mit nächstem Tag
			for(int fip = filemapCopy.size()-1; fip >= 0; fip--) {
				final String[] tx = filemapCopy.get(fip);
				if(tx == null) continue;
				boolean hit = false;
				for(final String tf : tx) {
					if(tf.equals(tag)) {
						used = true; // Es gibt einen Treffer, dann zeigen wir diesen Tag auf jeden Fall mit an
						hit = true;
						break; // Wird nur 1x gebraucht.
					}
				}
				if(hit) {
					// A notag is shown only if some hit file has no tag beyond this one, i.e. it
					// sits directly in that folder.
					if(tx.length == already.length + 1) last = true;
					filemapCopy.set(fip, null);
					remain--;
					// Es kann mehr als 1 Treffer geben, daher Schleife nicht abbrechen, aber schon zählen
				}
			}
			if(used && (!this.tagMap.isNoTag(tag) || last)) {
				result.add(tag);
				// Stops once every file is consumed, since later tags cannot hit anything.
				if(remain == 0) break; // Keine Files mehr für weitere Tokens
			}
		}
		return result;
	}

	/**
	 * Every favorite is added first, even when no file has it, and consumes its files, so it
	 * cannot be added again below.
	 */
	private List<String> iGetRootTags() {
		List<String> result = new ArrayList<>();
		final I_Iterable<String> tags = this.tagMap.getTags();
		final Iterable<String> favs = this.tagMap.getFavorites();

		// Nulling entries in this copy consumes files without touching tableTags.
		final String[][] tableTagsCopy = this.tableTags.toArray(new String[this.tableTags.size()][]);

		int remain = tableTagsCopy.length;

		for(final String tag : favs) {
			for(int fip = tableTagsCopy.length-1; fip >= 0; fip--) {
				final String[] tx = tableTagsCopy[fip];
				if(tx == null) continue;
				boolean hit = false;
				for(final String tf : tx)
					if(tf.equals(tag)) {
						hit = true;
						break;
					}
				if(hit) {
					tableTagsCopy[fip] = null; // Liste wird verkleinert
					remain--;
				}
			}
			result.add(tag);
		}

		for(final String tag : tags) {
			boolean used = false;
			for(int fip = tableTagsCopy.length-1; fip >= 0; fip--) {
				final String[] tx = tableTagsCopy[fip];
				if(tx == null) continue;

				boolean hit = false;
				for(final String tf : tx)
					if(tf.equals(tag)) {
						used = true; // Bei Treffer wird dieser auf jeden Fall angezeigt
						hit = true;
						break;
					}
				if(hit) {
					tableTagsCopy[fip] = null; // Liste wird verkleinert
					remain--;
					// Es kann mehr als 1 Treffer geben, deshalb kein Abbruch der Schleife.
				}
			}
			if(used) {
				result.add(tag);
				if(remain == 0) break; // Keine Files mehr für weitere Tokens
			}
		}

		return result;
	}

	/**
	 * Hauptset aktualisieren
	 * TODO Behandlung, wenn Verzeichnise nich lesbar sind
	 */
	private void iScan() {
		// Rebuilds all lists. Hidden files, files directly in .trash and files under any
		// dot-folder are skipped, so a .trash folder is never reloaded; the counter is sorted once
		// after all increments.
		final I_List<R_ScanResult> scanResult = this.dm.scanFilesRecursive();

		this.tableFiles.clear();
		this.tableTags.clear();
		this.tableTrashs.clear();

		for(final R_ScanResult sr : scanResult) {
			if(sr.file().getName().startsWith(".")) continue; // Versteckte Dateien ausfiltern

			// Files im Trash-Ordner und in versteckten Verzeichnissen werden übersprungen
			boolean trash = false, ok = true;
			if(sr.relPath().length == 1 && sr.relPath()[0].equals(DirRepoManager.TRASH_DIR)) trash = true; // Trash
			else for(final String tag : sr.relPath())
				if(tag.startsWith(".")) {
					ok = false; // Files in nicht öffentlichen Verzeichnisen bleiben ausgeschlossen!
					break;
				}
			if(!ok || trash) continue;
			this.iScanAdd(sr, false);
		}
		this.tagMap.sort();
	}

	private void iScanAdd(final R_ScanResult sr, final boolean trash) {
		// Appends one row at the same index in all three lists and counts every path segment
		// except .trash.
		this.tableFiles.add(sr.file());
		this.tableTags.add(sr.relPath());
		this.tableTrashs.add(trash);
		for(final String tag : sr.relPath()) {
			if(tag.equals(DirRepoManager.TRASH_DIR)) continue;
			this.tagMap.increment(tag);
		}
	}

	/**
	 * *** OBSERVE:
	 * This method uses a lot of runtime and should ONLY be called, when needed!
	 * **********************************************
	 */
	// TODO Sollte eine Methode außerhalb geben
	private void iTreeNode(final I_Table<String> tree, final String[] path, final String tag, final Integer parentId, final int[] idGenerator, final int max, final int level) {
		// idGenerator is a one-element array used as a counter shared across the recursion. With
		// {10}, the first node gets 10, the next 11, and so on, keeping ids unique across the
		// whole tree.
		final int curId = idGenerator[0]++;
		tree.addRow("" + curId, parentId == null ? null : "" + parentId, tag, null, "false"); // TODO does toString work correctly in GUI ?
		// level starts at 1, so max 1 yields just the node with no children.
		if(level >= max) return;

		// Add children
		final List<String> tags = this.getNodeTags(path);
		for(final String t : tags) {
			// The child path is the first level entries of path plus t, so its length always
			// equals the new level.
			final String[] path2 = new String[level + 1];
			System.arraycopy(path, 0, path2, 0, level);
			path2[level] = t;
			this.iTreeNode(tree, path2, t, curId, idGenerator, max, level + 1);
		}
	}

}
