/*
 * Exercises the all-reservations screen. The helpers here write text-format games for TestServer
 * and read the list back as text, and MyReservationGameListTest and MyRewardActivityTest reuse
 * them. Each test starts signed out with cleared statistics, then opens the activity and delivers
 * its first answers. The tests check the sections and paging of the list, what taps and
 * download-state changes record, how reservation events and sign-in reload or trim the list, and
 * that an answer arriving after the screen is destroyed leaves the adapter unchanged.
 */
package com.ll.llgame.module.reservation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chad.library.a.a.c.c_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.model.event.ReservationEvent;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.module.main.item.HeaderItem;
import com.ll.llgame.module.reservation.model.ReservationEmptyItem;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllReservationGameListTest {
    private ActivityController<AllReservationGameList> controller;

    /** Reservable games G1..Gn (package pN), most reserved first; the first `gifts` of them carry a reservation gift. */
    static String games(int n, int gifts) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Reservation counts run 100 - i, so with n = 3 the games have 99, 98 and 97; the
            // check i <= gifts adds gift_content to the first gifts games only.
            b.append("game { soft { app_id: ").append(i).append(" base { app_name: \"G").append(i)
                    .append("\" pkg_name: \"p").append(i).append("\" } reservation_info { count: ").append(100 - i)
                    .append(i <= gifts ? " gift_content: \"gift\"" : "").append(" } } } ");
        }
        return b.toString();
    }

    /** What the list shows, a line per row (showing a page's last rows asks for the next page). */
    static String shown(ReservationGameListBaseActivity activity) {
        ListRows.rows(activity.binding.gameList);
        // A game row shows its name once it is about to be drawn.
        activity.binding.gameList.getViewTreeObserver().dispatchOnPreDraw();
        // Rows are joined with newlines, so callers can test the result with startsWith, endsWith
        // or contains.
        return String.join("\n", ListRows.rows(activity.binding.gameList));
    }

    /**
     * Valid only for game rows; passing a header or an empty item here fails the cast.
     */
    static String appName(c_2 item) {
        return ((AppDownloadItem) item).getData().getBase().getAppName();
    }

    @Before
    public void setUp() {
        // The list is built for a signed-out user; tests that need an account sign in themselves.
        TestServer.signOut();
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        // A test may destroy the activity itself and clear this field, so null is skipped here.
        if (controller != null) {
            controller.destroy();
        }
    }

    private AllReservationGameList open() {
        controller = Robolectric.buildActivity(AllReservationGameList.class,
                new Intent(RuntimeEnvironment.getApplication(), AllReservationGameList.class)).setup();
        TestServer.deliver();
        return controller.get();
    }

    @Test
    public void ranksShowActivityGamesThenNewGamesOverTwoPages() {
        // Seventeen games, one with a gift, give 20 data items: the activity header, its sub-title
        // and G1 at indices 0 to 2, the new-games header and sub-title at 3 and 4, then G1..G15 as
        // a first page of 15 at indices 5 to 19.
        TestServer.fill(games(17, 1));
        AllReservationGameList activity = open();

        assertEquals(activity.getString(R.string.reservation_all_game_title), activity.binding.titleBar.getMidTitle().getText().toString());
        List<c_2> items = activity.adapter.getData();
        assertEquals(20, items.size());
        assertEquals("预约活动榜", ((HeaderItem) items.get(0)).getTitle());
        assertEquals("G1", appName(items.get(2)));
        assertEquals("新游预约榜", ((HeaderItem) items.get(3)).getTitle());
        assertEquals("G15", appName(items.get(19)));

        shown(activity);
        // The earlier read reached the end of the page and asked for more; this delivery adds G16
        // and G17, making 22 items with G17 at index 21.
        TestServer.deliver();
        String shown = shown(activity);
        items = activity.adapter.getData();
        assertEquals(22, items.size());
        assertEquals("G17", appName(items.get(21)));
        for (String text : Arrays.asList("我的预约", "我的奖励", "预约活动榜", "预约享福利，参与赢大奖！",
                "新游预约榜", "人气新游齐聚一堂，等你来发现", "G1", "G17")) {
            assertTrue(text, shown.contains(text));
        }
    }

    @Test
    public void noGameShowsItsRowAndEntrancesOpenMyPages() {
        TestServer.fill("");
        AllReservationGameList activity = open();

        // With no games, the first data item is the empty placeholder, whose row shows 暂无可预约的游戏.
        assertTrue(activity.adapter.getData().get(0) instanceof ReservationEmptyItem);
        assertTrue(shown(activity).contains("暂无可预约的游戏"));

        // The entrance views above the list open the my-reservation and my-reward screens.
        activity.findViewById(R.id.my_reservation).performClick();
        assertEquals(MyReservationGameList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.my_reward).performClick();
        assertEquals(MyRewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[2105 {name=预约列表}, 1551 {}]", StatisticsManager.getInstance().getEvents().toString());
    }

    @Test
    public void rowOpensDetailAndDownloadStatesAreReported() {
        // Two games, G1 with a gift, give this data: activity header, sub-title, G1, new-games
        // header, sub-title, G1, G2, so index 6 below is G2.
        TestServer.fill(games(2, 1));
        AllReservationGameList activity = open();

        // Adapter position 3: the entrances, then header, sub-title and the activity row of G1.
        ListRows.tap(activity.binding.gameList, 3);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("module.game_detail.GameDetailActivity", detail.getComponent().getClassName());
        assertEquals(1L, detail.getLongExtra("INTENT_KEY_ID", 0));
        // Four states are driven through G2's progress listener, yet only three download events
        // follow the tap's event, so one of these states records nothing.
        for (int state : new int[]{2007, 2005, 2002, 1}) {
            ((AppDownloadItem) activity.adapter.getData().get(6)).getProgressListener().onStateChanged(state);
        }
        assertEquals("[1536 {appName=G1, reservationId=1}, 1548 {appName=G2, reservationId=2, page=新游预约列表},"
                        + " 1508 {appName=G2, reservationId=2, page=新游预约列表}, 1509 {appName=G2, pkgName=p2, page=新游预约列表}]",
                StatisticsManager.getInstance().getEvents().toString());
    }

    @Test
    public void reservationEventsAndSignInChangeTheList() {
        TestServer.fill(games(2, 0));
        AllReservationGameList activity = open();

        // With no gifts, only the new-games section exists: header, sub-title, G1 and G2 make four
        // items, and this event takes out G1, leaving three.
        EventBus.getDefault().post(new ReservationEvent(1001, 1));
        assertEquals(3, activity.adapter.getData().size());
        String shown = shown(activity);
        assertFalse(shown.contains("G1"));
        assertTrue(shown.contains("G2"));

        TestServer.fill(games(3, 0));
        // This event reloads from the freshly filled data: after delivery, three games give five
        // items.
        EventBus.getDefault().post(new ReservationEvent(1000, 0));
        TestServer.deliver();
        assertEquals(5, activity.adapter.getData().size());

        TestServer.fill(games(4, 0));
        // Signing in also reloads the screen, so four games give six items.
        TestServer.signIn(7);
        TestServer.deliver();
        assertEquals(6, activity.adapter.getData().size());
    }

    @Test
    public void backClosesAndAnAnswerAfterCloseIsDropped() {
        // A single gift game fills both sections, which makes six data items.
        TestServer.fill(games(1, 1));
        AllReservationGameList activity = open();
        activity.findViewById(R.id.left_img).performClick();
        assertTrue(activity.isFinishing());

        // A reload sends the activity list request; the screen closes before its answer arrives.
        EventBus.getDefault().post(new ReservationEvent(1000, 0));
        // Running one main-looper task lets the reload send its request before the activity is
        // destroyed, so the answer delivered next is the one that must be ignored.
        shadowOf(Looper.getMainLooper()).runOneTask();
        controller.destroy();
        controller = null;
        TestServer.deliver();
        // The adapter still holds the six items it had when the screen opened.
        assertEquals(6, activity.adapter.getData().size());
    }
}
