/*
 * Plays one video, full screen width, from three optional string extras on the launching intent.
 * onCreate sets the layout, binds the views, reads the extras, then sets up and starts the player
 * at once. The poster bitmap loads afterwards in a callback. The close button goes through
 * onBackPressed, so it follows the same Jzvd rule as the back key. onPause and onDestroy pass
 * control to Jzvd's static methods, and finish adds a zoom transition.
 */
package com.ll.llgame.module.main.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.veltevio.basic_lib.util.glide.BitmapLoadCallback;
import com.veltevio.basic_lib.util.glide.GlideImageLoader;
import com.ll.llgame.R;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.video.VideoView;
import com.xxlib.utils.DensityUtils;

public class ImportantVideoActivity extends BaseActivity {
    /**
     * Read once when the class loads. With a width of 1080 the player height is 1080 * 9 / 16,
     * which is 607.5 and truncates to 607 in integer division.
     */
    private static final int screenWidth = DensityUtils.getScreenWidth();
    @BindView(R.id.important_video_close)
    ImageView mClose;
    @BindView(R.id.important_video_player)
    VideoView mVideoView;
    private Unbinder unbinder;
    private String videoUrl;
    private String thumbUrl;
    private String videoTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_important_video);
        // Binding must come before initViews, since it assigns mClose and mVideoView. The Unbinder
        // is kept so onDestroy can release the binding.
        this.unbinder = ButterKnife.bind(this);
        readIntentExtras();
        initViews();
    }

    /**
     * A missing extra, or a null intent, leaves its field null, and that null is passed on to
     * setUp or loadBitmap unchanged.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("INTENT_KEY_OF_VIDEO_URL")) {
                this.videoUrl = intent.getStringExtra("INTENT_KEY_OF_VIDEO_URL");
            }
            if (intent.hasExtra("INTENT_KEY_OF_THUMB_URL")) {
                this.thumbUrl = intent.getStringExtra("INTENT_KEY_OF_THUMB_URL");
            }
            if (intent.hasExtra("INTENT_KEY_OF_VIDEO_TITLE")) {
                this.videoTitle = intent.getStringExtra("INTENT_KEY_OF_VIDEO_TITLE");
            }
        }
    }

    private void initViews() {
        // Player spans the screen width with a 16:9 aspect ratio
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, (screenWidth * 9) / 16);
        // With both top and bottom tied to the parent, the fixed-height player sits vertically
        // centred.
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        this.mVideoView.setLayoutParams(layoutParams);
        this.mVideoView.setUp(this.videoUrl, this.videoTitle, Jzvd.SCREEN_NORMAL);
        // Playback starts before the poster request is made, so the poster may appear after the
        // video has begun.
        this.mVideoView.startVideo();
        GlideImageLoader.getInstance().loadBitmap(this.thumbUrl, new BitmapLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                // The bitmap arrives asynchronously, possibly after teardown, so a null mVideoView
                // causes the result to be dropped.
                if (ImportantVideoActivity.this.mVideoView != null) {
                    ImportantVideoActivity.this.mVideoView.posterImageView.setImageBitmap(bitmap);
                }
            }
        });
        this.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImportantVideoActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the zoom animations apply to this activity's exit.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mVideoView != null) {
            // Releases every Jzvd video through the static call, not only this view.
            Jzvd.releaseAllVideos();
        }
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when Jzvd.backPress() returns false. Otherwise the press is consumed,
        // and the close button is blocked the same way.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mVideoView != null) {
            // Pausing goes through Jzvd's static method rather than this view instance.
            Jzvd.goOnPlayOnPause();
        }
    }
}
