package com.ll.llgame.view.widget.download;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The small download button of a game list row.
 */
public class DownloadTagBtn extends DownloadProgressBar {

    public DownloadTagBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDownloadProgressBarClickCallback(ProgressListener callback) {
        setProgressListener(callback);
    }
}
