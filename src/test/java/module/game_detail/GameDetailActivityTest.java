/*
 * Robolectric tests of the game detail screen, built on GameDetailPage. setUp fills the catalogue
 * with three games. Game 101 has every block, game 102 has few blocks and a board, and game 103 is
 * at full price. tearDown closes every page, signs out and clears statistics so that no page hears
 * the next test's events. The tests open a page, then check the blocks in the content layout in
 * order, the tabs, the title-bar actions, the touch handling, and the reaction to posted EventBus
 * events.
 */
package module.game_detail;

import static com.ll.llgame.testing.GameDetailPage.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.*;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ll.llgame.R;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.widget.*;
import com.ll.llgame.module.game_detail.widget.openserver.VoucherView;
import com.ll.llgame.module.game_detail.widget.topdesc.DiscountView;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.TestServer;
import com.proto.data.GameProto;
import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import com.xxlib.utils.prefs.PrefsHelper;
import config.ApkTailConstants;

import module.game_detail.apktail.ApkTailGuideView;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {
    @Before
    public void setUp() {
        TestServer.fill(CATALOGUE);
    }

    @After
    public void tearDown() {
        GameDetailPage.closeAll();
    }

    // Title, tabs, body and bottom bar of a rich game.
    @Test
    public void richGameShowsItsBlocksAndTabs() throws Exception {
        // The name passed in the Intent, "R", is what statistic 1009 records, not the catalogue
        // name shown in the title.
        GameDetailPage page = GameDetailPage.open(101, "R", "com.rich", -1);
        assertEquals("Rich", page.binding.titleBar.getMidTitle().getText().toString());
        assertEquals("R", stat(1009).get("appName"));
        // The blocks must appear in exactly this order in the content layout, one per view.
        assertEquals(asList(GameDetailMediaList.class, DiscountView.class, UpdateInfoView.class, VoucherView.class, LotteryView.class,
                ScreenshotView.class, ExclusiveWelfareView.class, GameDetailRebateView.class), classes(page.binding.gameDetailContentLayout));
        assertTrue(page.binding.layoutBottom.getChildAt(0) instanceof ApkTailGuideView);
        List<TabIndicator.TabInfo> tabs = page.binding.detailTabIndicator.getTabInfos();
        assertEquals(asList("资讯", "点评"), asList(tabs.get(0).title, tabs.get(1).title));
        // The badge on the first tab shows news_info count 4 from the catalogue.
        assertEquals("4", page.binding.detailTabIndicator.getMsgView(0).getText().toString());
        // The comment tab's fragment carries the game's SoftData serialized in its arguments, and
        // parsing it back gives app id 101.
        byte[] arg = tabs.get(1).getFragment().getArguments().getByteArray("KEY_OF_GAME_SUB_SOFT_DATA");
        assertEquals(101, GameProto.SoftData.parseFrom(arg).getAppId());
        assertEquals(View.VISIBLE, page.binding.ivGameDetailFloatingTryPlay.getVisibility());
        assertEquals(View.GONE, page.statusView().getVisibility());
    }

    // Tabs 1-4 from the Intent's tab, report, voucher, board.
    @Test
    public void plainGameGetsTheOtherTabsAndBlocks() {
        // Game 102 opened with tab 3 from the Intent.
        GameDetailPage page = GameDetailPage.open(102, "", "", 3);
        assertEquals(asList(GameDetailMediaList.class, DiscountView.class, ReportView.class, VoucherView.class, GameBoardView.class),
                classes(page.binding.gameDetailContentLayout));
        // Tab 3 from the Intent selects page index 2.
        assertEquals(2, page.binding.detailViewPager.getCurrentItem());
        // The selected tab's title is 15 and drops to 14 once another page is selected.
        assertEquals(15f, page.binding.detailTabIndicator.getTitleView(2).getTextSize(), 0);
        assertEquals(View.GONE, page.binding.ivGameDetailFloatingTryPlay.getVisibility());
        assertEquals(View.GONE, page.activity.findViewById(R.id.right_img_two).getVisibility());
        // Moving to page 3 records statistic 1743 with the game's name and shrinks the title of
        // page 2.
        page.binding.detailViewPager.setCurrentItem(3);
        assertEquals("Plain", stat(1743).get("appName"));
        assertEquals(14f, page.binding.detailTabIndicator.getTitleView(2).getTextSize(), 0);
    }

    // Unknown game, then retry.
    @Test
    public void unknownGameOffersARetry() {
        // The apk-tail package is set only while the page opens and is cleared at once, so later
        // tests do not see it.
        ApkTailConstants.apkTailPkgName = "com.late";
        GameDetailPage page = GameDetailPage.open(404, "", "com.late", -1);
        ApkTailConstants.apkTailPkgName = "";
        assertEquals("网络不给力，点击重试", page.statusView().getText().toString());
        // Opening for the apk-tail package sets this preference, even though the game failed to
        // load.
        assertTrue(PrefsHelper.getBoolean("KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG", false));
        // Game 404 is added only after the failed load, so the retry click can succeed.
        TestServer.fill(CATALOGUE + " game { soft { app_id: 404 base { app_name: 'Late' } } }");
        page.statusView().performClick();
        TestServer.deliver();
        assertEquals(View.GONE, page.statusView().getVisibility());
        assertEquals("Late", page.binding.titleBar.getMidTitle().getText().toString());
    }

    // Offline.
    @Test
    public void offlinePageShowsTheRetryState() {
        Context app = RuntimeEnvironment.getApplication();
        // Null network info makes the device look offline, so the page shows the retry state
        // without adding any block.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameDetailPage page = GameDetailPage.open(101);
        assertEquals(View.VISIBLE, page.statusView().getVisibility());
        assertEquals(0, page.binding.gameDetailContentLayout.getChildCount());
    }

    // Back, customer service, share.
    @Test
    public void titleBarIcons() {
        GameDetailPage page = GameDetailPage.open(101);
        // right_img passes the source name as an extra and records statistic 1719, and
        // right_img_two opens the share dialog.
        page.activity.findViewById(R.id.right_img).performClick();
        assertEquals("游戏详情", started().getStringExtra(ActivityLauncher.INTENT_KEY_SOURCE));
        assertEquals("com.rich", stat(1719).get("pkgName"));
        page.activity.findViewById(R.id.right_img_two).performClick();
        assertEquals("Rich", stat(1700).get("sourceName"));
        // Item 0 of the share dialog is the first channel, which statistic 1723 records by name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("微信", stat(1723).get("channelName"));
        assertNotNull(stat(1701));
        page.activity.findViewById(R.id.left_img).performClick();
        assertTrue(page.activity.isFinishing());
    }

    // Try-play button, hidden and shown by drags.
    @Test
    public void tryPlayButton() {
        GameDetailPage page = GameDetailPage.open(101);
        View button = page.binding.ivGameDetailFloatingTryPlay;
        button.performClick();
        assertEquals(101L, started().getLongExtra(ActivityLauncher.INTENT_KEY_GAME_ID, 0));
        assertNotNull(stat(2141));
        // A drag from y 500 up to 440 makes the try-play button unclickable, and moving back to
        // 500 makes it clickable again.
        touch(page, MotionEvent.ACTION_DOWN, 500);
        touch(page, MotionEvent.ACTION_MOVE, 440);
        assertFalse(button.isClickable());
        touch(page, MotionEvent.ACTION_MOVE, 500);
        assertTrue(button.isClickable());
    }

    // Back waits for the overlay; destroy unregisters.
    @Test
    public void backWaitsForTheOverlayAndDestroyUnregisters() {
        // Game 103 opens with the price-protection overlay, and back must first close that overlay
        // before it can finish the activity.
        GameDetailPage page = GameDetailPage.open(103);
        View overlay = page.find(GameDetailPriceProtectedView.class);
        page.activity.onBackPressed();
        assertFalse(page.activity.isFinishing());
        overlay.findViewById(R.id.popup_close_view).performClick();
        page.activity.onBackPressed();
        assertTrue(page.activity.isFinishing());
        page.controller.pause().stop().destroy();
        // Destroying the page must unregister the activity from EventBus, or it would keep
        // receiving later tests' events.
        assertFalse(EventBus.getDefault().isRegistered(page.activity));
    }

    // App bar and off-shelf events.
    @Test
    public void appBarAndOffShelfEvents() {
        GameDetailPage page = GameDetailPage.open(101);
        AppBarLayout appBar = page.binding.gameDetailAppBarLayout;
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        post(new Events.DealAppBarEvent().setCollapse(true));
        // Collapsing moves the app bar up by its full height, and expanding brings the offset back
        // to 0.
        assertEquals(-appBar.getHeight(), behavior.getTopAndBottomOffset());
        post(new Events.DealAppBarEvent().setExpand(true));
        assertEquals(0, behavior.getTopAndBottomOffset());

        // An off-shelf event for another game must not open a dialog; only game 101's own event
        // does.
        post(new Events.FavoriteOffEvent().setGameId(102).setState(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        post(new Events.FavoriteOffEvent().setGameId(101).setState(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏已下架，去看看其他游戏吧~", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(page.activity.isFinishing());
    }

    // Recycle result popups.
    @Test
    public void recycleResultPopups() {
        // The phone number of the signed-in user appears in the failure popup's text.
        SessionHelper.signIn(new UserInfo().setUin(5).setPhoneNum("138"));
        ViewGroup root = GameDetailPage.open(101).binding.rootLayout;
        // Each popup is appended to the root, so its index is the child count before the post, and
        // closing it removes it.
        int before = root.getChildCount();
        post(new Events.RecycleAccountEvent().setSuccess(true));
        assertEquals("回收成功", text(root.getChildAt(before), R.id.common_dialog_txt_1));
        root.getChildAt(before).findViewById(R.id.common_dialog_btn).performClick();
        assertEquals(before, root.getChildCount());
        post(new Events.RecycleAccountEvent().setSuccess(false));
        assertEquals("小号回收失败，请联系客服：138", text(root.getChildAt(before), R.id.common_dialog_txt_2));
    }

    private static void touch(GameDetailPage page, int action, float y) {
        // x is fixed at 100 so that only y changes across the drag.
        page.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    /**
     * Collects child classes in layout order, so the assertions check both which blocks are
     * present and their order.
     */
    private static List<Class<?>> classes(ViewGroup group) {
        List<Class<?>> classes = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            classes.add(group.getChildAt(i).getClass());
        }
        return classes;
    }
}
