/*
 * Holds the meta data of a repository's files as a list of entries, indexed by metaID, plus a map
 * from relative path to metaID and two tag lists, favourites and no-tags. Each change method turns
 * its call into a code letter and text fields and passes them to iDo, which runs them through
 * iApply and then appends them to the log. connect clears all state and feeds each saved line
 * through iSplit into the same iApply, so replaying the log rebuilds what earlier sessions held.
 * connect must run first, because root and log are set there.
 */
package de.mn77.filetags.data.meta.logdb;

import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.filetags.data.meta.I_MetaStore;
import de.mn77.filetags.data.util.U_Path;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;
import java.util.function.Function;

/**
 * Keeps the meta data in memory. Each change is appended as one line to a log, a hidden file in
 * the repository's root, and connect() replays the log. A line is a code and its fields,
 * separated by tabs; backslash, tab and line breaks inside a field are escaped.
 */
public class Store_LogDB implements I_MetaStore {

	/**
	 * The log's file name inside the root; connect joins it to each new root.
	 */
	private static final String LOG_FILE = ".filetags.log";

	/**
	 * Entries are only appended, never removed outside connect, so a metaID stays valid for the
	 * whole log; a deleted file keeps its slot and only gets its flag set.
	 */
	private final ArrayList<Entry>	entries	= new ArrayList<>();
	/**
	 * The order is that of the last add: re-adding a tag moves it to the end.
	 */
	private final ArrayList<String>	favs	= new ArrayList<>();
	private final ArrayList<String>	noTags	= new ArrayList<>();
	/** The metaID of each path whose entry is not deleted; the scan asks for every file. */
	private final HashMap<String, Integer>	ids	= new HashMap<>();
	/**
	 * Both stay null until connect; iOffset and iDo cannot work before that.
	 */
	private String					root	= null;
	private Path					log		= null;


	/**
	 * Tags and groups start as empty arrays instead of null, so the getters and iAdd need no null
	 * check; a null rating means not rated.
	 */
	private static class Entry {

		private String		path;
		private String		name;
		private long		size;
		private long		modified;
		private String[]	tags	= {};
		private String[]	groups	= {};
		private Integer		rating	= null;
		private String		note	= null;
		private int			clicks	= 0;
		private boolean		deleted	= false;

	}


	@Override
	public int add(final I_File file) {
		// Size and modification time are logged as decimal text and parsed back by iApply. The
		// entry is appended last, so its metaID is the list length minus one: the first add to an
		// empty store returns 0.
		this.iDo("A", this.iOffset(file), file.getName(), "" + file.getSize(), "" + file.getModified());
		return this.entries.size() - 1;
	}

	@Override
	public void click(final int metaID) {
		this.iDo("C", "" + metaID);
	}

	/**
	 * Entries whose file is gone (deleted through the store, or not found by the scan) are marked
	 * as deleted, so that no other file can take over their data.
	 */
	@Override
	public void close() {
		// Entries already marked deleted are skipped, so closing twice writes no second D line for
		// the same file.
		for(int metaID = 0; metaID < this.entries.size(); metaID++)
			if(!this.entries.get(metaID).deleted && !new File(this.getPath(metaID)).exists()) this.iDo("D", "" + metaID);
	}

	@Override
	public void connect(final I_Directory root) throws IOException {
		// Cleared so that connecting to a second root does not mix its entries and tags with those
		// of the first.
		this.entries.clear();
		this.ids.clear();
		this.favs.clear();
		this.noTags.clear();
		this.root = root.getPathAbsolute();
		this.log = Path.of(this.root, Store_LogDB.LOG_FILE);
		// Lines are replayed in the order they were written. Without a log the store starts empty,
		// and the first change creates the file.
		if(Files.exists(this.log)) for(final String line : Files.readAllLines(this.log)) this.iApply(Store_LogDB.iSplit(line));
	}

	@Override
	public void favTag_add(final String tag) {
		this.iDo("V", tag);
	}

	@Override
	public void favTag_del(final String tag) {
		this.iDo("v", tag);
	}

	@Override
	public List<String> favTag_get() {
		// Returns the live list, so later favTag_add and favTag_del calls show up in it.
		return this.favs;
	}

	@Override
	public int getClicks(final int metaID) {
		return this.entries.get(metaID).clicks;
	}

