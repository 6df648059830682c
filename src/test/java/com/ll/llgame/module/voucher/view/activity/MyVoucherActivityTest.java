/*
 * Robolectric tests of the user's voucher screen. open() takes the Intent that
 * ActivityLauncher.startMyVoucherActivity built, optionally adds a starting tab, and delivers the
 * first answers. vouchers() writes catalogue text for n vouchers of a list type. Type 0 feeds
 * VoucherFragment and type 1 feeds MyVoucherFragment. Statistics are cleared before each test.
 * tearDown resets AppConfig.currentPlatform because one test switches the product to the two-tab
 * layout.
 */
package com.ll.llgame.module.voucher.view.activity;

import static com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest.stats;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.game.proto.FileProto;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.message.view.activity.MyQuestionAndAnswerActivityTest;
import com.ll.llgame.module.voucher.view.fragment.MyVoucherFragment;
import com.ll.llgame.module.voucher.view.fragment.VoucherFragment;
import com.ll.llgame.testing.ListRows;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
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

import java.util.Arrays;
import java.util.List;

import config.AppConfig;
import config.UrlConfig;

@RunWith(RobolectricTestRunner.class)
public class MyVoucherActivityTest {
    /**
     * The fund entry that the list shows as its first row, ahead of the vouchers.
     */
    private static final String FUND = " fund_info { desc: \"可用100元\" }";

    private ActivityController<MyVoucherActivity> controller;

    @Before
    public void setUp() {
        // Cleared so that stats() sees only the events this test causes.
        StatisticsManager.getInstance().getEvents().clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // currentPlatform is static, so leaving the two-tab product in place would change the
        // layout for every later test.
        AppConfig.currentPlatform = FileProto.Platform.PI_LiuLiu_APP;
    }

    /** n vouchers of a list type, named prefix1..prefixN. */
    static String vouchers(int type, String prefix, int n) {
        // Ids are type * 100 + i. For example, vouchers(1, "已用", 1) gives one entry of type 1 with
        // id 101 and the name 已用1, and type 0 gives ids 1 to n.
        StringBuilder s = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            s.append(" voucher { type: ").append(type).append(" voucher { id: ").append(type * 100 + i)
                    .append(" name: \"").append(prefix).append(i).append("\" } }");
        }
        return s.toString();
    }

    private MyVoucherActivity open(Integer tab) {
        ActivityLauncher.startMyVoucherActivity();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (tab != null) {
            // The tab extra is added after the launcher builds the Intent, and null leaves the
            // activity's default tab.
            intent.putExtra("KEY_INTENT_VOUCHER_TAB", tab);
        }
        controller = Robolectric.buildActivity(MyVoucherActivity.class, intent).setup();
        TestServer.deliver();
        return controller.get();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        return MyQuestionAndAnswerActivityTest.list(controller.get(), tab);
    }

    @Test
    public void myVouchersOverTwoPagesUnderTheFundRow() {
        TestServer.fill(vouchers(0, "券", 16) + vouchers(1, "已用", 1) + FUND);
        TestServer.signIn(1);
        MyVoucherActivity activity = open(null);

        assertEquals("我的代金券", ((android.widget.TextView) activity.findViewById(R.id.mid_title)).getText().toString());
        // On the default platform the tab indicator is hidden and only the voucher list shows.
        assertEquals(View.GONE, ((TabIndicator) activity.findViewById(R.id.activity_common_tab_indicator)).getVisibility());
        RecyclerView list = list(VoucherFragment.class);
        List<String> rows = ListRows.rows(list);
        // The first page holds the fund row plus 15 vouchers, which is why row 15 is 券15 and 券16
        // arrives only with the next page.
        assertEquals(16, rows.size());
        assertEquals("代金券基金：可用100元", rows.get(0));
        assertEquals("券15", rows.get(15));
        assertEquals(Arrays.asList(2178), stats());

        // Laying out the rows in ListRows.rows showed the list's end and asked for the next page,
        // and this delivers that page.
        TestServer.deliver();
        rows = ListRows.rows(list);
        assertEquals(Arrays.asList("券16", "没有更多了"), rows.subList(16, rows.size()));

        ListRows.tap(list, 0);
        // Tapping the fund row at position 0 adds event 2179 after the 2178 recorded when the
        // screen opened.
        assertEquals(Arrays.asList(2178, 2179), stats());
    }

    @Test
    public void helpAndCustomerServiceIcons() {
        TestServer.fill("");
        TestServer.signIn(1);
        MyVoucherActivity activity = open(null);

        activity.findViewById(R.id.right_img).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(UrlConfig.URL_VOUCHER_HELP, help.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        activity.findViewById(R.id.right_img_two).performClick();
        assertEquals("com.ll.llgame.module.service.view.activity.CustomerServiceActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(2131, 2130), stats());
    }

    @Test
    public void twoTabsWhereTheProductHasThem() {
        // This platform shows both tabs, and tearDown restores the default.
        AppConfig.currentPlatform = FileProto.Platform.PI_XXAppStore;
        TestServer.fill(vouchers(0, "券", 2) + vouchers(1, "已用", 1));
        TestServer.signIn(1);
        // Tab 1 is the second title, the voucher tab, and it is expected to be selected on open.
        MyVoucherActivity activity = open(1);

        TabIndicator tabs = activity.findViewById(R.id.activity_common_tab_indicator);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("我的代金券", tabs.getTitleView(0).getText().toString());
        assertEquals("代金券", tabs.getTitleView(1).getText().toString());
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(Arrays.asList("券1", "券2", "没有更多了"), ListRows.rows(list(VoucherFragment.class)));

        StatisticsManager.getInstance().getEvents().clear();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.activity_common_view_pager)).setCurrentItem(0);
        TestServer.deliver();
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(Arrays.asList(2164), stats());
        assertEquals(Arrays.asList("已用1", "没有更多了"), ListRows.rows(list(MyVoucherFragment.class)));
    }

    @Test
    public void noVouchersShowTheTipUnderTheFundRowOrAlone() {
        TestServer.fill(FUND);
        TestServer.signIn(1);
        open(null);
        // With a fund but no vouchers, the empty tip sits between the fund row and the footer.
        assertEquals(Arrays.asList("代金券基金：可用100元", "暂无代金券", "没有更多了"), ListRows.rows(list(VoucherFragment.class)));
        controller.destroy();

        // With an empty catalogue, the empty tip is the only row, with no fund row and no footer.
        TestServer.fill("");
        open(null);
        assertEquals(Arrays.asList("暂无代金券"), ListRows.rows(list(VoucherFragment.class)));
    }

    @Test
    public void signedOutUserGetsTheLoginTip() {
        TestServer.fill(vouchers(0, "券", 2) + FUND);
        TestServer.signOut();
        // Signed out, the screen shows the login dialog and the empty tip, even though the
        // catalogue holds vouchers.
        open(null);

        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(Arrays.asList("暂无代金券"), ListRows.rows(list(VoucherFragment.class)));
    }
}
