/*
 * Derives lowercase tag words from one part of a file path chosen by SCAN_MODE: the non-group
 * directory segments, the base name, or the suffix. The path is split at the last separator and
 * the name at its last dot. The three parts are printed through MOut, and the chosen part is cut
 * into words at each character iIsDelimiter reports as a delimiter.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.convert.ConvertString;
import de.mn77.base.data.filter.FilterString;
import de.mn77.base.data.struct.I_Iterable;
import de.mn77.base.data.struct.SimpleList;
import de.mn77.base.data.util.Lib_String;
import de.mn77.base.sys.MOut;
import de.mn77.filetags.data.repo.SCAN_MODE;

public class U_Path2Tags {

	public static I_Iterable<String> pathToTags( final SCAN_MODE mode, final String pathOffset, final int minLen ) {
		final SimpleList<String> result = new SimpleList<String>();
		final String[] path_fullname = Lib_String.splitLast( pathOffset, U_Path.DIR_SEPARATOR );
		final String[] name_suffix = Lib_String.splitLast( path_fullname[1], '.' );
		MOut.print( path_fullname[0] + " | " + name_suffix[0] + " | " + name_suffix[1] );

		switch( mode ) {
			case PATH:
				final String[] dirs = ConvertString.toStringArray( U_Path.DIR_SEPARATOR, path_fullname[0] );
				for( final String dir : dirs )
					if( !U_Groups.isGroup( dir ) ) iSearchTags( result, dir, minLen, false );
				break;
			case NAME:
				iSearchTags( result, name_suffix[0], minLen, false );
				break;
			case SUFFIX:
				// Only the suffix lets digits and hyphens inside a word, so "mp3" stays one word.
				iSearchTags( result, name_suffix[1], minLen, true );
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Letters A to Z and a to z, underscore and char codes 192 to 255 never split a word. Digits
	 * and '-' split one unless allowNums is set.
	 */
	private static boolean iIsDelimiter( final boolean allowNums, final char c ) {
		if( allowNums ) {
			if( c == '-' ) return false;
			if( c >= '0' && c <= '9' ) return false;
		}
		if( c == '_' ) return false;
		if( c >= 'A' && c <= 'Z' ) return false;
		if( c >= 'a' && c <= 'z' ) return false;
		if( c >= 192 && c <= 255 ) return false;
		return true;
	}

	private static void iSearchTags( final SimpleList<String> result, final String s, final int minLen, final boolean allowNums ) {
		String tag;
		final int len = s.length();
		int start = 0;
		char c = ' ';
		for( int i = 0; i < len; i++ ) {
			c = s.charAt( i );
			if( U_Path2Tags.iIsDelimiter( allowNums, c ) ) {
				// The length is checked before underscores are trimmed, so "__a" passes a minLen
				// of 3 and is stored as "a". A minLen of 0 or less lets empty segments through.
				// For example, "My_Photo 2020" with minLen 3 and allowNums false yields only
				// "my_photo", because each digit is a delimiter that leaves a zero-length segment.
				if( i - start >= minLen ) {
					tag = s.substring( start, i );
					tag = FilterString.trimChar( tag, '_', true, true );
					result.add( tag.toLowerCase() );
				}
				start = i + 1;
			}
		}
		// The last segment is trimmed of underscores and lowercased like the others.
		if( len - start >= minLen ) result.add( FilterString.trimChar( s.substring( start ), '_', true, true ).toLowerCase() );
	}


	private U_Path2Tags() {}

}
