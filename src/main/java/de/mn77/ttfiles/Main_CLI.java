/*
 * Interactive shell for the files program, built on A_TT_CLI with TaskControl2 as its task set. It
 * overrides the base-class hooks: pConnect opens a DataStoreManager for the config name, and the
 * other hooks supply the headline, prompt parts, exit text and debug flag.
 */
package de.mn77.ttfiles;

import de.mn77.base.version.Lib_Version;
import de.mn77.lib.terminal.CSI_COLOR_BG;
import de.mn77.lib.terminal.CSI_COLOR_FG;
import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.A_TT_CLI;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.ttfiles.control.TaskControl2;
import de.mn77.ttfiles.data.DataStoreManager;
import de.mn77.ttfiles.error.Err_Files;

public class Main_CLI extends A_TT_CLI {

	private static final String PROMPT_START = "Files ";
	private static final String PROMPT_MARK  = "› ";
	private static final String EXIT_MESSAGE = "Have a wonderful day!";




	/**
	 * This is a standalone start with the default config, and it shows errors the same way as
	 * Main.
	 */
	public static void main(final String[] args) {
		try {
			Lib_Version.init( Main.VERSION, false );
			final Main_CLI cli = new Main_CLI();
			cli.start( "default.conf" );
		}
		catch(final Err_Files u) {
			u.show();
		}
		catch(final Throwable t) {
			new Err_Files().show( t );
		}
	}


	public Main_CLI() {super( new TaskControl2() );}




	@Override
	protected I_DataStoreManager pConnect(final String config) {
		// A failure in connect is wrapped in Err_Files, so callers see a single error type.
		final I_DataStoreManager dsm = new DataStoreManager( config );
		try {
			dsm.connect();
			return dsm;
		}
		catch(final Exception e) {
			throw new Err_Files( e );
		}
	}


	@Override
	protected String pExitMessage() {return Main_CLI.EXIT_MESSAGE;}


	@Override
	protected void pHeadline(final MTerminal terminal) {
		final String version_cli = Main.VERSION.toStringShort();
		final String version_date = Main.VERSION.getDateTime().getDate().toString();

		final String delimiter = "  /  ";

		// In raw mode the headline is colored and ends with \r\n, because a bare newline does not
		// return the cursor there; otherwise it is printed as plain text.
		if(terminal.isInRawMode()) {
			terminal.print(
				CSI_COLOR_BG.BLUE, CSI_COLOR_FG.WHITE,
				Main.NAME, CSI_COLOR_BG.DEFAULT,
				"  ", CSI_COLOR_FG.GREEN, version_cli, CSI_COLOR_FG.DARKGRAY, delimiter, CSI_COLOR_FG.LIGHTMAGENTA, version_date, CSI_COLOR_FG.DEFAULT,
				"\r\n\n" );
		}
		else
			terminal.print(
				Main.NAME, "  ", version_cli, delimiter, version_date, "\n\n" );
	}


	@Override
	protected boolean pIsDebug() {return Main.DEBUG;}


	@Override
	protected Object pPromptEnd() {return Main_CLI.PROMPT_MARK;}


	@Override
	protected Object pPromptStart() {return Main_CLI.PROMPT_START;}


	@Override
	protected String pStartCmd() {return null;}

}
