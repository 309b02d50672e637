/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.util;

import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.TagTerminalException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the editor or the opener of the config on a file, in this terminal, and waits for it.
 */
public class Lib_External {

	/**
	 * There is no setting for a graphical editor, so gui changes nothing.
	 */
	public static void editFile(final I_DataStoreManager dsm, final String path, final boolean gui) {
		Lib_External.iRun( dsm.getConfig().getEditor(), path );
	}


	public static void openFile(final I_DataStoreManager dsm, final String path) {
		Lib_External.iRun( dsm.getConfig().getOpener(), path );
	}


	/**
	 * The setting may hold arguments; the path becomes the last one.
	 */
	private static void iRun(final String command, final String path) {
		final List<String> cmd = new ArrayList<>( Arrays.asList( command.trim().split( " +" ) ) );
		cmd.add( path );

		try {
			new ProcessBuilder( cmd ).inheritIO().start().waitFor();
		}
		catch(final Exception e) {
			throw new TagTerminalException( e.getMessage() );
		}
	}
}
