// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct;

import java.util.ArrayList;


public class SimpleList<E> extends ArrayList<E> implements I_List<E> {

	public SimpleList() {
		super();
	}

	public SimpleList(final int capacity) {
		super(capacity);
	}

	public E removeIndex(final int index) {
		return this.remove(index);
	}

	/** Removes the first element equal to o. */
	public boolean removeOne(final E o) {
		return this.remove(o);
	}

	/** Sorts by natural order. */
	public void sort() {
		this.sort(null);
	}

}
