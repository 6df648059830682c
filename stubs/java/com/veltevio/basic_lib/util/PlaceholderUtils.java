// Stand-in for basic_lib's placeholders: plain solid drawables shown where an image or an icon would load.
package com.veltevio.basic_lib.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class PlaceholderUtils {
    private PlaceholderUtils() {
    }

    public static Drawable getImagePlaceholder() {
        return new ColorDrawable(0xFFE0E0E0);
    }

    public static Drawable getIconPlaceholder() {
        return new ColorDrawable(0xFFC8D4E6);
    }
}
