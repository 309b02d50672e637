// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct.table;

import de.mn77.base.error.Err_Runtime;

import java.util.ArrayList;
import java.util.Iterator;


public class ArrayTable<T> implements I_Table<T> {

	protected final int				width;
	protected final ArrayList<T[]>	rows	= new ArrayList<>();


	public ArrayTable(final int width) {
		this.width = width;
	}

	@SafeVarargs
	public final void addRow(final T... row) {
		if(row.length != this.width) throw new Err_Runtime("Row width " + row.length + ", table width " + this.width);
		this.rows.add(row);
	}

	public Iterator<T[]> iterator() {
		return this.rows.iterator();
	}

}
