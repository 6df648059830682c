// Stand-in for the share library: the share channels; sharing only reports the chosen channel, nothing is sent.
package com.veltevio.share;

import com.veltevio.share.model.ShareParams;
import com.veltevio.share.model.ShareResult;

public final class ShareUtils {
    public static final int CHANNEL_WECHAT = 1;
    public static final int CHANNEL_MOMENTS = 2;
    public static final int CHANNEL_QQ = 3;
    public static final int CHANNEL_QZONE = 4;
    public static final int CHANNEL_WEIBO = 5;
    public static final int CHANNEL_COPY_LINK = 6;
    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接"};

    private ShareUtils() {
    }

    public static String getChannelName(int channel) {
        return channel >= 1 && channel <= NAMES.length ? NAMES[channel - 1] : "";
    }

    /** Shares to a channel: the params' callback hears the chosen channel. */
    public static void share(ShareParams params, int channel) {
        if (params.callback != null) {
            params.callback.onShareResult(new ShareResult(channel, ShareResult.STATE_SELECTED));
        }
    }
}
