// Stand-in for the xxlib utility library: a count as plain text, a byte count as B/KB/MB/GB text.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FileSizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
    }

    /** For example format(3456, 1) = "3456": a count, no unit; a whole count has no decimals to show. */
    public static String format(long count, int decimals) {
        return String.valueOf(count);
    }

    /** For example formatSize(1572864, 2) = "1.5MB"; trailing zeros are dropped. */
    public static String formatSize(long size, int decimals) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros();
        return rounded.toPlainString() + UNITS[unit];
    }
}
