package de.mn77.filetags.data.util;

/**
 * A group is a folder name that starts with an upper-case letter (tags are lower case). Where
 * tags and groups are mixed, groups are wrapped: "@Spain 2019".
 */
public class U_Groups {

	/**
	 * Cannot start a group name, because a group starts with an upper-case letter.
	 */
	private static final String PREFIX = "@";


	/**
	 * @return unwrapped, trimmed, with the first letter in upper case
	 */
	public static String format(final String s) {
		final String g = U_Groups.unwrap(s).trim();
		// "@ new" gives "New". A string that is empty after trimming makes substring throw.
		return g.substring(0, 1).toUpperCase() + g.substring(1);
	}

	public static boolean isGroup(final String name) {
		// An empty name is no group, and a name starting with a digit is a tag.
		return !name.isEmpty() && Character.isUpperCase(name.charAt(0));
	}

	public static boolean isWraped(final String s) {
		return s.startsWith(U_Groups.PREFIX);
	}

	public static String unwrap(final String s) {
		// Removes one prefix only: "@@x" gives "@x".
		return U_Groups.isWraped(s) ? s.substring(U_Groups.PREFIX.length()) : s;
	}

	public static String wrap(final String group) {
		return U_Groups.PREFIX + group;
	}

	/**
	 * A new array in the same order.
	 */
	public static String[] wrap(final String[] groups) {
		final String[] result = new String[groups.length];
		for(int i = 0; i < groups.length; i++) result[i] = U_Groups.wrap(groups[i]);
		return result;
	}


	private U_Groups() {}

}
