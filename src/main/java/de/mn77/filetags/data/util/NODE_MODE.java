package de.mn77.filetags.data.util;

/**
 * FILTER: a tree node shows every file with its path's tags. FOLDER: only the files that carry
 * none of the node's child tags.
 */
public enum NODE_MODE {
	FILTER,
	/**
	 * In the tests, with filter "beach" and child "sun": FILTER lists a.txt and b.txt, FOLDER only
	 * b.txt.
	 */
	FOLDER
}
