// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct.table;

/**
 * Rows of equal width.
 */
public interface I_Table<T> extends Iterable<T[]> {

	/** Adds the row array as given. */
	@SuppressWarnings("unchecked")
	void addRow(T... row);

}
