/*
 * List entry for one app's download row. The SoftData comes in through the constructor and has no
 * setter, while the listeners, status and style are set by chained setters that return this. The
 * overrides d() and e() return true and f() returns false, while g() maps the stored status to a
 * number.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

import com.chad.library.a.a.c.c_2;
import com.proto.data.GameProto;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

public class AppDownloadItem extends c_2 {

    private View.OnClickListener clickListener;
    /**
     * The default of 102 falls to the default branch of g(), which returns 20002.
     */
    private int status = 102;
    private GameProto.SoftData data;
    private DownloadProgressBar.ProgressListener progressListener;
    /**
     * Defaults to 1 and is only stored and returned here.
     */
    private int style = 1;

    public AppDownloadItem(GameProto.SoftData softData) {
        this.data = softData;
    }

    public GameProto.SoftData getData() {
        return data;
    }

    public AppDownloadItem setProgressListener(DownloadProgressBar.ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public DownloadProgressBar.ProgressListener getProgressListener() {
        return progressListener;
    }

    public AppDownloadItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public AppDownloadItem setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public int getStyle() {
        return style;
    }

    public AppDownloadItem setStyle(int style) {
        this.style = style;
        return this;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        // A status of 103 gives 5006 and 104 gives 12; any other status, including the default
        // 102, gives 20002.
        switch (this.status) {
            case 103:
                return 5006;
            case 104:
                return 12;
        }
        return 20002;
    }
}
