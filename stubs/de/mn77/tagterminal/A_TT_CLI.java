/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal;

import de.mn77.lib.terminal.MTerminal;
import de.mn77.tagterminal.control.I_TaskControl;
import de.mn77.tagterminal.control.TaskControl;
import de.mn77.tagterminal.data.I_DataStoreManager;
import de.mn77.tagterminal.exception.A_TT_Error;
import de.mn77.tagterminal.exception.TagTerminalException;
import de.mn77.tagterminal.store.I_Store;

/**
 * The interactive shell: connects, then runs one command per line until "exit", "quit" or the end
 * of input.
 */
public abstract class A_TT_CLI {

	private final TaskControl control;


	public A_TT_CLI(final I_TaskControl control) {
		this.control = new TaskControl( control );
	}


	public void start(final String config) {
		this.start( config, null );
	}


	/**
	 * The args, when given, run as the first command.
	 */
	public void start(final String config, final String[] args) {
		final MTerminal terminal = new MTerminal();
		final String nl = terminal.isInRawMode() ? "\r\n" : "\n";

		try {
			this.pHeadline( terminal );
			final I_DataStoreManager dsm = this.pConnect( config );
			final I_Store store = dsm.getStore();
			terminal.print( "Store ", store.getID(), ": ", store.getType(), " ", store.getInfo(), nl );

			if(this.pStartCmd() != null)
				this.iExec( dsm, this.iSplit( this.pStartCmd() ) );
			if(args != null)
				this.iExec( dsm, args );

			String line;
			while((line = terminal.readLine( "" + this.pPromptStart() + this.pPromptEnd() )) != null && !line.trim().equals( "exit" ) && !line.trim().equals( "quit" ))
				this.iExec( dsm, this.iSplit( line ) );

			dsm.close();
			terminal.print( this.pExitMessage(), nl );
		}
		finally {
			terminal.close();
		}
	}


	protected abstract I_DataStoreManager pConnect(String config);


	protected abstract String pExitMessage();


	protected abstract void pHeadline(MTerminal terminal);


	protected abstract boolean pIsDebug();


	protected abstract Object pPromptEnd();


	protected abstract Object pPromptStart();


	/**
	 * A command run after connecting, or null.
	 */
	protected abstract String pStartCmd();


	/**
	 * A failing command prints its error and the shell goes on.
	 */
	private void iExec(final I_DataStoreManager dsm, final String[] words) {
		try {
			this.control.exec( dsm, words );
		}
		catch(final RuntimeException e) {
			if(this.pIsDebug())
				e.printStackTrace();
			(e instanceof A_TT_Error ? (A_TT_Error)e : new TagTerminalException( null )).show( e );
		}
	}


	private String[] iSplit(final String line) {
		final String trimmed = line.trim();
		return trimmed.isEmpty() ? new String[0] : trimmed.split( "\\s+" );
	}
}
