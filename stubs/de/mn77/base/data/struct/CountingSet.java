// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;


/**
 * Counts per key. The order of the keys is the insertion order until sort() is called.
 */
public class CountingSet<T> {

	private LinkedHashMap<T, Integer> counts = new LinkedHashMap<>();


	public int inc(final T key) {
		final int n = this.get(key) + 1;
		this.counts.put(key, n);
		return n;
	}

	/** Returns the new count; at 0 the key is dropped. */
	public int dec(final T key) {
		final int n = this.get(key) - 1;
		if(n > 0) this.counts.put(key, n);
		else this.counts.remove(key);
		return Math.max(n, 0);
	}

	public int get(final T key) {
		return this.counts.getOrDefault(key, 0);
	}

	public void put(final T key, final int count) {
		this.counts.put(key, count);
	}

	public void remove(final T key) {
		this.counts.remove(key);
	}

	public boolean contains(final T key) {
		return this.counts.containsKey(key);
	}

	public void clear() {
		this.counts.clear();
	}

	/** Orders the keys by count, highest first when desc; equal counts keep their order. */
	public void sort(final boolean desc) {
		final ArrayList<Map.Entry<T, Integer>> entries = new ArrayList<>(this.counts.entrySet());
		final Comparator<Map.Entry<T, Integer>> comp = Map.Entry.comparingByValue();
		entries.sort(desc ? comp.reversed() : comp);
		final LinkedHashMap<T, Integer> sorted = new LinkedHashMap<>();
		for(final Map.Entry<T, Integer> e : entries)
			sorted.put(e.getKey(), e.getValue());
		this.counts = sorted;
	}

	/** A new list of the keys, in the current order. */
	public I_Series<T> keys() {
		final SimpleList<T> result = new SimpleList<>(this.counts.size());
		result.addAll(this.counts.keySet());
		return result;
	}

	/** Of the given keys the one counted most, null if none is counted. */
	public T selectFirst(final T[] keys) {
		T best = null;
		int max = 0;
		for(final T key : keys)
			if(this.get(key) > max) {
				max = this.get(key);
				best = key;
			}
		return best;
	}

	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		for(final Map.Entry<T, Integer> e : this.counts.entrySet())
			sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		return sb.toString();
	}

}
