package de.mn77.filetags.data;

import de.mn77.base.data.struct.CountingSet;
import de.mn77.base.data.struct.I_Series;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_Array;
import de.mn77.base.sys.MOut;

public class GroupCounter {


	private final CountingSet<String> hits = new CountingSet<>();



	public void clear() {
		this.hits.clear();
	}

	/**
	 * Returns the entries of groups in descending hit order, with each one kept once. A group that
	 * was never counted is dropped, so the result can be shorter than the input.
	 */
	public String[] correctOrder(final String[] groups) {
		final int len = groups.length;
		final SimpleList<String> result = new SimpleList<>(len);

		this.hits.sort(true);
		for(final String g : this.hits.keys()) {
			if(!Lib_Array.contains(groups, g)) continue;
			if(result.contains(g)) continue;
			result.add(g);
			if(result.size() >= len) break;
		}
		return result.toArray(new String[result.size()]);
	}

	public void decrement(final String group) {
		this.hits.dec(group);
	}

	public I_Series<String> getGroups() {
		return this.hits.keys();
	}

	public void increment(final String group) {
		this.hits.inc(group);
	}

	/**
	 * Merges the old count into the new name, so renaming onto an existing group adds the two
	 * counts. Renaming a group to itself changes nothing. Exits if the old name was never counted.
	 */
	public void rename(final String groupOld, final String groupNew) {
		if(groupOld.equals(groupNew)) return;
		if(!this.hits.contains(groupOld)) MOut.exit("Tag rename, but not found", groupOld, groupNew);

		final int groupOldHits = this.hits.get(groupOld);
		final boolean newExists = this.hits.contains(groupNew);
		final int groupNewHits = newExists ? this.hits.get(groupNew) : 0;
		this.hits.put(groupNew, groupOldHits + groupNewHits);
		this.hits.remove(groupOld);
	}

	public void showIt() {
		MOut.print(this.hits.toDescribe());
	}

	public void sort() {
		this.hits.sort(true);
	}

}
