/*
 * Opens the game detail page on the comment tab with scripted server data and checks the rows it
 * builds. Above the comments sit the Q&A entry and the sort header. Comments are ordered by
 * hotness or by time, and only some show the high-quality badge. Pages end in a closing row, and
 * empty and failed loads each have their own state. Further tests cover the sort popup, the
 * one-time Q&A guide, reloads after a login change or an added comment, and each row's author
 * label, like button and reward link. Rows are read as text through Tabs, and every server reply
 * waits for TestServer.deliver, so reloads and next pages are checked only after a delivery.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.view.activity.QuestionAndAnswerWebActivity;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.PostedEvents;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import config.UrlConfig;
import module.game_detail.GameDetailActivity;

/** The comment tab ("点评"): the top Q&A, the sort header, the comments (paged) and the list's end. */
@RunWith(RobolectricTestRunner.class)
public class CommentFragmentTest {
    /**
     * The game fields shared by every test, placed inside soft { }.
     */
    private static final String GAME = "app_id: 1 base { app_name: 'Star' pkg_name: 'com.star' }";
    // Comment %d is newer the higher %d; comment 1 alone is tagged high quality.
    private static final String COMMENTS = Tabs.repeat("comment { comment_id: %d user_name: 'U%d' content: 'C%d' time: 170000000%d }", 9)
            .replace("comment_id: 1 ", "comment_id: 1 tag: 1 ");
    /**
     * One Q&A entry, whose row text is its question followed by its content.
     */
    private static final String QA = "answer { question: 'Q?' content: 'A.' url: 'http://qa/1' }";

    @Test
    public void firstPageHasTheQaTheSortHeaderAndHotCommentsThenTheNextPage() {
        // Nine numbered comments plus seven named Old1 to Old7 with times 1 to 7, sixteen in all.
        TestServer.fill("game { soft { " + GAME + " } " + QA + " " + COMMENTS + Tabs.repeat("comment { user_name: 'Old%d' time: %d }", 7) + " }");
        CommentFragment tab = Tabs.shown(Tabs.open(1, -1), CommentFragment.class);
        List<String> rows = Tabs.rows(tab);
        // Row 0 is the Q&A entry and row 1 the sort header, set to hot.
        assertEquals("[Q? A., 游戏点评 按热度]", rows.subList(0, 2).toString());
        // Hot order puts the high-quality comment U1 first, then U9 down to U2 by time in rows 3
        // to 10.
        assertTrue(rows.get(2).startsWith("U1 ") && rows.get(3).startsWith("U9 ") && rows.get(10).startsWith("U2 "));
        // 2 header rows plus a first page of 15 comments.
        assertEquals(17, rows.size());
        // Only U1 carries the high-quality badge.
        assertEquals(View.VISIBLE, highQuality(tab, 2));
        assertEquals(View.GONE, highQuality(tab, 3));

        TestServer.deliver();
        rows = Tabs.rows(tab);
        // The second page adds the last comment, Old1 (the oldest), and the end row.
        assertEquals(19, rows.size());
        assertTrue(rows.get(17).startsWith("Old1 "));
        // 没有更多评论了~ means there are no more comments.
        assertEquals("没有更多评论了~", rows.get(18));

        // Tapping the Q&A row opens the Q&A web page.
        Tabs.tap(Tabs.list(tab), "Q?");
        Intent qa = GameDetailPage.started();
        assertEquals(QuestionAndAnswerWebActivity.class.getName(), qa.getComponent().getClassName());
        assertEquals("http://qa/1", qa.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
    }

    @Test
    public void noCommentsShowTheNoCommentRowAndAFailureTheEmptyCard() {
        TestServer.fill("game { soft { " + GAME + " } }");
        // With no comments, the header stays and one empty row (no reviews yet, post the first)
        // follows it.
        assertEquals("[游戏点评 按热度, 暂无点评，快来发表第一条点评吧~]", Tabs.rows(Tabs.shown(Tabs.open(1, 1), CommentFragment.class)).toString());
        // A failed load drops the header and shows only 暂无数据 (no data).
        assertEquals("[暂无数据]", Tabs.rows(Tabs.shown(Tabs.openFailing(1, 1), CommentFragment.class)).toString());
    }

    @Test
    public void pickingTheSortReloadsByTimeAndReportsIt() {
        TestServer.fill("game { soft { " + GAME + " } " + COMMENTS + " }");
        CommentFragment tab = Tabs.shown(Tabs.open(1, 1), CommentFragment.class);
        // Tapping the sort label in the header opens a popup of choices.
        Tabs.tap(Tabs.list(tab), "按热度");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView labels = popup.getContentView().findViewById(R.id.rv_popup_window_select);
        assertEquals("[按热度, 按时间]", ListRows.rows(labels).toString());
        // The sort shown is coloured.
        assertTrue(((TextView) labels.getChildAt(0)).getCurrentTextColor() != ((TextView) labels.getChildAt(1)).getCurrentTextColor());

        Tabs.tap(labels, "按时间");
        // Picking a sort closes the popup.
        assertFalse(popup.isShowing());
        List<String> rows = Tabs.rows(tab);
        assertEquals("游戏点评 按时间", rows.get(0));
        // With no Q&A in this data, comments start at row 1: U9, the newest, first and U1 last.
        assertTrue(rows.get(1).startsWith("U9 ") && rows.get(9).startsWith("U1 "));
        // Under time order, U1 no longer shows the badge.
        assertEquals(View.GONE, highQuality(tab, 9));
        // Event 1772 reports the sort change along with the game's name and package.
        assertEquals("1772 {appName=Star, pkgName=com.star}", Tabs.lastStat());
    }

    @Test
    public void theQaGuideShowsOnceOverTheDetailPage() {
        TestServer.fill("game { soft { " + GAME + " discount { value: 0.5 } } " + QA + " }");
        // Records the events posted from here until stop().
        PostedEvents posted = PostedEvents.start();
        GameDetailActivity page = Tabs.open(1, 1);
        // The guide is found by its overlay anywhere in the window's view tree.
        View guide = guide(page.getWindow().getDecorView());
        assertNotNull(guide);
        // Showing the guide posts exactly one GuideShowEvent.
        assertEquals(1, posted.count(Events.GuideShowEvent.class));
        // A tap removes the overlay from the window.
        guide.performClick();
        assertEquals(null, guide.getParent());

        // A second detail page neither shows the guide nor posts another event.
        assertEquals(null, guide(Tabs.open(1, 1).getWindow().getDecorView()));
        assertEquals(1, posted.count(Events.GuideShowEvent.class));
        posted.stop();
    }

    @Test
    public void aLoginChangeOrAnAddedCommentReloads() {
        TestServer.fill("game { soft { " + GAME + " } }");
        CommentFragment tab = Tabs.shown(Tabs.open(1, 1), CommentFragment.class);
        // The next reply holds a single comment, from New.
        TestServer.fill("game { soft { " + GAME + " } comment { user_name: 'New' } }");
        // A logout notice alone is enough to reload the tab.
        EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGOUT);
        TestServer.deliver();
        // Row 0 is the header, so the new comment is at row 1.
        assertTrue(Tabs.rows(tab).get(1).startsWith("New "));

        TestServer.fill("game { soft { " + GAME + " } }");
        // An added comment also reloads the tab, here back to the empty row.
        EventBus.getDefault().post(new Events.AddCommentSuccessEvent());
        TestServer.deliver();
        assertEquals("暂无点评，快来发表第一条点评吧~", Tabs.rows(tab).get(1));
    }

