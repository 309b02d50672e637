/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.util;

import java.io.File;

public class U_TaskTool {

	public static void export_print(final String id, final File file) {
		Lib_TTOut.print( "Exported " + id + " -> " + file.getAbsolutePath() );
	}
}
