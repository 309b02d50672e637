/*
 * Formats a file's byte size with 1024-based steps as GB, MB, kB or plain bytes.
 */
package de.mn77.filetags.data.util;

import de.mn77.base.data.util.Lib_Math;
import de.mn77.base.sys.file.I_File;

public class U_Filesize {

	
	public static String calc( final I_File f ) {
		String size;
		final long s = f.getSize();
		// For example, 1536 bytes fails the GB and MB checks and becomes 1536 / 1024.0 = 1.5
		// before the kB unit is added.
		if( s >= 1024 * 1024 * 1024 )
			size = Lib_Math.roundToString( s / (1024.0 * 1024 * 1024), 1 ) + " GB";
		else if( s >= 1024 * 1024 )
			size = Lib_Math.roundToString( s / (1024.0 * 1024), 1 ) + " MB";
		else if( s >= 1024 )
			size = Lib_Math.roundToString( s / 1024.0, 1 ) + " kB";
		else
			size = s + " B";
		return size;
	}

	private U_Filesize() {}

}
