/*
 * Starts the video activity with the three extras it reads: video URL, thumbnail URL and title. It
 * checks that the player gets the URL and title and is sized to a 16:9 box across the screen
 * width. It also checks that the player is pinned to its parent's top and bottom, that the
 * thumbnail was requested through the image loader, and that the close button finishes the
 * activity.
 */
package com.ll.llgame.module.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.video.VideoView;
import com.veltevio.basic_lib.util.glide.GlideImageLoader;
import com.xxlib.utils.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImportantVideoActivityTest {
    @Test
    public void playsTheVideoFullWidthAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportantVideoActivity.class)
                .putExtra("INTENT_KEY_OF_VIDEO_URL", "http://example.test/trailer.mp4")
                .putExtra("INTENT_KEY_OF_THUMB_URL", "http://example.test/trailer.jpg")
                .putExtra("INTENT_KEY_OF_VIDEO_TITLE", "新服预告");
        // setup() drives the activity through its start-up callbacks, so the player is already
        // bound when the views are read.
        ImportantVideoActivity activity = Robolectric.buildActivity(ImportantVideoActivity.class, intent).setup().get();

        VideoView player = activity.findViewById(R.id.important_video_player);
        assertEquals("http://example.test/trailer.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertEquals("新服预告", player.jzDataSource.title);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) player.getLayoutParams();
        // Height is width times 9 over 16 in integer arithmetic; for a 1080-pixel width that is
        // 9720 / 16, truncated to 607.
        assertEquals(DensityUtils.getScreenWidth() * 9 / 16, params.height);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.topToTop);
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.bottomToBottom);
        // The thumbnail is checked only through the loader's list of requested URLs, not through
        // any view.
        assertTrue(GlideImageLoader.getInstance().getRequestedUrls().contains("http://example.test/trailer.jpg"));

        activity.findViewById(R.id.important_video_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
