/*
 * Checks the my-reservations screen, opened with the Intent that ActivityLauncher starts, so the
 * launcher's extras are exercised as well. Setup fills three games and signs in. Each test
 * reserves or cancels through ReservationRequest and delivers the answers before opening, so the
 * screen loads the resulting state. open() destroys any earlier activity first, which lets a test
 * reopen the screen after changing its reservations.
 */
package com.ll.llgame.module.reservation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.module.reservation.request.ReservationRequest;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.proto.data.ReservationData;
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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyReservationGameListTest {
    private ActivityController<MyReservationGameList> controller;

    @Before
    public void setUp() {
        // Reuses the fixture builder: games G1..G3, none with a gift.
        TestServer.fill(AllReservationGameListTest.games(3, 0));
        TestServer.signIn(5);
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the screen with the Intent that the launcher starts. */
    private MyReservationGameList open() {
        // Only one controller is kept, so the previous screen is destroyed before a new one
        // replaces it.
        if (controller != null) {
            controller.destroy();
        }
        ActivityLauncher.jumpToMyReservation();
        // The launcher starts the screen from the application context, so the Intent is read from
        // the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MyReservationGameList.class, intent).setup();
        TestServer.deliver();
        return controller.get();
    }

    @Test
    public void reservedGameIsListedUntilCancelled() {
        ReservationRequest.requestReserveGame(0, 2, true, new TestServer.Answer());
        TestServer.deliver();
        MyReservationGameList activity = open();

        assertEquals("我的预约", activity.binding.titleBar.getMidTitle().getText().toString());
        String shown = AllReservationGameListTest.shown(activity);
        // The sub-title text comes first, then G2, the only reserved game; the data has two items,
        // a header and G2.
        assertTrue(shown, shown.startsWith("你所期待的明日游戏之星\nG2"));
        assertEquals(2, activity.adapter.getData().size());

        // Cancelling game 2 leaves nothing reserved, so the reopened screen shows only the empty
        // text.
        ReservationRequest.requestCancelReservations(false, Collections.singletonList(2L), new TestServer.Answer());
        TestServer.deliver();
        activity = open();
        assertEquals(activity.getString(R.string.reservation_my_reservation_is_empty), AllReservationGameListTest.shown(activity));
    }

    @Test
    public void rowOpensDetailAndDownloadIsReported() {
        ReservationRequest.requestReserveGame(0, 1, true, new TestServer.Answer());
        TestServer.deliver();
        MyReservationGameList activity = open();

        // Position 1 is G1's row, just after the header at 0.
        ListRows.tap(activity.binding.gameList, 1);
        assertEquals(1L, shadowOf(activity).getNextStartedActivity().getLongExtra("INTENT_KEY_ID", 0));
        ((AppDownloadItem) activity.adapter.getData().get(1)).getProgressListener().onStateChanged(2002);
        // The tap's event comes first, then the download event, each carrying appName, pkgName and
        // reservationId.
        assertEquals("[2133 {appName=G1, pkgName=p1, reservationId=1}, 2132 {appName=G1, pkgName=p1, reservationId=1}]",
                StatisticsManager.getInstance().getEvents().toString());
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        TestServer.signOut();
        MyReservationGameList activity = open();

        assertEquals(activity.getString(R.string.login_tip_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // While signed out, the adapter stays empty.
        assertTrue(activity.adapter.getData().isEmpty());
    }

    @Test
    public void reservationDetailAnswersTheReservedGame() {
        ReservationRequest.requestReserveGame(0, 3, true, new TestServer.Answer());
        TestServer.Answer detail = new TestServer.Answer();
        ReservationRequest.requestReservationDetail(3, detail);
        // The detail request is queued after the reservation, and one delivery answers both; its
        // list holds G3.
        TestServer.deliver();

        ReservationData.SoftList list = ((ReservationData.ReservationProto) detail.success.data).getTomorrowGameListRes();
        assertEquals("G3", list.getSofts(0).getSoft().getBase().getAppName());
    }
}
