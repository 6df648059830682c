/*
 * Exercises the message screen against TestServer. It has a notices tab and an interactions tab,
 * each a fragment list found with helpers imported from MyQuestionAndAnswerActivityTest, and the
 * second tab carries an unread badge. The tests cover per-row unread dots, tap-to-read,
 * mark-all-read from the title bar, a message missing on the server, and the empty and signed-out
 * cases. Each test fills the server and signs in before open. Read state is checked twice: on
 * screen through dots and on the server through readOnServer. setUp clears StatisticsManager
 * events, so the id lists from stats cover only the current test.
 */
package com.ll.llgame.module.message.view.activity;

import static com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest.list;
import static com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest.stats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.module.message.view.fragment.InteractionFragment;
import com.ll.llgame.module.message.view.fragment.NoticeFragment;
import com.ll.llgame.request.MessageRequest;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.net.proto.MessageData;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import router.ActionDispatcher;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    /**
     * One type 3 message with id 100, action type 30, argument 501 and kind 2; the jump intent
     * later carries this title, kind and argument.
     */
    private static final String REPLY = " message { type: 3 message { id: 100 title: \"有人回复了你\" content: \"同问\""
            + " action { type: 30 } args: \"501\" kind: 2 } }";

    private ActivityController<MyMessageActivity> controller;

    @Before
    public void setUp() {
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** n notices, the first one read; notice i has id i and action type 1. */
    private static String notices(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // For n = 3 only the message with i = 1 gets read: true, which is why the dot lists
            // start false, true, true.
            s.append(" message { type: 0 message { id: ").append(i).append(" title: \"通知").append(i)
                    .append("\" content: \"内容").append(i).append("\"").append(i == 1 ? " read: true" : "")
                    .append(" action { type: 1 } } }");
        }
        return s.toString();
    }

    private MyMessageActivity open() {
        TestServer.deliver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class);
        controller = Robolectric.buildActivity(MyMessageActivity.class, intent).setup();
        // The deliver after setup answers the activity's start-up requests, so the first page is
        // filled when open returns.
        TestServer.deliver();
        return controller.get();
    }

    /** Whether each row shown shows its unread dot (once a redrawn row's animation is over). */
    private static List<Boolean> dots(RecyclerView list) {
        // The rows result is thrown away. The call comes before the main looper is idled one
        // second, and only then are the dots read.
        ListRows.rows(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Boolean> dots = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View dot = list.getChildAt(i).findViewById(R.id.message_unread_dot);
            // Rows without a dot view, such as the footer, are skipped, so the list can be shorter
            // than the child count.
            if (dot != null) {
                dots.add(dot.getVisibility() == View.VISIBLE);
            }
        }
        return dots;
    }

    /** Whether the server keeps each message of the type read. */
    private static List<Boolean> readOnServer(int type) {
        TestServer.Answer answer = new TestServer.Answer();
        // Requests page 0 of the given type straight from MessageRequest and delivers at once, so
        // the result reflects the server, not the screen.
        MessageRequest.requestMessageList(type, 0, 0, answer);
        TestServer.deliver();
        List<Boolean> read = new ArrayList<>();
        for (MessageData.MessageInfo m : ((MessageData.MessageProto) answer.success.data).getMessageListRes().getMessagesList()) {
            read.add(m.getRead());
        }
        return read;
    }

    @Test
    public void noticesOverTwoPagesThenInteractionsWhoseDotGoes() {
        // Sixteen notices overflow the 15-row first page, and the one unread reply makes the
        // interactions badge visible.
        TestServer.fill(notices(16) + REPLY);
        TestServer.signIn(1);
        MyMessageActivity activity = open();

        assertEquals("我的消息", ((TextView) activity.findViewById(R.id.mid_title)).getText().toString());
        assertEquals("标记为已读", ((TextView) activity.findViewById(R.id.right_text)).getText().toString());
        TabIndicator tabs = activity.findViewById(R.id.activity_common_tab_indicator);
        assertEquals("通知消息", tabs.getTitleView(0).getText().toString());
        assertEquals("互动消息", tabs.getTitleView(1).getText().toString());
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());

        RecyclerView notices = list(activity, NoticeFragment.class);
        List<String> rows = ListRows.rows(notices);
        assertEquals(15, rows.size());
        assertEquals("通知1 内容1", rows.get(0));
        // Notice 1 was filled as read, so only its dot is hidden.
        assertEquals(Arrays.asList(false, true, true), dots(notices).subList(0, 3));
        // This deliver answers the second-page request and brings in notice 16 and the footer.
        TestServer.deliver();
        rows = ListRows.rows(notices);
        assertEquals(Arrays.asList("通知16 内容16", "没有更多了"), rows.subList(15, rows.size()));

        ((ViewPager) activity.findViewById(R.id.activity_common_view_pager)).setCurrentItem(1);
        TestServer.deliver();
        // Opening the interactions tab clears its badge; the only event logged so far is the one
        // for this tab switch.
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        assertEquals(Arrays.asList("有人回复了你 同问", "没有更多了"), ListRows.rows(list(activity, InteractionFragment.class)));
        assertEquals(Arrays.asList(2165), stats());
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsPage() {
        TestServer.fill(notices(2) + REPLY);
        TestServer.signIn(1);
        MyMessageActivity activity = open();
        RecyclerView notices = list(activity, NoticeFragment.class);

        // Tapping notice 2, the unread one, hides its dot and opens the detail page; the deliver
        // after it lets the server report both notices read.
        ListRows.tap(notices, 1);
        assertEquals(Arrays.asList(false, false), dots(notices));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ll.llgame.module.message.view.activity.MessageDetailActivity", detail.getComponent().getClassName());
        assertEquals("消息详情", detail.getStringExtra(ActionDispatcher.INTENT_KEY_TITLE));
        TestServer.deliver();
        assertEquals(Arrays.asList(true, true), readOnServer(0));
        assertEquals("通知2", StatisticsManager.getInstance().getEvents().get(0).fields.get("title"));
        assertEquals("2", StatisticsManager.getInstance().getEvents().get(0).fields.get("msgID"));

        ((ViewPager) activity.findViewById(R.id.activity_common_view_pager)).setCurrentItem(1);
        TestServer.deliver();
        ListRows.tap(list(activity, InteractionFragment.class), 0);
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ll.llgame.module.message.view.activity.MessageJumpActivity", jump.getComponent().getClassName());
        assertEquals("有人回复了你", jump.getStringExtra("INTENT_KEY_TITLE"));
        assertEquals(2, jump.getIntExtra("INTENT_KEY_KIND", 0));
        assertEquals("501", jump.getStringExtra("INTENT_KEY_ARG"));
        TestServer.deliver();
        // Tapping the reply marks it read on the server and drops the NetworkStateMonitor unread
        // count for key 2 to zero. The ids show the notice tap, the tab switch and the reply tap,
        // in that order.
        assertEquals(Arrays.asList(true), readOnServer(3));
        assertEquals(0, NetworkStateMonitor.getInstance().getUnreadCount(2));
        assertEquals(Arrays.asList(2110, 2165, 2110), stats());
    }

    @Test
    public void markAllReadMarksTheTabReadOnTheServer() {
        TestServer.fill(notices(3) + REPLY);
        TestServer.signIn(1);
        MyMessageActivity activity = open();
        RecyclerView notices = list(activity, NoticeFragment.class);
        assertEquals(Arrays.asList(false, true, true), dots(notices));

        // Mark-all-read acts only on the tab in view, type 0, so the reply of type 3 stays unread
        // on the server.
        activity.findViewById(R.id.right_text).performClick();
        TestServer.deliver();
        assertEquals("标为已读成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(false, false, false), dots(notices));
        assertEquals(Arrays.asList(true, true, true), readOnServer(0));
        assertEquals(Arrays.asList(false), readOnServer(3));
        assertEquals(2109, StatisticsManager.getInstance().getEvents().get(0).id);
        assertEquals("通知消息", StatisticsManager.getInstance().getEvents().get(0).fields.get("Types"));

        // With no active network the second click only toasts a network error, and the latest
        // dialog is not left showing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.right_text).performClick();
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMessageGoneFromTheServerAnswersAnError() {
        TestServer.fill(notices(2));
        TestServer.signIn(1);
        MyMessageActivity activity = open();

        // Emptying the server after the list has loaded makes the tapped message unknown, so the
        // read request ends in an error toast.
        TestServer.fill("");
        ListRows.tap(list(activity, NoticeFragment.class), 1);
        TestServer.deliver();
        assertEquals("没有该消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMessagesShowTheTipAndSignedOutUserGetsTheLoginTip() {
        TestServer.fill("");
        TestServer.signIn(1);
        MyMessageActivity activity = open();
        assertEquals(View.GONE, ((TabIndicator) activity.findViewById(R.id.activity_common_tab_indicator)).getMsgView(1).getVisibility());
        assertEquals(Arrays.asList("暂无通知消息"), ListRows.rows(list(activity, NoticeFragment.class)));
        // Destroyed here since open below reassigns controller.
        controller.destroy();

        TestServer.signOut();
        open();
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
