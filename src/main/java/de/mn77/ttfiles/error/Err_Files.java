/*
 * Defines an error whose constructors all pass the same fixed string to A_TT_Error, plus an
 * optional message or cause.
 */
package de.mn77.ttfiles.error;

import de.mn77.tagterminal.exception.A_TT_Error;

public class Err_Files extends A_TT_Error {

	private static final long serialVersionUID = -5038056445451302952L;


	public Err_Files() {
		super( "Xemy-Files" );
	}


	public Err_Files( final String message ) {
		super( "Xemy-Files", message );
	}


	public Err_Files( final Throwable t ) {
		super( "Xemy-Files", t );
	}
}
