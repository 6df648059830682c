/*
 * Opens the Q&A web page with a title and URL, taps its title-bar icon, and checks that this
 * starts the Q&A notice page with its own title and URL and reports one statistics event.
 */
package com.ll.llgame.module.game_detail.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ll.llgame.R;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import constant.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class QuestionAndAnswerWebActivityTest {
    @Test
    public void theTitleIconOpensTheQaNotice() {
        QuestionAndAnswerWebActivity page = Robolectric.buildActivity(QuestionAndAnswerWebActivity.class, new Intent()
                .putExtra(SimpleWebViewActivity.INTENT_KEY_TITLE, "问答").putExtra(SimpleWebViewActivity.INTENT_KEY_URL, "http://qa/1"))
                .setup().get();
        // Setup may already have reported events, so the list is cleared to make the tap's event
        // the first one.
        StatisticsManager.getInstance().getEvents().clear();

        // right_img is the icon in the title bar.
        page.findViewById(R.id.right_img).performClick();
        Intent notice = shadowOf(page).getNextStartedActivity();
        assertEquals("问答须知", notice.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals(AppConstants.QA_NOTICE_URL, notice.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        // Event 1773 is reported with no fields.
        assertEquals("1773 {}", StatisticsManager.getInstance().getEvents().get(0).toString());
    }
}
