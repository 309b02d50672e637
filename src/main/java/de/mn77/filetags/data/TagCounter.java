/*
 * Tracks per-tag usage counts together with two user-maintained lists, favorites and no-tags, and
 * uses all three to reorder a file's tag array. addFavorite and addNoTag keep the two lists
 * mutually exclusive, while decrement and rename drop a tag from both lists once its count is gone
 * or its name changes. correctOrder reads favorites, then counted tags, then no-tags, and sorts
 * the counts in place first, so the order getTags returns changes as a side effect.
 */
package de.mn77.filetags.data;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.struct.sort.Sort;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.debug.Stopwatch;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;
import java.util.Iterator;

public class TagCounter {


	/**
	 * Until sort is called, insertion order decides how favorites and no-tags rank among
	 * themselves in correctOrder.
	 */
	private final SimpleList<String> favs   = new SimpleList<>();
	private final SimpleList<String> noTags = new SimpleList<>();
	private final CountingSet<String> hits  = new CountingSet<>();



	public void addFavorite(final String tag) {
		Err.ifNull(tag);
		int idx = this.favs.indexOf(tag);
		if(idx == -1) this.favs.add(tag);
		// If its a favorite, it cant be a no-tag:
		idx = this.noTags.indexOf(tag);
		if(idx != -1) this.noTags.removeIndex(idx);
	}

	public void addNoTag(final String tag) {
		Err.ifNull(tag);
		int idx = this.noTags.indexOf(tag);
		if(idx == -1) this.noTags.add(tag);
		// If its a no-tag, it cant be a favorite:
		idx = this.favs.indexOf(tag);
		if(idx != -1) this.favs.removeIndex(idx);
	}

	public void clear() {
		this.favs.clear();
		this.noTags.clear();
		this.hits.clear();
	}

	/**
	 * 1. user favorites
	 * 2. tag-hits
	 * 3. no-tags
	 * x. ignore not exists tags
	 */
	public String[] correctOrder(final String tags[]) {
		final int len = tags.length;
		// Example: tags {a,b,c}, favs [c], noTags [b], counts a=5 b=2 c=1 gives [c,a,b]. A tag
		// found in none of the three collections is left out, so the result can be shorter than
		// the input.
		final ArrayList<String> result = new ArrayList<>(len);
		String t;

		for(final Iterator<String> it = this.favs.iterator(); it.hasNext();) {
			t = it.next();
			if(!Lib_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			result.add(t);
			// Stops once len tags are collected; if the input holds duplicates that size is never
			// reached and all three loops run to the end.
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}

		this.hits.sort(true);
		for(final Iterator<String> it = this.hits.keys().iterator(); it.hasNext();) {
			t = it.next();
			if(!Lib_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			// No-tags are held back here so the third loop places them after every counted tag.
			if(this.noTags.contains(t)) continue;
			result.add(t);
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}

		for(final Iterator<String> it = this.noTags.iterator(); it.hasNext();) {
			t = it.next();
			if(!Lib_Array.contains(tags, t)) continue;
			if(result.contains(t)) continue;
			result.add(t);
			if(result.size() >= len) return result.toArray(new String[result.size()]);
		}

		return result.toArray(new String[result.size()]);
	}

	public void decrement(final String tag) {
		final int newValue = this.hits.dec(tag);
		// At zero the tag is no longer counted anywhere, so its favorite and no-tag markings are
		// discarded too.
		if(newValue == 0) {
			this.favs.removeOne(tag);
			this.noTags.removeOne(tag);
		}
	}

	public void delFavorite(final String tag) {
		final int idx = this.favs.indexOf(tag);
		if(idx >= 0) this.favs.removeIndex(idx);
	}

	public void delNoTag(final String tag) {
		final int idx = this.noTags.indexOf(tag);
		if(idx >= 0) this.noTags.removeIndex(idx);
	}

	public I_Series<String> getFavorites() { return this.favs; }

	public I_Series<String> getNoTags() { return this.noTags; }

	public I_Series<String> getTags() { return this.hits.keys(); }

	public void increment(final String tag) { this.hits.inc(tag); }

	public boolean isNoTag(final String tag) {
		return this.noTags.contains(tag);
	}

	public void rename(final String tagOld, final String tagNew) {
		Err.ifNull(tagOld, tagNew);
		if(tagOld.equals(tagNew)) return;
		if(!this.hits.contains(tagOld)) MOut.exit("Tag rename, but not found", tagOld, tagNew, this.hits.keys());
		final int tagOldHits = this.hits.get(tagOld);
		final boolean newExists = this.hits.contains(tagNew);
		final int tagNewHits = newExists ? this.hits.get(tagNew) : 0;
		this.hits.put(tagNew, tagOldHits + tagNewHits);
		this.hits.remove(tagOld);
		// The old name's favorite or no-tag marking is removed, not carried over to the new name.
		this.favs.removeOne(tagOld);
		this.noTags.removeOne(tagOld);
	}

	public String selectFirst(final String[] tags) {
		return this.hits.selectFirst(tags);
	}

	/**
	 * (DEBUG)
	 */
	public void showIt() {
		MOut.print(this.favs, this.noTags, this.hits.toDescribe());
	}

	public void sort() {
		final Stopwatch sw = new Stopwatch();

		Sort.list(this.favs, false);
		Sort.list(this.noTags, false);
		this.hits.sort(true);

		sw.print();
	}

}
