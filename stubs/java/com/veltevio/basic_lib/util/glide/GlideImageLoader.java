// Stand-in for basic_lib's image loader: keeps each URL asked for; nothing is fetched, so no bitmap arrives.
package com.veltevio.basic_lib.util.glide;

import java.util.ArrayList;
import java.util.List;

public final class GlideImageLoader {
    private static final GlideImageLoader INSTANCE = new GlideImageLoader();

    private final List<String> requestedUrls = new ArrayList<>();

    public static GlideImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(String url, BitmapLoadCallback callback) {
        requestedUrls.add(url);
    }

    /** Every URL asked for so far, oldest first. */
    public List<String> getRequestedUrls() {
        return requestedUrls;
    }
}
