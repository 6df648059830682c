/*
 * Checks the reward screen, opened with the Intent from ActivityLauncher, and the reward requests
 * behind it. rewards(n) writes n text-format reward records for TestServer, and the user is signed
 * in before each test. Tests that change data through redeem or bind requests deliver those
 * answers before reopening the screen. The tests cover paging, the empty text, redeemed rewards,
 * direct request answers and the signed-out dialog.
 */
package com.ll.llgame.module.reservation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.reservation.request.ReservationRequest;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.utils.TimeFormatter;
import com.net.proto.MessageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class MyRewardActivityTest {
    private ActivityController<MyRewardActivity> controller;

    private static String rewards(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Reward i gets id i, name Ri, account acc and the time 1700000000 in seconds.
            b.append("reward { id: ").append(i).append(" name: \"R").append(i)
                    .append("\" account: \"acc\" icon_url: \"u\" time: 1700000000 } ");
        }
        return b.toString();
    }

    @Before
    public void setUp() {
        TestServer.signIn(9);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Opens the screen with the Intent that the launcher starts. */
    private MyRewardActivity open() {
        // A reopened screen replaces the previous one, so tearDown only has to destroy the last.
        if (controller != null) {
            controller.destroy();
        }
        ActivityLauncher.jumpToReservationReward();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(MyRewardActivity.class, intent).setup();
        TestServer.deliver();
        return controller.get();
    }

    @Test
    public void rewardsShowOverTwoPages() {
        TestServer.fill(rewards(16));
        MyRewardActivity activity = open();

        assertEquals("我的奖品", activity.binding.titleBar.getMidTitle().getText().toString());
        // Sixteen rewards give 16 data items on the first load; reading the rows and delivering
        // adds one more, making 17.
        assertEquals(16, activity.adapter.getData().size());
        AllReservationGameListTest.shown(activity);
        TestServer.deliver();
        String shown = AllReservationGameListTest.shown(activity);
        assertEquals(17, activity.adapter.getData().size());
        // The date is formatDate of the seconds value times 1000, and each row reads name, date
        // and account.
        assertTrue(shown, shown.startsWith("请留意代金券使用期限和实物奖励的申请领取期限！\nR1 " + TimeFormatter.formatDate(1700000000000L) + " acc"));
        // R16 sits last, before the 没有更多了 footer, so the second page brought the final reward.
        assertTrue(shown, shown.endsWith("R16 " + TimeFormatter.formatDate(1700000000000L) + " acc\n没有更多了"));
    }

    @Test
    public void noRewardShowsTheEmptyText() {
        TestServer.fill("");
        assertEquals("还没有获得奖品哦~", AllReservationGameListTest.shown(open()));
    }

    @Test
    public void redeemedCodeAndBoundAccountShowInMyRewards() {
        // Redeeming CODE1 for account me adds reward 7, named Voucher; the record has no time, and
        // the expected row has nothing between name and account.
        TestServer.fill("redeem { code: \"CODE1\" reward { id: 7 name: \"Voucher\" } }");
        ReservationRequest.requestRedeemCode("CODE1", "me", new TestServer.Answer());
        TestServer.deliver();
        assertTrue(AllReservationGameListTest.shown(open()).contains("\nVoucher  me\n"));

        // Binding reward 7 to another account changes the account shown once the screen is
        // reopened.
        ReservationRequest.requestBindAccount(7, "other", new TestServer.Answer());
        TestServer.deliver();
        assertTrue(AllReservationGameListTest.shown(open()).contains("\nVoucher  other\n"));
    }

    @Test
    public void rewardListAndDetailAnswer() {
        TestServer.fill(rewards(3));
        TestServer.Answer list = new TestServer.Answer();
        TestServer.Answer detail = new TestServer.Answer();
        ReservationRequest.requestRewardList(list);
        // The detail for id 2 answers with a history whose first reward is R2.
        ReservationRequest.requestRewardDetail(2, detail);
        TestServer.deliver();

        assertEquals(3, ((MessageData.MessageProto) list.success.data).getRewardHistoryRes().getRewardsCount());
        assertEquals("R2", ((MessageData.MessageProto) detail.success.data).getRewardHistoryRes().getRewards(0).getName());
    }

    @Test
    public void signedOutUserIsAskedToLogIn() {
        TestServer.fill(rewards(1));
        // A reward exists on the server, yet signed out the login dialog appears and the adapter
        // stays empty.
        TestServer.signOut();
        MyRewardActivity activity = open();

        assertEquals(activity.getString(R.string.login_tip_content),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(activity.adapter.getData().isEmpty());
    }
}
