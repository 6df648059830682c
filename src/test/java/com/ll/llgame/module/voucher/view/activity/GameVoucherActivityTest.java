/*
 * Robolectric tests of a game's voucher list, which is opened through
 * ActivityLauncher.openVoucher. setUp fills the catalogue with game 7, which has two vouchers, and
 * game 8, which has none. open() starts the Intent the launcher built and then delivers the
 * server's answer. Each test then reads rows or taps them through ListRows and checks what opens,
 * what is claimed or which statistics are recorded. The controller field is shared with tearDown,
 * which destroys whichever activity was opened last.
 */
package com.ll.llgame.module.voucher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.proto.VoucherData;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.net.RequestUtils;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import config.UrlConfig;
import module.game_detail.GameDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class GameVoucherActivityTest {
    /**
     * Voucher 12 needs vip_level 3, while the catalogue's own vip_level is 1, so the VIP test
     * expects that voucher's claim to be refused with a dialog.
     */
    private static final String GAME = "game { soft { app_id: 7 base { app_name: \"游戏A\" pkg_name: \"com.a\" } }"
            + " voucher { id: 11 name: \"满10减1\" } voucher { id: 12 name: \"VIP专属券\" vip_level: 3 } } vip_level: 1";

    /**
     * Set by open(), so every test must call open() before tearDown runs.
     */
    private ActivityController<GameVoucherActivity> controller;

    @Before
    public void setUp() {
        TestServer.fill(GAME + " game { soft { app_id: 8 } }");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The Intent comes from the app's launcher rather than being built by hand, and deliver() lets
     * the list request's answer arrive before any rows are read.
     */
    private GameVoucherActivity open(long gameId) {
        ActivityLauncher.openVoucher("com.a", "游戏A", gameId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(GameVoucherActivity.class, intent).setup();
        TestServer.deliver();
        return controller.get();
    }

    private RecyclerView list() {
        return ListRows.find(controller.get().findViewById(android.R.id.content), RecyclerView.class);
    }

    @Test
    public void showsTheGamesVouchersOnTheDarkList() {
        open(7);

        assertEquals("代金券", ((TextView) controller.get().findViewById(R.id.mid_title)).getText().toString());
        assertEquals(controller.get().getColor(R.color.dark_bg), ((ColorDrawable) list().getBackground()).getColor());
        // The last row is the list footer and is counted like any voucher row.
        assertEquals(Arrays.asList("满10减1 领取", "VIP专属券 VIP3专属", "没有更多了"), ListRows.rows(list()));
        // The first activity is destroyed here because open() replaces the controller, and
        // tearDown then destroys only the second one.
        controller.destroy();

        open(8);
        assertEquals(Arrays.asList("暂无可领代金券"), ListRows.rows(list()));
    }

    @Test
    public void signedOutTapOpensLogin() {
        TestServer.signOut();
        open(7);

        ListRows.tap(list(), 0);
        assertEquals("com.ll.llgame.module.account.view.activity.AccountLoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapClaimsTheVoucherIntoMyVouchers() {
        TestServer.signIn(1);
        // Events are cleared first so that stat(1705) can only come from the claim tap below.
        StatisticsManager.getInstance().getEvents().clear();
        ActivityLauncher.startGameDetail(RuntimeEnvironment.getApplication(), "游戏A", "com.a", 7);
        // The game detail activity is only created, not resumed, before the voucher list opens.
        Robolectric.buildActivity(GameDetailActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create();
        open(7);

        ListRows.tap(list(), 0);
        // Delivers the claim request's answer, which produces the toast, the claimed row and the
        // statistic.
        TestServer.deliver();
        assertEquals("{appName=游戏A, pkgName=com.a, voucherID=11, voucherName=满10减1}", GameDetailPage.stat(1705).toString());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("满10减1 已领取", "VIP专属券 VIP3专属", "没有更多了"), ListRows.rows(list()));
        TestServer.Answer mine = new TestServer.Answer();
        // Asks the server for the user's own voucher list, with the arguments as shown, to check
        // that the claim was stored and not only displayed.
        RequestUtils.requestVoucherList(0, 0, 15, mine);
        TestServer.deliver();
        assertEquals(11, ((VoucherData.VoucherProto) mine.success.data).getVoucherListRes().getVoucher(0).getId());
    }

    @Test
    public void vipVoucherTapExplainsAndOpensTheVipPage() {
        TestServer.signIn(1);
        GameVoucherActivity activity = open(7);

        ListRows.tap(list(), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("VIP3及以上用户的专属代金券。您的等级暂不可领取哦", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button is expected to open the VIP web page, with its title and
        // URL passed as extras.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("VIP", web.getStringExtra(SimpleWebViewActivity.INTENT_KEY_TITLE));
        assertEquals(UrlConfig.URL_VIP, web.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
    }

    @Test
    public void myVoucherEntryOpensMyVouchers() {
        GameVoucherActivity activity = open(7);

        TextView entry = activity.findViewById(R.id.right_text);
        assertEquals("我的代金券", entry.getText().toString());
        entry.performClick();
        assertEquals(MyVoucherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listRefreshesWhenTheUserSignsIn() {
        // The catalogue already lists voucher 11 among the user's type 0 vouchers, so it shows as
        // claimable while signed out and as claimed once the user signs in.
        TestServer.fill(GAME + " voucher { type: 0 voucher { id: 11 } }");
        TestServer.signOut();
        open(7);
        assertTrue(ListRows.rows(list()).contains("满10减1 领取"));

        TestServer.signIn(1);
        // No reopen happens: signing in alone must make the open list reload, and deliver() lets
        // that reload's answer arrive.
        TestServer.deliver();
        assertEquals(Arrays.asList("满10减1 已领取", "VIP专属券 VIP3专属", "没有更多了"), ListRows.rows(list()));
    }
}
