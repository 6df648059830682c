// Stand-in for basic_lib's image loader callback: hears a loaded bitmap (the stand-in loads none).
package com.veltevio.basic_lib.util.glide;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onLoaded(Bitmap bitmap);
}
