// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct.sort;

import java.util.Comparator;
import java.util.List;


public class Sort {

	/** Sorts by natural order, descending when desc. */
	public static <T extends Comparable<? super T>> void list(final List<T> list, final boolean desc) {
		list.sort(desc ? Comparator.reverseOrder() : Comparator.naturalOrder());
	}

}
