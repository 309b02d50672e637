// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.struct.table;

import de.mn77.base.data.form.FormString;

import java.util.ArrayList;


/**
 * A table with column titles; toString() renders aligned columns.
 */
public class ArrayTitleTable<T> extends ArrayTable<T> {

	private String[] titles = null;


	public ArrayTitleTable(final int width) {
		super(width);
	}

	public void setTitles(final String[] titles) {
		this.titles = titles;
	}

	@Override
	public String toString() {
		final ArrayList<Object[]> lines = new ArrayList<>();
		if(this.titles != null) lines.add(this.titles);
		lines.addAll(this.rows);

		final int[] widths = new int[this.width];
		for(final Object[] line : lines)
			for(int c = 0; c < line.length; c++)
				widths[c] = Math.max(widths[c], String.valueOf(line[c]).length());

		final StringBuilder sb = new StringBuilder();
		for(final Object[] line : lines) {
			final StringBuilder lb = new StringBuilder();
			for(int c = 0; c < line.length; c++)
				lb.append(FormString.width(widths[c], String.valueOf(line[c]), false)).append("  ");
			if(sb.length() > 0) sb.append('\n');
			sb.append(lb.toString().stripTrailing());
		}
		return sb.toString();
	}

}
