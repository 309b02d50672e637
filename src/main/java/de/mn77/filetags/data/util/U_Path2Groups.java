/*
 * Extracts group names from the directory part of a relative path and drops the file name.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_String;

public class U_Path2Groups {

	public static I_Iterable<String> pathToGroups( final String pathOffset, final int minGroupLen ) {
		final String[] path_fullname = Lib_String.splitLast( pathOffset, U_Path.DIR_SEPARATOR );
		final String[] dirs = ConvertString.toStringArray( U_Path.DIR_SEPARATOR, path_fullname[0] );
		final SimpleList<String> result = new SimpleList<>();
		for( final String dir : dirs )
			if( U_Groups.isGroup( dir ) && dir.length() >= minGroupLen ) result.add( dir );
		return result;
	}

	private U_Path2Groups() {}

}
