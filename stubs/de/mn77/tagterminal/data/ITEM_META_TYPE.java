/* Small stand-in for the outside package de.mn77.tagterminal, written for this program. */
package de.mn77.tagterminal.data;

/**
 * Sort key of I_Store_Items.requestMetaData; the program names no constant.
 */
public enum ITEM_META_TYPE {}
