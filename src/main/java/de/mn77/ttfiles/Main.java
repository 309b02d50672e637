/*
 * Command-line entry point that initializes the version, parses the arguments, and then starts the
 * interactive shell with the chosen config. Free arguments are passed to the shell as its first
 * command. Switches are handled before properties, and --version or --help print their text and
 * return before any config is used. An Err_Files is shown as it is, and any other throwable is
 * wrapped in a new Err_Files for display.
 */
package de.mn77.ttfiles;

import de.mn77.base.debug.DEBUG_MODE;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.ArgumentParser;
import de.mn77.base.sys.MOut;
import de.mn77.base.version.Lib_Version;
import de.mn77.base.version.data.VersionData_ABCD;
import de.mn77.ttfiles.error.Err_Files;

import java.io.IOException;
import java.util.Map;

public class Main {

	public static final boolean  DEBUG   = false;
	public static final String   NAME    = "Xemy-Files";
	public static final String   PREFIX  = "xfile_";
	public static final String   USER_CONFIG_DIR = "files";

	public static final VersionData_ABCD VERSION = new VersionData_ABCD( 0, 15, 0 );

	public static final int LIST_DEFAULT_LENGTH = 10;




	public static void main(final String[] args) {

		MOut.setDebug( DEBUG_MODE.NO ); // for ArgumentParser

		try {
			Lib_Version.init( Main.VERSION, false );
			final ArgumentParser arguments = new ArgumentParser( true, true, true );
			arguments.parse( args );

			final Main main = new Main();
			main.start( arguments );
		}
		catch(final Err_Files u) {
			u.show();
		}
		catch(final Throwable t) {
			new Err_Files().show( t );
		}
	}


	/**
	 * This name and full version string is shared by --version and the help header.
	 */
	public static String versionString() {return Main.NAME + " " + Main.VERSION.toStringFull();}




	public void start(final ArgumentParser arguments) throws Err_FileSys, IOException {
		// This is used unless a --config=NAME property replaces it, and the value is handed on to
		// Main_CLI as a config name.
		String config = "default.conf";

		for(final String sw : arguments.getSwitches())
			switch(sw) {
				case "version":
					MOut.print( Main.versionString() );
					return;

				case "help":
					MOut.print( Main.versionString(),
						"Usage: ttfiles [--version] [--help] [-d|--debug] [--config=NAME] [COMMAND...]",
						"  --version      print the version and exit",
						"  --help         print this help and exit",
						"  -d, --debug    developer output",
						"  --config=NAME  read the config file NAME instead of default.conf",
						"  COMMAND...     run as the first command of the shell" );
					return;

				case "d":
				case "debug":
					MOut.setDeveloper( true );
					break;

				default:
					// Any switch not listed above is passed to Err.invalid together with its name.
					Err.invalid( "Unknown switch: -" + sw );
			}

		for(final Map.Entry<String,String> e : arguments.getPropertys().entrySet())
			switch(e.getKey()) {

				case "config":
					config = e.getValue();
					break;

				default:
					Err.invalid( "Unknown property: --" + e.getKey() );
			}

		// With no free arguments the shell starts empty; otherwise they run as its first command.
		if(arguments.getOthers().length == 0) {
			{// CLI
				final Main_CLI cli = new Main_CLI();
				cli.start( config );
			}
		}
		else {
			final String[] args = arguments.getOthers();

			{ // CLI with initial arguments
				final Main_CLI cli = new Main_CLI();
				cli.start( config, args );
			}
		}
	}
}
