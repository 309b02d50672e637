/*
 * Carries one file's metadata (ID, file handle, name, modification time, hits, rate, size, note
 * and tags) as final fields set once in the constructor, and prints them as a readable block
 * framed by dashed lines.
 */
package de.mn77.filetags.data.meta;

import de.mn77.base.data.convert.ConvertArray;
import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.util.Lib_String;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;

public class Transfer_Item {

	public final FileID   id;
	public final I_File   file;
	public final String   name;
	public final long     modified;
	public final int      hits;
	/**
	 * rate is an Integer and may be null, which describe prints literally as "null".
	 */
	public final Integer  rate;
	public final long     size;
	public final String   note;
	public final String[] tags;



	public Transfer_Item(final FileID id, final I_File file, final String name, final long modified, final int hits,
		final Integer rate, final long size, final String note, final String[] tags) {

		this.id = id;
		this.file = file;
		this.name = name;
		this.modified = modified;
		this.hits = hits;
		this.rate = rate;
		this.size = size;
		this.note = note;
		// The tags array is stored as given, not copied, so later changes to the caller's array
		// show through here.
		this.tags = tags;
	}

	public void describe() {
		final StringBuilder sb = new StringBuilder();
		sb.append(Lib_String.sequence('-', 70));
		sb.append('\n');
		sb.append("ID: ").append(this.id).append('\n');
		sb.append("Name: ").append(this.name).append('\n');
		sb.append("Changed: ").append(new MDateTime(this.modified)).append('\n');
		sb.append("Hits: ").append(this.hits).append('\n');
		sb.append("Rate: ").append(this.rate).append('\n');
		sb.append("Size: ").append(this.size).append('\n');
		sb.append("Note: ").append(this.note).append('\n');
		sb.append("Tags: ");

		// A null tag array leaves the Tags line empty instead of failing.
		if(this.tags != null) sb.append(ConvertArray.toString(", ", (Object[])this.tags));
		sb.append('\n');

		sb.append(Lib_String.sequence('-', 70));
		MOut.print(sb.toString());
	}

}
