// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.error;

/**
 * A failed file system operation (checked).
 */
public class Err_FileSys extends Exception {

	public Err_FileSys(final String message) {
		super(message);
	}

	public Err_FileSys(final String message, final Throwable cause) {
		super(message, cause);
	}

}
