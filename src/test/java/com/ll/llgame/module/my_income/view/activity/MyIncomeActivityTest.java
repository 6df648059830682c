/*
 * Drives the income screen under Robolectric against a scripted TestServer. Each test fills the
 * server with text-format records and sets the sign-in state. It then opens the activity and calls
 * TestServer.deliver() so the queued answers arrive before any view is read. The checks cover the
 * balance header, the paged income and withdraw tabs, the pages opened from the withdraw button
 * and the tips, the detail overlay raised by an EventBus event, and the reload after a refresh
 * event. Statistics are cleared before each test, and the controller each test opens is destroyed
 * afterwards.
 */
package com.ll.llgame.module.my_income.view.activity;

import static com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest.list;
import static com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest.stats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.my_income.model.IncomeDetail;
import com.ll.llgame.module.my_income.view.fragment.IncomeRecordFragment;
import com.ll.llgame.module.my_income.view.fragment.WithdrawRecordFragment;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.utils.TimeFormatter;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.statistics.core.StatisticsManager;

import config.UrlConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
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
public class MyIncomeActivityTest {
    /**
     * Server records carry seconds (1700000000) while the formatter is given milliseconds:
     * 1700000000 × 1000 = 1700000000000L yields the same text the rows must show.
     */
    private static final String TIME = TimeFormatter.formatTime(1700000000000L);
    private ActivityController<MyIncomeActivity> controller;

    @Before
    public void setUp() {
        // Statistics are kept by a shared singleton, so without this clear, ids from an earlier
        // test would lead the lists checked later.
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        // Every test calls open(), so the controller is set whenever this runs; destroying it ends
        // the activity's lifecycle before the next test starts.
        controller.destroy();
    }

