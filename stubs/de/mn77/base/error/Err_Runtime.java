// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.error;

/**
 * An unchecked error.
 */
public class Err_Runtime extends RuntimeException {

	public Err_Runtime(final String message) {
		super(message);
	}

	public Err_Runtime(final String message, final Throwable cause) {
		super(message, cause);
	}

}
