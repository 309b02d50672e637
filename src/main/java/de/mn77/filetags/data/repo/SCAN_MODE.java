package de.mn77.filetags.data.repo;

/**
 * Which part of a file's path scanForTags reads: the folders, the file name or its suffix.
 */
public enum SCAN_MODE {
	/**
	 * Only the folder names, with groups skipped.
	 */
	PATH,
	NAME,
	/**
	 * The part after the dot: "a.mp-3" gives "mp-3".
	 */
	SUFFIX
}
