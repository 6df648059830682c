package com.ll.llgame.view.widget.download;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.proto.data.GameProto;

/**
 * The download button of a game. It keeps its download state (codes such as 2001, 2002, 2004) and
 * tells its listener the state after each tap.
 */
public class DownloadProgressBar extends FrameLayout implements View.OnClickListener {
    /** The tap started the game's download; the download itself is the device's. */
    public static final int STATE_DOWNLOADING = 2002;

    public interface ProgressListener {
        void onStateChanged(int state);
    }

    private final TextView label;
    private int state;
    private ProgressListener progressListener;
    private GameProto.SoftData softData;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_download_btn);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(getResources().getColor(R.color.white));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setIsLargeBtn(false);
        setOnClickListener(this);
        refreshState();
    }

    public void setIsLargeBtn(boolean isLargeBtn) {
        setMinimumHeight(getResources().getDimensionPixelSize(
                isLargeBtn ? R.dimen.download_btn_large_height : R.dimen.download_btn_height));
    }

    public void setButtonTextSize(int sizeSp) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /** The game this button stands for; a new game starts from the first state. */
    public void setSoftData(GameProto.SoftData softData) {
        this.softData = softData;
        reset();
    }

    public int getState() {
        return state;
    }

    /** Back to the first state: the button offers the download again. */
    public void reset() {
        state = 0;
        refreshState();
    }

    /** Shows the text of the current state. */
    public void refreshState() {
        label.setText(state == STATE_DOWNLOADING ? R.string.downloading : R.string.download);
    }

    @Override
    public void onClick(View v) {
        if (softData != null && state == 0) {
            state = STATE_DOWNLOADING;
            refreshState();
        }
        if (progressListener != null) {
            progressListener.onStateChanged(state);
        }
    }
}
