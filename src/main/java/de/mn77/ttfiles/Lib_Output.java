/*
 * Prints each search result as one line: its ID formatted against maxID, a star bar fitted to five
 * columns, and the item name.
 */
package de.mn77.ttfiles;

import de.mn77.base.data.form.FormString;
import de.mn77.base.data.util.Lib_String;
import de.mn77.base.sys.MOut;
import de.mn77.filetags.data.meta.Transfer_Item;

public class Lib_Output {

	public static void showSearchResult(final Iterable<Transfer_Item> data, final int maxID) {
		for(final Transfer_Item s : data) {
			final String sid = s.id.generate(maxID);
			// The bar has one more star than the rate, so a rate of 2 gives three stars.
			final String stars = FormString.width(5, Lib_String.sequence('*', s.rate.intValue() + 1), false);
			MOut.print("  " + sid + "  " + stars + "  " + s.name);
		}
	}

}