	@Override
	public String getFileOffset(final int metaID) {
		return this.entries.get(metaID).path;
	}

	@Override
	public Integer getID(final I_File file) {
		// Deleted entries are dropped from ids, so a path whose entry was deleted gives null here.
		return this.ids.get(this.iOffset(file));
	}

	@Override
	public long getModified(final int metaID) {
		return this.entries.get(metaID).modified;
	}

	@Override
	public String getName(final int metaID) {
		return this.entries.get(metaID).name;
	}

	@Override
	public String getNote(final int metaID) {
		return this.entries.get(metaID).note;
	}

	@Override
	public String getPath(final int metaID) {
		// Joins the root and the stored relative path with '/'.
		return this.root + U_Path.DIR_SEPARATOR + this.entries.get(metaID).path;
	}

	@Override
	public Integer getRating(final int metaID) {
		return this.entries.get(metaID).rating;
	}

	@Override
	public long getSize(final int metaID) {
		return this.entries.get(metaID).size;
	}

	@Override
	public int getTableLength() {
		return this.entries.size();
	}

	@Override
	public String[] groups_get(final int metaID) {
		// Gives the entry's own array, even for a deleted entry, unlike groups_getAll.
		return this.entries.get(metaID).groups;
	}

	@Override
	public String[][] groups_getAll() {
		return this.iGetAll(e -> e.groups);
	}

	@Override
	public void groups_link(final int metaID, final String group) {
		this.iDo("G", "" + metaID, group);
	}

	@Override
	public void groups_unlink(final int metaID, final String group) {
		this.iDo("g", "" + metaID, group);
	}

	@Override
	public boolean isDeleted(final int metaID) {
		return this.entries.get(metaID).deleted;
	}

	@Override
	public void noTag_add(final String tag) {
		this.iDo("X", tag);
	}

	@Override
	public void noTag_del(final String tag) {
		this.iDo("x", tag);
	}

	@Override
	public List<String> noTag_get() {
		return this.noTags;
	}

	@Override
	public void setFile(final int metaID, final I_File file) {
		// iApply moves the ids mapping from the old path to the new one.
		this.iDo("F", "" + metaID, this.iOffset(file), file.getName());
	}

	@Override
	public void setModified(final int metaID, final long modified) {
		this.iDo("M", "" + metaID, "" + modified);
	}

	@Override
	public void setNote(final int metaID, final String note) {
		this.iDo("N", "" + metaID, note);
	}

	@Override
	public void setRating(final int metaID, final int rating) {
		this.iDo("R", "" + metaID, "" + rating);
	}

	@Override
	public void setSize(final int metaID, final long size) {
		this.iDo("S", "" + metaID, "" + size);
	}

	@Override
	public String[] tags_get(final int metaID) {
		return this.entries.get(metaID).tags;
	}

	@Override
	public String[][] tags_getAll() {
		return this.iGetAll(e -> e.tags);
	}

	@Override
	public void tags_link(final int metaID, final String tag) {
		this.iDo("T", "" + metaID, tag);
	}

	@Override
	public void tags_rename(final String tagOld, final String tagNew) {
		// A single E line renames the tag on every entry, deleted ones included.
		this.iDo("E", tagOld, tagNew);
	}

	@Override
	public void tags_unlink(final int metaID, final String tag) {
		this.iDo("t", "" + metaID, tag);
	}


	// -----------------------------------------------------------------------------------


