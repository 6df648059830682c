/*
 * Builds a list dialog with one row per share channel and passes the tapped channel, with the
 * given params, to ShareUtils.share.
 */
package com.ll.llgame.view.widget.share;

import android.app.Activity;
import android.app.AlertDialog;

import com.veltevio.share.ShareUtils;
import com.veltevio.share.model.ShareParams;

/** Lets the user pick where to share to; the share library does the rest. */
public class ShareDialog {
    /**
     * The order here is the order of the rows, and the index reported on a tap is looked up in
     * this same array, so names and channels stay in step.
     */
    private static final int[] CHANNELS = {ShareUtils.CHANNEL_WECHAT, ShareUtils.CHANNEL_MOMENTS,
            ShareUtils.CHANNEL_QQ, ShareUtils.CHANNEL_QZONE, ShareUtils.CHANNEL_WEIBO, ShareUtils.CHANNEL_COPY_LINK};

    private final AlertDialog dialog;

    private ShareDialog(Activity activity, final ShareParams params) {
        String[] names = new String[CHANNELS.length];
        for (int i = 0; i < CHANNELS.length; i++) {
            // Names are fetched once, when the dialog is built.
            names[i] = ShareUtils.getChannelName(CHANNELS[i]);
        }
        dialog = new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> ShareUtils.share(params, CHANNELS[which]))
                .create();
    }

    /**
     * Each call builds a new dialog; show can be called again on the same one.
     */
    public static ShareDialog create(Activity activity, ShareParams params) {
        return new ShareDialog(activity, params);
    }

    public void show() {
        dialog.show();
    }
}