    @Test
    public void aCommentRowShowsItsAuthorAndLikesAndOpensTheReward() {
        // Three comments ordered by time 3, 2, 1: one by uin 7 with a reward, one with user_type 1
        // that the user has liked, and one with no name.
        TestServer.fill("game { soft { " + GAME + " } comment { comment_id: 7 user_name: 'Me' uin: 7 user_level: 5 reward: 2 time: 3 }"
                + " comment { comment_id: 8 user_name: 'Li' user_type: 1 uin: 8 time: 2 } comment { user_level: 15 time: 1 } }"
                + " liked_comment_id: 8");
        // Signed in as uin 7, so comment 7 is the user's own.
        TestServer.signIn(7);
        CommentFragment tab = Tabs.shown(Tabs.open(1, 1), CommentFragment.class);
        List<String> rows = Tabs.rows(tab);
        // The user's own name is followed by 我的点评 (my review), and its like button reads 赞.
        assertTrue(rows.get(1).startsWith("Me 我的点评 ") && rows.get(1).endsWith(" 赞"));
        // The user's likes, loaded at sign-in by the manager that the app starts.
        assertTrue(rows.get(2).startsWith("Li的好友 ") && rows.get(2).endsWith(" 已赞"));
        // A comment with no name shows as 用户 (user).
        assertTrue(rows.get(3).startsWith("用户 "));
        View mine = Tabs.list(tab).getChildAt(1);
        // Index 2 of the compound drawables is the right-hand one, set here on the user's own
        // name.
        assertNotNull(((TextView) mine.findViewById(R.id.tv_game_detail_comment_username)).getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.game_detail_comment_reward).getVisibility());
        // Row 2's comment has no reward, so its reward link is hidden.
        assertEquals(View.GONE, Tabs.list(tab).getChildAt(2).findViewById(R.id.game_detail_comment_reward).getVisibility());

        mine.findViewById(R.id.game_detail_comment_reward).performClick();
        Intent reward = GameDetailPage.started();
        // The reward link opens the fixed reward URL and reports event 1732.
        assertEquals(UrlConfig.REWARD_URL, reward.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertEquals("1732 {}", Tabs.lastStat());

        // Tabs.tap finds the 赞 text inside the row and climbs up to the nearest view with a click
        // listener.
        Tabs.tap(mine, "赞");
        assertEquals("1733 {appName=Star, pkgName=com.star}", Tabs.lastStat());
        // The row is looked up again after the like, and its button now reads 已赞.
        assertEquals("已赞", ((TextView) Tabs.list(tab).getChildAt(1).findViewById(R.id.game_detail_comment_like_btn)).getText().toString());
        // This class has no tearDown, so the test signs out itself.
        TestServer.signOut();
    }

    /** The dim overlay the guide lays over the page's window, or null. */
    private static View guide(View view) {
        // Matches only a ColorDrawable background of exactly 0xB3000000.
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == 0xB3000000) {
            return view;
        }
        // Searches depth-first through ViewGroups; for a view that is not a group, the loop ends
        // at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = guide(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Nothing in this subtree matched.
        return null;
    }

    /**
     * Returns the badge's visibility in the list's child view at index row, counting children in
     * their laid-out order.
     */
    private static int highQuality(CommentFragment tab, int row) {
        return Tabs.list(tab).getChildAt(row).findViewById(R.id.iv_game_detail_commment_high_quality_comment).getVisibility();
    }
}
