// Stand-in for the share library: what is shared and who hears the result.
package com.veltevio.share.model;

public final class ShareParams {
    public final String url;
    public final String title;
    public final String icon;
    public final String content;
    public final ShareCallback callback;

    private ShareParams(String url, String title, String icon, String content, ShareCallback callback) {
        this.url = url;
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.callback = callback;
    }

    public static ShareParams create(String url, String title, String icon, String content, ShareCallback callback) {
        return new ShareParams(url, title, icon, content, callback);
    }
}