    private MyIncomeActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class);
        controller = Robolectric.buildActivity(MyIncomeActivity.class, intent).setup();
        // setup() runs the lifecycle to resumed, which queues the first requests; deliver() lets
        // their answers arrive, so the returned activity already shows loaded data.
        TestServer.deliver();
        return controller.get();
    }

    private static String text(MyIncomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins balance, total income, total withdrawn and tips with single spaces, so an empty tips
     * text leaves a trailing space, as the empty-data tests expect.
     */
    private static String header(MyIncomeActivity activity) {
        return text(activity, R.id.my_income_balance) + " " + text(activity, R.id.my_income_total_income)
                + " " + text(activity, R.id.my_income_total_withdraw) + " " + text(activity, R.id.my_income_tips);
    }

    @Test
    public void headerAndIncomeRecordsOverTwoPagesThenWithdrawRecords() {
        // Sixteen income records named 收入1..收入16 with amounts 1..16 are one more than the first
        // page holds: 15 rows show at first, and the 16th arrives only with a second delivery.
        StringBuilder income = new StringBuilder();
        for (int i = 1; i <= 16; i++) {
            income.append(" income { name: \"收入").append(i).append("\" amount: ").append(i).append(" time: 1700000000 }");
        }
        TestServer.fill("cash_income { total: 100.5 available: 20 withdrawn: 80.5 share_tips: \"分享游戏赚收益\" }" + income
                + " withdraw { name: \"提现到支付宝\" amount: 50 time: 1700000000 status: 1 }"
                + " withdraw { name: \"提现到微信\" amount: 30.5 time: 1700000000 status: 0 }");
        TestServer.signIn(1);
        MyIncomeActivity activity = open();

        assertEquals("我的收益", text(activity, R.id.mid_title));
        // Amounts are shown with two decimals: available 20 becomes 20.00, total 100.5 becomes
        // 累计收入：100.50 and withdrawn 80.5 becomes 已提现：80.50.
        assertEquals("20.00 累计收入：100.50 已提现：80.50 分享游戏赚收益", header(activity));
        RecyclerView incomeList = list(activity, IncomeRecordFragment.class);
        List<String> rows = ListRows.rows(incomeList);
        // The first page stops at 15 rows and has no end footer yet.
        assertEquals(15, rows.size());
        assertEquals("收入1 " + TIME + " +1.00", rows.get(0));
        // Reading the rows above reached the end of the first page, which asks for the next one;
        // this delivery brings record 16 and the 没有更多了 footer.
        TestServer.deliver();
        rows = ListRows.rows(incomeList);
        assertEquals(Arrays.asList("收入16 " + TIME + " +16.00", "没有更多了"), rows.subList(15, rows.size()));

        ViewPager pager = activity.findViewById(R.id.my_income_view_pager);
        TabIndicator tabs = activity.findViewById(R.id.my_income_indicator);
        // The selected tab title has size 15; after switching tabs, the first title drops to 14
        // and the second rises to 15.
        assertEquals(15f, tabs.getTitleView(0).getTextSize(), 0.01);
        // The withdraw tab's request is answered only by the next delivery, so its rows are read
        // after that call.
        pager.setCurrentItem(1);
        TestServer.deliver();
        // Status 1 shows 已到账 and status 0 shows 处理中; amounts are negated and given two decimals,
        // so 30.5 reads -30.50.
        assertEquals(Arrays.asList("提现到支付宝 " + TIME + " 已到账 -50.00", "提现到微信 " + TIME + " 处理中 -30.50", "没有更多了"),
                ListRows.rows(list(activity, WithdrawRecordFragment.class)));
        assertEquals(14f, tabs.getTitleView(0).getTextSize(), 0.01);
        assertEquals(15f, tabs.getTitleView(1).getTextSize(), 0.01);
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList(3300, 3304, 3303), stats());

        // The title bar's back image finishes the activity.
        activity.findViewById(R.id.left_img).performClick();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void withdrawButtonAndTipsOpenTheirPages() {
        // Only the tips text is filled, which is enough for both clickable views to be present.
        TestServer.fill("cash_income { share_tips: \"收益说明\" }");
        TestServer.signIn(1);
        MyIncomeActivity activity = open();

        activity.findViewById(R.id.my_income_withdraw_btn).performClick();
        assertEquals("com.ll.llgame.module.my_income.view.activity.WithdrawActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.my_income_tips).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The tips open the web page, with the configured URL passed as its extra.
        assertEquals(UrlConfig.Web.MY_INCOME_TIPS, web.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertEquals(Arrays.asList(3300, 3302), stats());
    }

    @Test
    public void noIncomeShowsZerosAndEmptyTips() {
        // An empty fill leaves no cash_income and no records, so every amount falls back to 0.00
        // and the tips text is empty.
        TestServer.fill("");
        TestServer.signIn(1);
        MyIncomeActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.my_income_view_pager)).setCurrentItem(1);
        // The second tab is shown first so that its empty request is also sent and answered here.
        TestServer.deliver();

        assertEquals("0.00 累计收入：0.00 已提现：0.00 ", header(activity));
        assertEquals(Arrays.asList("暂无收入记录"), ListRows.rows(list(activity, IncomeRecordFragment.class)));
        assertEquals(Arrays.asList("暂无提现记录"), ListRows.rows(list(activity, WithdrawRecordFragment.class)));
    }

    @Test
    public void signedOutUserGetsTheLoginTip() {
        // The server holds data, but a signed-out user must not see any of it.
        TestServer.fill("cash_income { total: 9 available: 9 } income { name: \"收入1\" amount: 1 }");
        TestServer.signOut();
        MyIncomeActivity activity = open();

        // Opening while signed out raises the login-expired dialog instead of showing the data.
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("0.00 累计收入：0.00 已提现：0.00 ", header(activity));
        // Not even the empty-record text appears: the list has no rows at all.
        assertEquals(0, ListRows.rows(list(activity, IncomeRecordFragment.class)).size());
    }

    @Test
    public void detailEventShowsTheOverlayUntilClosed() {
        TestServer.fill("");
        TestServer.signIn(12345);
        MyIncomeActivity activity = open();
        // The overlay is added to the FrameLayout two levels above the content view, so counting
        // that layout's children shows whether the overlay is present.
        FrameLayout root = (FrameLayout) activity.findViewById(R.id.my_income_content).getParent().getParent();
        int views = root.getChildCount();

        // The detail carries its time in seconds and raw numbers that the overlay formats, as the
        // assertions below trace.
        EventBus.getDefault().post(new Events.ShowIncomeDetailEvent().setData(new IncomeDetail().setGameName("神仙道")
                .setPlatform(101).setConsumeTime(1700000000).setAccount("玩家一号").setOriginPrice(100).setFirstDiscount(0.85f)
                .setVoucher(5).setDiscount(15).setWelfare(2).setCredit(1).setRealCharge(77).setPercentage("10%")
                .setTotalMoney(7.7).setDiscountType("首充")));

        assertEquals(views + 1, root.getChildCount());
        assertEquals("神仙道", text(activity, R.id.income_detail_game_name));
        // Index 2 of the compound drawables is the right-hand one, which must be set beside the
        // game name.
        assertNotNull(((TextView) activity.findViewById(R.id.income_detail_game_name)).getCompoundDrawables()[2]);
        assertEquals("消费时间：" + TIME + " 消费用户：玩家一号", text(activity, R.id.income_detail_time) + " " + text(activity, R.id.income_detail_account));
        // First discount 0.85 is shown as 8.5折, money values gain the ￥ sign and two decimals (7.7
        // becomes ￥7.70), and the percentage string passes through unchanged.
        assertEquals("￥100.00 8.5折 ￥5.00 ￥15.00 ￥2.00 ￥1.00 ￥77.00 10% ￥7.70 折扣类型：首充", String.join(" ",
                text(activity, R.id.income_detail_origin_price), text(activity, R.id.income_detail_first_discount),
                text(activity, R.id.income_detail_voucher), text(activity, R.id.income_detail_discount),
                text(activity, R.id.income_detail_welfare), text(activity, R.id.income_detail_credit),
                text(activity, R.id.income_detail_real_charge), text(activity, R.id.income_detail_percentage),
                text(activity, R.id.income_detail_total_money), text(activity, R.id.income_detail_discount_type)));
        assertNotNull(activity.findViewById(R.id.income_detail_water_bg).getBackground());
        assertEquals(Arrays.asList(3300, 3305), stats());

        // Closing removes the overlay: the child count returns to its earlier value and the
        // overlay's views leave the hierarchy.
        activity.findViewById(R.id.income_detail_close).performClick();
        assertEquals(views, root.getChildCount());
        assertNull(activity.findViewById(R.id.income_detail_game_name));
    }

    @Test
    public void refreshEventReloadsTheHeaderAndBothTabs() {
        // The first load has one income record and no withdraws, so the withdraw tab starts on its
        // empty text.
        TestServer.fill("cash_income { available: 1 } income { name: \"旧收入\" amount: 1 time: 1700000000 }");
        TestServer.signIn(1);
        MyIncomeActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.my_income_view_pager)).setCurrentItem(1);
        TestServer.deliver();
        assertEquals(Arrays.asList("暂无提现记录"), ListRows.rows(list(activity, WithdrawRecordFragment.class)));

        // New data is filled before the refresh, so each reloaded view must reflect it: available
        // 2, one new income, and one withdraw with status 2, shown as 提现失败.
        TestServer.fill("cash_income { available: 2 } income { name: \"新收入\" amount: 2 time: 1700000000 }"
                + " withdraw { name: \"新提现\" amount: 1 time: 1700000000 status: 2 }");
        EventBus.getDefault().post(new Events.RefreshMyIncomeEvent());
        // The refresh event asks again for the header and both tabs, and this single delivery
        // answers all of them.
        TestServer.deliver();

        assertEquals("2.00", text(activity, R.id.my_income_balance));
        assertEquals(Arrays.asList("新收入 " + TIME + " +2.00", "没有更多了"), ListRows.rows(list(activity, IncomeRecordFragment.class)));
        assertEquals(Arrays.asList("新提现 " + TIME + " 提现失败 -1.00", "没有更多了"), ListRows.rows(list(activity, WithdrawRecordFragment.class)));
    }
}
