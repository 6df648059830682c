/*
 * Plain holder that pairs one app's SoftData with a click listener and a download progress
 * listener. Each setter returns this, so all three values can be set in one chained expression,
 * and nothing here reads or checks them.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

import com.proto.data.GameProto;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

public class AppActionItem {

    /**
     * Starts as null, so getData returns null until setData is called.
     */
    private GameProto.SoftData data;
    private View.OnClickListener clickListener;
    private DownloadProgressBar.ProgressListener progressListener;

    public GameProto.SoftData getData() {
        return data;
    }

    public AppActionItem setData(GameProto.SoftData data) {
        this.data = data;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public AppActionItem setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DownloadProgressBar.ProgressListener getProgressListener() {
        return progressListener;
    }

    public AppActionItem setProgressListener(DownloadProgressBar.ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }
}
