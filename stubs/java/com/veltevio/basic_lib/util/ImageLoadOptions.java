// Stand-in for basic_lib's image load options: the placeholder an image view shows.
package com.veltevio.basic_lib.util;

import android.graphics.drawable.Drawable;

public final class ImageLoadOptions {
    public final Drawable placeholder;

    private ImageLoadOptions(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    /** Options for an icon: the icon placeholder. */
    public static ImageLoadOptions defaultOptions() {
        return new ImageLoadOptions(PlaceholderUtils.getIconPlaceholder());
    }
}
