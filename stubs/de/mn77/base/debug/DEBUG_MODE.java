// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.debug;

/**
 * YES turns on the developer output of MOut.
 */
public enum DEBUG_MODE {
	NO,
	YES
}
