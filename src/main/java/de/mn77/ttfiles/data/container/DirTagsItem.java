/*
 * Wraps a file as an item record. The constructor passes the id, title, tags, hits, dates and
 * trash flag to the metadata base class, together with the file's size, and keeps the file for
 * later access. getSizeString formats that size in binary units. toDescribe prints a ruled block
 * with the id, creation date, title, trash flag and file name.
 */
package de.mn77.ttfiles.data.container;

import de.mn77.base.data.datetime.I_DateTime;
import de.mn77.base.data.util.Lib_String;
import de.mn77.base.sys.file.I_File;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.data.container.ItemID;
import de.mn77.tagterminal.data.container.ItemMetaData;

import java.text.DecimalFormat;

public class DirTagsItem extends ItemMetaData implements I_ItemData {

	public final I_File file;


	public DirTagsItem( final ItemID id, final String title, final I_File file, final I_DateTime created, final I_DateTime changed, final int hits, final boolean trash, final String[] tags ) {
		// The size comes from file.getSize() when the item is built, so the file must not be null.
		super( id, title, tags, hits, created, changed, trash, file.getSize() );
		this.file = file;
	}

	public String getSizeString() {
		final long size = this.getSize();
		double value = 0;
		String suffix = "";

		// Units step by 1024, so 1536 bytes gives 1.5 KB and 3145728 bytes gives 3 MB.
		if( size < 1024 ) {
			value = size;
			suffix = "Bytes";
		}
		else if( size < 1024 * 1024 ) {
			value = size / 1024.0;
			suffix = "KB";
		}
		else if( size < 1024 * 1024 * 1024 ) {
			value = size / (1024.0*1024.0);
			suffix = "MB";
		}
		else {
			value = size / (1024.0*1024.0*1024.0);
			suffix = "GB";
		}

		// The pattern "#.0#" keeps one or two fraction digits, so 500 bytes prints as "500.0
		// Bytes" and 1.5 KB as "1.5 KB".
		return new DecimalFormat( "#.0#" ).format( value ) + " " + suffix;
	}

	// --- Output-Format ---

	@Override
	public String toDescribe() {
		final StringBuilder sb = new StringBuilder();
		// A rule of 70 dashes frames the block at both the top and the bottom.
		sb.append( Lib_String.sequence( '-', 70 ) );
		sb.append( '\n' );
		sb.append( "ID: " ).append( this.getID() );
		sb.append( '\n' );
		sb.append( "Created: " ).append( this.getCreated().toString() );
		sb.append( '\n' );
		sb.append( "Title: " ).append( this.getTitle() );
		sb.append( '\n' );
		sb.append( "Trash: " ).append( this.getTrash() );
		sb.append( '\n' );
		sb.append( "Content:" );
		sb.append( '\n' );
		sb.append( this.file.getName() );
		sb.append( '\n' );
		sb.append( Lib_String.sequence( '-', 70 ) );
		return sb.toString();
	}

}
