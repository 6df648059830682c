// Stand-in for the xxlib utility library: a byte count as B/KB/MB/GB text.
package com.xxlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FileSizeUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeUtils() {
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
