/*
 * Item operations on file entries (DirTagsItem) for the task layer. Cloning, combining and
 * creating items are refused with Err_Files. Renaming goes through edit, which lets the user
 * change the base name in an external editor via a temp file and returns a new item that keeps the
 * ID, dates, hits and trash flag. Diff prints sizes and modification dates side by side, export
 * copies the file into a directory, and import wraps a file as a new item.
 */
package de.mn77.ttfiles.data;

import de.mn77.base.data.datetime.MDateTime;
import de.mn77.base.data.form.FormString;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.table.ArrayTitleTable;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.Lib_TextFile;
import de.mn77.base.sys.file.MDir;
import de.mn77.base.sys.file.MFile;
import de.mn77.filetags.data.util.U_Filesize;
import de.mn77.tagterminal.data.EDIT_RESULT;
import de.mn77.tagterminal.data.I_TaskTool;
import de.mn77.tagterminal.data.OUTPUT_FORMAT;
import de.mn77.tagterminal.data.container.I_ItemData;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.util.Lib_External;
import de.mn77.tagterminal.util.Lib_TTOut;
import de.mn77.tagterminal.util.U_TaskTool;
import de.mn77.ttfiles.Main;
import de.mn77.ttfiles.data.container.DirTagsItem;
import de.mn77.ttfiles.error.Err_Files;

import java.io.File;
import java.util.List;

public class FilesTaskTool implements I_TaskTool<DirTagsItem> {

	private final DataStoreManager dsm;


	public FilesTaskTool(final DataStoreManager dsm) {
		this.dsm = dsm;
	}


	@Override
	public DirTagsItem clone(final DirTagsItem s) {
		throw new Err_Files( "This function is not allowed!" );
	}


	@Override
	public DirTagsItem combine(final List<I_ItemData> items) {
		throw new Err_Files( "This function is not allowed!" );
	}


	@Override
	public String convert(final DirTagsItem item, OUTPUT_FORMAT form) {
		// Every output format yields just the title.
		return item.getTitle();
	}


	@Override
	public void diff(final DirTagsItem item1, final DirTagsItem item2, final boolean gui) {
		final ArrayTitleTable<String> tab = new ArrayTitleTable<>( 3 );
		// The first column holds the row labels, so its title is empty; item titles are cut to 20
		// characters with an ellipsis.
		tab.setTitles( new String[] {"", FormString.limit( item1.getTitle(), 20, "…" ), FormString.limit( item2.getTitle(), 20, "…" )} );

		try {
			tab.addRow( new String[] {"Size", U_Filesize.calc( item1.file ), U_Filesize.calc( item2.file )} );
			tab.addRow( new String[] {"Modified", item1.file.getModifiedDateTime().toStringDE(), item2.file.getModifiedDateTime().toStringDE()} );
			final String s = tab.toString();
			Lib_TTOut.print( s );
		}
		catch(final Exception e) {
			// Any failure while reading size or date ends the program through Err.exit.
			Err.exit( e );
		}
	}


	@Override
	public Group2<EDIT_RESULT,DirTagsItem> edit(final DirTagsItem item, final boolean gui) {

		// Only the name without its suffix is edited, and the suffix is reattached afterwards, so
		// editing "a.txt" to "b" gives "b.txt".
		final String content = item.file.getNameWithoutSuffix() + "\n";
		final String suffix = item.file.getSuffix();

		try {
			final File tmpFile = File.createTempFile( Main.PREFIX, ".txt" );
			Lib_TextFile.set( tmpFile, content );
			Lib_External.editFile( this.dsm, tmpFile.getAbsolutePath(), gui );

			final String result = Lib_TextFile.read( tmpFile );
			tmpFile.delete();

			// Trimming happens before and after normalizing, because dropped characters can expose
			// outer spaces: "? x" becomes " x" and then "x".
			final String newName = this.iNormalize( result.trim() ).trim();
			final String newFilename = newName + "." + suffix;

			// Unchanged text or an emptied name gives SAME.
			if(content.equals( result ) || newName.length() == 0)
				return new Group2<>( EDIT_RESULT.SAME, item );
			else {
				// No tags are passed, so the edited item has null tags; it keeps the original file
				// object, and only the name changes.
				final String[] tags = null;
				final DirTagsItem sEdited = new DirTagsItem( item.getID(), newFilename, item.file, item.getCreated(), item.getChanged(), item.getHits(), item.getTrash(), tags );
				return new Group2<>( EDIT_RESULT.CHANGED, sEdited );
			}
		}
		catch(final TagTerminalException e) {
			// A TagTerminalException passes through unchanged, while any other exception becomes
			// one that carries only its message.
			throw e;
		}
		catch(final Exception e) {
			throw new TagTerminalException( e.getMessage() );
		}
	}




	@Override
	public void export(final MDir dir, final DirTagsItem item) {
		try {
			final I_File newFile = item.file.copy( dir );
			U_TaskTool.export_print( item.getID().getAbsolute(), newFile.getFile() );
		}
		catch(Err_FileSys e) {
			throw new Err_Files( e );
		}
	}


	public String getPrefix() {
		return "";
	}


	public Object getVersion() {return Main.NAME + " " + Main.VERSION.toStringFull();}


	@Override
	public DirTagsItem importItem(final File file) {
		final MDateTime now = new MDateTime();
		final I_File storedFile = new MFile( file );
		// The new item has a null ID, 0 hits, no trash flag and no tags, and created and changed
		// share one timestamp.
		return new DirTagsItem( null, file.getName(), storedFile, now, now, 0, false, null );
	}


	@Override
	public DirTagsItem newItem(final boolean gui) {
		throw new Err_Files( "This function is not allowed!" );
	}




	@Override
	public Group2<EDIT_RESULT,I_ItemData> rename(final DirTagsItem s, final boolean gui) {
		// Rename reuses edit and only widens the item type of the result.
		final Group2<EDIT_RESULT,DirTagsItem> result = this.edit( s, gui );
		return new Group2<>( result.o1, result.o2 );
	}


	public void show(final DirTagsItem page) {
		MOut.print( "  " + page.file.getName() );
	}


	/**
	 * Keeps printable Latin-1 characters, replaces special spaces and drops characters not wanted in file names.
	 */
	private String iNormalize(final String s) {
		Err.ifNull( s );
		final StringBuilder sb = new StringBuilder();

		// The range test drops tabs, newlines, the 127–159 controls and anything above 255; only
		// the switch below changes the characters that are kept.
		for(final char c : s.toCharArray())
			if(c < 256 && c >= 32 && !(c >= 127 && c <= 159))
				switch(c) {
					// A no-break space or a soft hyphen becomes a plain space.
					case '\u00a0':
					case '\u00ad':
						sb.append( ' ' );
						break;
					// These characters are removed outright, so "a/b?" becomes "ab".
					case '*':
					case '/':  // Unix-like
					case ':':
					case ';':
					case '#':
					case '?':
						break;
					default:
						sb.append( c );
				}

		return sb.toString();
	}

}
