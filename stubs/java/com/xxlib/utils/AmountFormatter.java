// Stand-in for the xxlib utility library: an amount as the shortest plain decimal ("50", "0.5").
package com.xxlib.utils;

import java.math.BigDecimal;

public final class AmountFormatter {
    private AmountFormatter() {
    }

    public static String format(float amount) {
        return new BigDecimal(Float.toString(amount)).stripTrailingZeros().toPlainString();
    }
}
