// Stand-in for basic_lib's CommonImageView (an ImageView that loads a URL): it shows a placeholder and keeps the URL; nothing is fetched.
package com.veltevio.basic_lib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.veltevio.basic_lib.util.ImageLoadOptions;
import com.veltevio.basic_lib.util.glide.BitmapLoadCallback;

public class CommonImageView extends AppCompatImageView {
    private static final int PLACEHOLDER_COLOR = 0xFFE0E0E0;

    private String url;

    public CommonImageView(Context context) {
        super(context);
    }

    public CommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        setImage(url, new ColorDrawable(PLACEHOLDER_COLOR));
    }

    public void setImage(String url, Drawable placeholder) {
        this.url = url;
        setImageDrawable(placeholder);
    }

    /** Nothing is fetched, so the callback never hears a bitmap. */
    public void setImage(String url, ImageLoadOptions options, BitmapLoadCallback callback) {
        setImage(url, options.placeholder);
    }

    public void setImage(String url, Drawable placeholder, BitmapLoadCallback callback) {
        setImage(url, placeholder);
    }

    /** The last URL given to setImage. */
    public String getUrl() {
        return url;
    }
}
