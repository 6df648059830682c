/*
 * Checks the my-comments screen against TestServer: its title, its grey list background, a first
 * page of 20 rows with the rest and a footer after the next deliver, the empty tip, and the login
 * prompt for a signed-out user. open builds the activity, delivers the first answer and finds the
 * RecyclerView in the decor view. tearDown destroys whichever controller the last open created.
 */
package com.ll.llgame.module.message.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCommentActivityTest {
    private ActivityController<MyCommentActivity> controller;

    @After
    public void tearDown() {
        // controller holds only the most recent open, so a test that opens twice must destroy the
        // first one itself.
        controller.destroy();
    }

    private RecyclerView open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class);
        controller = Robolectric.buildActivity(MyCommentActivity.class, intent).setup();
        TestServer.deliver();
        return ListRows.find(controller.get().getWindow().getDecorView(), RecyclerView.class);
    }

    @Test
    public void myCommentsOverTwoPagesOnGrey() {
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            // Twenty-one type 0 comments make one full page of 20 plus one more; the single type 1
            // comment appended after them never appears among the rows.
            comments.append(" my_comment { type: 0 comment { content: \"点评").append(i).append("\" } }");
        }
        TestServer.fill(comments + " my_comment { type: 1 comment { content: \"别的\" } }");
        TestServer.signIn(1);
        RecyclerView list = open();

        assertEquals("我的点评", ((TextView) controller.get().findViewById(R.id.mid_title)).getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.common_gray_bg), ((ColorDrawable) list.getBackground()).getColor());
        List<String> rows = ListRows.rows(list);
        assertEquals(20, rows.size());
        assertEquals("点评1", rows.get(0));
        // A second deliver answers the next-page request, so rows 19 onward become comment 20,
        // comment 21 and the footer.
        TestServer.deliver();
        rows = ListRows.rows(list);
        assertEquals(Arrays.asList("点评20", "点评21", "没有更多了"), rows.subList(19, rows.size()));
    }

    @Test
    public void noCommentsShowTheTipAndSignedOutUserGetsTheLoginTip() {
        TestServer.fill("");
        TestServer.signIn(1);
        assertEquals(Arrays.asList("您还没有发布过点评哦"), ListRows.rows(open()));
        // Destroyed here because open below replaces controller and tearDown destroys only the
        // latest one.
        controller.destroy();

        TestServer.signOut();
        open();
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
