// Stand-in for the xxlib utility library: exact decimal arithmetic on number strings.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** dividend / divisor rounded half-up to scale decimals, e.g. divide("10", "4", 2) = "2.50". */
    public static String divide(String dividend, String divisor, int scale) {
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).toPlainString();
    }
}