	private static String[] iAdd(final String[] array, final String s) {
		// If s is already present, the same array is returned unchanged, so linking a tag twice
		// keeps one copy. Otherwise s goes at the end of a copy one longer: {"a"} plus "b" gives
		// {"a", "b"}.
		if(Lib_Array.contains(array, s)) return array;
		final String[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = s;
		return result;
	}

	/**
	 * Carries out one change. Used for new changes and for the lines of the log.
	 */
	private void iApply(final String[] f) {
		// f[0] is the code. A, V, v, X, x and E do not name an entry; every other code carries a
		// metaID in f[1].
		switch(f[0]) {
			case "A" -> {
				final Entry e = new Entry();
				e.path = f[1];
				e.name = f[2];
				e.size = Long.parseLong(f[3]);
				e.modified = Long.parseLong(f[4]);
				this.entries.add(e);
				// If another entry already had this path, the map now points only to the new one.
				this.ids.put(e.path, this.entries.size() - 1);
			}
			// Favorite and no-tag exclude each other, like in the TagCounter.
			case "V" -> {
				// Removing before adding keeps the tag in the list once and moves it to the end.
				this.favs.remove(f[1]);
				this.favs.add(f[1]);
				this.noTags.remove(f[1]);
			}
			case "v" -> this.favs.remove(f[1]);
			case "X" -> {
				this.noTags.remove(f[1]);
				this.noTags.add(f[1]);
				this.favs.remove(f[1]);
			}
			case "x" -> this.noTags.remove(f[1]);
			case "E" -> {
				for(final Entry e : this.entries)
					if(Lib_Array.contains(e.tags, f[1])) e.tags = Store_LogDB.iAdd(Lib_Array.removeObject(String.class, e.tags, f[1]), f[2]);
				// The TagCounter drops the marks of the old name, too.
				this.favs.remove(f[1]);
				this.noTags.remove(f[1]);
			}
			default -> {
				// A code not listed below still parses f[1] and looks up the entry, but changes
				// nothing.
				final int metaID = Integer.parseInt(f[1]);
				final Entry e = this.entries.get(metaID);
				switch(f[0]) {
					case "F" -> {
						// The two-argument remove drops the mapping only if the path still maps to
						// this metaID, so another entry that took the path keeps it.
						this.ids.remove(e.path, metaID);
						e.path = f[2];
						e.name = f[3];
						this.ids.put(e.path, metaID);
					}
					case "S" -> e.size = Long.parseLong(f[2]);
					case "M" -> e.modified = Long.parseLong(f[2]);
					case "T" -> e.tags = Store_LogDB.iAdd(e.tags, f[2]);
					case "t" -> e.tags = Lib_Array.removeObject(String.class, e.tags, f[2]);
					case "G" -> e.groups = Store_LogDB.iAdd(e.groups, f[2]);
					case "g" -> e.groups = Lib_Array.removeObject(String.class, e.groups, f[2]);
					case "R" -> e.rating = Integer.valueOf(f[2]);
					case "N" -> e.note = f[2];
					// Each C line adds one, so the count equals the number of C lines in the log.
					case "C" -> e.clicks++;
					case "D" -> {
						e.deleted = true;
						this.ids.remove(e.path, metaID);
					}
				}
			}
		}
	}

	/**
	 * Carries out the change and appends it to the log.
	 */
	private void iDo(final String... fields) {
		// Applied before writing. If iApply throws, for example on an unknown metaID, nothing is
		// logged. If the write fails, memory already holds the change and an UncheckedIOException
		// is thrown.
		this.iApply(fields);
		final StringJoiner line = new StringJoiner("\t", "", "\n");
		for(final String field : fields)
			line.add(field.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r"));
		try {
			Files.writeString(this.log, line.toString(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		catch(final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private String[][] iGetAll(final Function<Entry, String[]> get) {
		// One row per metaID, deleted ones included, so the row index matches the metaID. Live
		// entries give their own arrays; deleted ones get a fresh empty array.
		final String[][] result = new String[this.entries.size()][];
		for(int metaID = 0; metaID < result.length; metaID++) {
			final Entry e = this.entries.get(metaID);
			result[metaID] = e.deleted ? new String[0] : get.apply(e);
		}
		return result;
	}

	private String iOffset(final I_File file) {
		// Cuts the root and one separator: root "/r" and file "/r/beach/a.txt" give "beach/a.txt".
		// The file must lie below the root.
		return file.getPathAbsolute().substring(this.root.length() + 1);
	}

	private static String[] iSplit(final String line) {
		// Limit -1 keeps trailing empty fields, so "N", "3", "" (an empty note) splits back into
		// three fields.
		final String[] fields = line.split("\t", -1);
		for(int i = 0; i < fields.length; i++) {
			final String s = fields[i];
			final StringBuilder sb = new StringBuilder(s.length());
			for(int c = 0; c < s.length(); c++) {
				char ch = s.charAt(c);
				if(ch == '\\') {
					// The character after a backslash is taken as is unless it is t, n or r, so an
					// escaped backslash becomes one backslash.
					ch = s.charAt(++c);
					if(ch == 't') ch = '\t';
					else if(ch == 'n') ch = '\n';
					else if(ch == 'r') ch = '\r';
				}
				sb.append(ch);
			}
			fields[i] = sb.toString();
		}
		return fields;
	}

}
