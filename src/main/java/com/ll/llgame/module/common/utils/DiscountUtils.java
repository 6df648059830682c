package com.ll.llgame.module.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DiscountUtils {

    /** A rate below 1 as the shop writes it: 0.85 is "8.5折", 0.8 is "8折". */
    public static String formatDiscount(float rate) {
        BigDecimal tenths = new BigDecimal(String.valueOf(rate)).movePointRight(1)
                .setScale(1, RoundingMode.HALF_UP).stripTrailingZeros();
        return tenths.toPlainString() + "折";
    }
}
