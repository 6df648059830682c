package com.ll.llgame.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatter {

    /** The amount with exactly `scale` decimals, e.g. 12.5 with 2 gives "12.50". */
    public static String formatDecimal(double amount, int scale) {
        return BigDecimal.valueOf(amount).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
