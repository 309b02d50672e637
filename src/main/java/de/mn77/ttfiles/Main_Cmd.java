/*
 * Runs a single command without a shell. It connects a DataStoreManager for the config, executes
 * the arguments through TaskControl with TaskControl2, and closes the store in a finally block.
 */
package de.mn77.ttfiles;

import de.mn77.base.error.Err;
import de.mn77.base.version.Lib_Version;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.ttfiles.control.TaskControl2;
import de.mn77.ttfiles.data.DataStoreManager;
import de.mn77.ttfiles.error.Err_Files;

public class Main_Cmd {

	public static void main(final String[] args) {
		try {
			Lib_Version.init( Main.VERSION, false );
			final Main_Cmd cmd = new Main_Cmd();
			cmd.start( "default.conf", args );
		}
		catch(final Err_Files u) {
			u.show();
		}
		catch(final Throwable e) {new Err_Files().show( e );}
	}




	public void start(final String config, final String[] args) {
		final I_DataStoreManager dsm = new DataStoreManager( config );
		try {
			dsm.connect();
		}
		catch(final Exception e) {
			// Only the message is kept here, whereas Main_CLI wraps the exception itself.
			throw new Err_Files( e.getMessage() );
		}

		final TaskControl cc = new TaskControl( new TaskControl2() );

		try {
			cc.exec( dsm, args );
		}
		catch(final RuntimeException re) {
			// Runtime failures of the command are shown rather than rethrown, and finally still
			// closes the store.
			Err.show( re );
		}
		finally {
			dsm.close();
		}
	}
}
