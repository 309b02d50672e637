// Small stand-in for the outside package "de.mn77.base", written for this program.
package de.mn77.base.data.util;

import java.math.BigDecimal;
import java.math.RoundingMode;


public class Lib_Math {

	/** Rounds half up to the given decimals, e.g. 1.55 with 1 gives "1.6". */
	public static String roundToString(final double d, final int decimals) {
		return BigDecimal.valueOf(d).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}

	public static int limit(final int min, final int max, final int value) {
		return Math.max(min, Math.min(max, value));
	}

}
