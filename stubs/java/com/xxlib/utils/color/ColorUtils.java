// Stand-in for the xxlib utility library: colour text to a colour.
package com.xxlib.utils.color;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** "#RRGGBB", "#AARRGGBB" or a colour name, with or without '#'; def when empty or unreadable. */
    public static int parseColor(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            try {
                return Color.parseColor("#" + color);
            } catch (IllegalArgumentException again) {
                return def;
            }
        }
    }
}
