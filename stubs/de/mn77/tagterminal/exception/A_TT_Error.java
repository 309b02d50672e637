/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.exception;

/**
 * Unchecked error with a source label; shown as "source: message".
 */
public abstract class A_TT_Error extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String source;


	public A_TT_Error(final String source) {
		this.source = source;
	}


	public A_TT_Error(final String source, final String message) {
		super( message );
		this.source = source;
	}


	public A_TT_Error(final String source, final Throwable cause) {
		super( cause.getMessage(), cause );
		this.source = source;
	}


	public void show() {
		this.show( this );
	}


	/**
	 * Prints the throwable's message (or, without one, its class name) after this source label.
	 */
	public void show(final Throwable t) {
		System.err.println( this.source + ": " + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()) );
	}
}
