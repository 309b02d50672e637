// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.debug;

import de.mn77.base.sys.MOut;


/**
 * Measures the time since its creation.
 */
public class Stopwatch {

	private final long start = System.currentTimeMillis();


	/** Prints the elapsed time as developer output. */
	public void print() {
		MOut.dev("Stopwatch: " + (System.currentTimeMillis() - this.start) + " ms");
	}

}
