/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.exception;

public class TagTerminalException extends A_TT_Error {

	private static final long serialVersionUID = 1L;


	public TagTerminalException(final String message) {
		super( "TagTerminal", message );
	}
}
