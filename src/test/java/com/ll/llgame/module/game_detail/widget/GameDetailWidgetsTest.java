/*
 * Tests the game detail page's widgets under Robolectric against the catalogue that is loaded into
 * TestServer before each test. Pages are opened by game id through GameDetailPage, and tests
 * assert on rendered text, the last started intent and recorded stats, using the statically
 * imported text, started, stat and post helpers. Tear-down closes every page and resets shared
 * static state so one test's settings cannot reach the next. That state is the apk-tail package
 * name, the QQ group flag and the singleton price protection manager. One test also registers the
 * instance on the default EventBus to collect discount events.
 */
package com.ll.llgame.module.game_detail.widget;

import static com.ll.llgame.testing.GameDetailPage.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.common.util.FeatureFlags;
import com.ll.llgame.model.UserInfo;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.module.game_detail.manager.PriceProtectionManager;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.ll.llgame.module.game_detail.widget.openserver.*;
import com.ll.llgame.module.game_detail.widget.topdesc.DiscountView;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.PostedEvents;
import com.ll.llgame.testing.TestServer;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.prefs.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.ApkTailConstants;
import config.PageConstants;
import config.UrlConfig;
import module.game_detail.apktail.ApkTailGuideView;

@RunWith(RobolectricTestRunner.class)
public class GameDetailWidgetsTest {
    /**
     * Soft ids collected by onDiscount; it stays empty unless a test registers this instance on
     * the default bus, as only signedOutPriceOverlayAndEvents does.
     */
    private final List<Long> discounts = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.fill(CATALOGUE);
    }

    @After
    public void tearDown() {
        GameDetailPage.closeAll();
        // ApkTailConstants.apkTailPkgName and FeatureFlags.showQqGroup are static fields, so they
        // outlive the test that changed them and must be put back here.
        ApkTailConstants.apkTailPkgName = "";
        FeatureFlags.showQqGroup = false;
        // The price protection manager is reached through a singleton getInstance, so its state
        // would otherwise carry over. This is the same call signedInJoinsAndLeavesAContact makes
        // mid-test.
        PriceProtectionManager.Companion.getInstance().onLoginStateChanged(2);
    }

    /**
     * EventBus invokes this only while the instance is registered; the parameter type selects
     * GameDiscountEvent.
     */
    @Subscribe
    public void onDiscount(Events.GameDiscountEvent event) {
        discounts.add(event.getSoftId());
    }

    // Media, header, discount label, rank badge.
    @Test
    public void richHeader() {
        GameDetailPage page = GameDetailPage.open(101);
        // The banner URL is read from the first child of the first child of the media list.
        assertEquals("http://banner", ((CommonImageView) ((ViewGroup) page.find(GameDetailMediaList.class).getChildAt(0)).getChildAt(0)).getUrl());
        DiscountView header = page.find(DiscountView.class);
        assertEquals("Rich", text(header, R.id.game_detail_top_desc_title));
        assertEquals("1MB", text(header, R.id.game_detail_top_desc_apk_size_and_category));
        assertEquals("续充9折", text(header, R.id.tv_discount_other_recharge));
        // Tapping the ranking badge is expected to start a board page with board id 9 and to
        // record stat 1736.
        header.findViewById(R.id.game_detail_ranking).performClick();
        assertEquals(9L, started().getLongExtra(ActivityLauncher.INTENT_KEY_BOARD_ID, 0));
        assertNotNull(stat(1736));
    }

    // A reserved game shows its count; a wished one (the catalogue's status 3) its count and wish texts.
    @Test
    public void reservedAndWishedGamesShowTheirCounts() {
        // reserved_app_id marks game 101 as reserved for the signed-in user. Game 104 is added
        // with reservation status 3, the wish case.
        TestServer.fill(CATALOGUE + " reserved_app_id: 101"
                + " game { soft { app_id: 104 base { app_name: 'Wish' } reservation_info { count: 3456 status: 3 } } }");
        TestServer.signIn(5);
        DiscountView reserved = GameDetailPage.open(101).find(DiscountView.class);
        // The count view and the state view are concatenated, so "20" and "人已预约" are checked
        // together.
        assertEquals("20人已预约", text(reserved, R.id.game_detail_reservation_or_wish_count)
                + text(reserved, R.id.game_detail_reservation_or_wish_state));
        GameDetailPage wished = GameDetailPage.open(104);
        DiscountView header = wished.find(DiscountView.class);
        assertEquals("3456人想玩", text(header, R.id.game_detail_reservation_or_wish_count)
                + text(header, R.id.game_detail_reservation_or_wish_state));
        assertEquals("游戏即将上线，上线时会通知你", text(wished.find(WishTipsView.class), R.id.game_detail_wish_tips));
        // PostedEvents records what is posted in between. EventBus reports a subscriber that
        // throws by posting a SubscriberExceptionEvent, so a count of zero means no subscriber
        // threw while handling the join event for the wished game.
        PostedEvents posted = PostedEvents.start();
        post(new Events.HasJoinPriceProtectionEvent().setAppId(104));
        posted.stop();
        assertEquals(0, posted.count(SubscriberExceptionEvent.class));
    }

    // Body blocks and taps.
    @Test
    public void richBodyBlocks() {
        GameDetailPage page = GameDetailPage.open(101);
        // Only the prefix of the update line is compared; the text after the separator is not
        // checked.
        assertTrue(text(page.find(UpdateInfoView.class), R.id.tv_game_detail_update_info).startsWith("V1.2版本 · "));
        // The VoucherView's first child is the open-server cell and its second child is the
        // voucher cell; both are tapped below.
        VoucherView service = page.find(VoucherView.class);
        assertEquals("新服：S1", text(service.getChildAt(0), R.id.tv_game_detail_sub_module_sub_title));
        service.getChildAt(0).performClick();
        assertEquals(101L, started().getLongExtra(ActivityLauncher.INTENT_KEY_GAME_ID, 0));
        assertEquals("代金券(99+)", text(service.getChildAt(1), R.id.tv_game_detail_sub_module_title));
        assertEquals("抵扣之后再打折", text(service.getChildAt(1), R.id.tv_game_detail_sub_module_sub_title));
        service.getChildAt(1).performClick();
        assertEquals("com.rich", started().getStringExtra("KEY_INTENT_PKG_NAME"));
        assertNotNull(stat(1752));
        assertNotNull(stat(1786));
        page.find(LotteryView.class).performClick();
        assertWeb("http://lottery", 1787);

        // A RecyclerView creates no child views until it has been measured and laid out. Here it
        // gets an exact 1000px width, and the raw 300 passed as a spec decodes to an UNSPECIFIED
        // mode with size 300. Child 1 then exists to be tapped and should open the viewer at image
        // index 1.
        RecyclerView shots = page.find(ScreenshotView.class).findViewById(R.id.game_detail_screenshot_list);
        shots.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 300);
        shots.layout(0, 0, 1000, 300);
        shots.getChildAt(1).performClick();
        assertEquals(1, started().getIntExtra(ActivityLauncher.INTENT_KEY_IMAGE_INDEX, -1));
        assertEquals("W", ((com.veltevio.basic_lib.widget.ExpandableTextView) page.find(ExclusiveWelfareView.class)
                .findViewById(R.id.expandable_text_view_game_detail_exclusive_welfare)).getText().toString());
        page.find(GameDetailRebateView.class).getChildAt(0).performClick();
        assertWeb("http://rebate", 1726);

        // Game 105 carries only a rebate url, and for it the rebate block is expected to collapse
        // to zero height rather than become GONE.
        TestServer.fill("game { soft { app_id: 105 rebate_info { url: 'http://rebate' } } }");
        assertEquals(0, GameDetailPage.open(105).find(GameDetailRebateView.class).getLayoutParams().height);
    }

    // Report row, board, comment button.
    @Test
    public void reportAndBoard() {
        GameDetailPage page = GameDetailPage.open(102);
        ReportView report = page.find(ReportView.class);
        assertEquals("当前已是历史最低折扣", text(report, R.id.tv_holder_game_detail_report));
        report.performClick();
        assertEquals("Plain", started().getStringExtra(ActivityLauncher.INTENT_KEY_APP_NAME));
        assertNotNull(stat(1702));
        GameBoardView board = page.find(GameBoardView.class);
        // With comment_count 32 in the catalogue, the board says 18 more reviews are needed.
        assertEquals("本期还差18个点评即可入围", text(board, R.id.tv_game_detail_game_board_content));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, board.getLayoutParams().height);
        board.performClick();
        assertTrue(started().getComponent().getClassName().endsWith("GameBoardActivity"));
        board.findViewById(R.id.tv_game_Detail_game_board_play_list).performClick();
        assertEquals("B", started().getStringExtra(ActivityLauncher.INTENT_KEY_BOARD_NAME));
        page.find(ApkTailGuideView.class).findViewById(R.id.game_detail_comment).performClick();
        assertEquals(5L, started().getLongExtra(ActivityLauncher.INTENT_KEY_BOARD_ID, 0));
        assertNotNull(stat(1734));
        // The catalogue is refilled with 60 comments and rank 2 before the event is posted, so the
        // board reloaded by AddCommentSuccessEvent shows the rank line instead of the shortfall.
        TestServer.fill(CATALOGUE.replace("comment_count: 32", "comment_count: 60 rank: 2"));
        post(new Events.AddCommentSuccessEvent());
        assertEquals("本期最受欢迎游戏榜 ：NO.2", text(board, R.id.tv_game_detail_game_board_content));
    }

    // Bottom bar.
    @Test
    public void bottomBar() throws Exception {
        GameDetailPage page = GameDetailPage.open(103);
        ApkTailGuideView bottom = page.find(ApkTailGuideView.class);
        assertEquals("回收15%", text(bottom, R.id.game_detail_recycle));
        bottom.findViewById(R.id.game_detail_ask_for_advice).performClick();
        assertWeb(PageConstants.ASK_FOR_ADVICE_PAGE, 1725);
        DownloadProgressBar download = bottom.findViewById(R.id.download_progress_bar_game_detail);
        // downloadState puts the bar into the given state before the tap, so the tap follows that
        // state's branch and records stat 1718.
        downloadState(download, 2001);
        download.performClick();
        assertNotNull(stat(1718));
        downloadState(download, 2007);
        // Reloading the activity while the bar is in the second state is expected to record stat
        // 1770.
        page.activity.reload();
        assertNotNull(stat(1770));
        bottom.findViewById(R.id.game_detail_favorite).performClick();
        // The favourite is kept: the page opened again shows it on.
        assertTrue(GameDetailPage.open(103).find(ApkTailGuideView.class).findViewById(R.id.game_detail_favorite).isSelected());
        // A second tap on the same button turns the favourite off again; the stats for both
        // directions, 1778 and 1779, are then checked.
        bottom.findViewById(R.id.game_detail_favorite).performClick();
        assertNotNull(stat(1778));
        assertNotNull(stat(1779));

        // With the QQ group flag on, game 102 shows no download bar. Its group button is expected
        // to pass the group number as the message extra.
        FeatureFlags.showQqGroup = true;
        bottom = GameDetailPage.open(102).find(ApkTailGuideView.class);
        assertEquals(View.GONE, bottom.findViewById(R.id.download_progress_bar_game_detail).getVisibility());
        bottom.findViewById(R.id.game_detail_connect_qq_group).performClick();
        assertEquals("12345678", started().getStringExtra(ActivityLauncher.INTENT_KEY_MESSAGE));
    }

    // With the start flag, the loaded page taps the download button, which starts the download.
    @Test
    public void startFlagStartsTheDownload() {
        // The launcher's own intent is captured through started() and then reopened with
        // INTENT_KEY_START. The page is therefore built exactly as the launcher would start it,
        // with the start flag added.
        ActivityLauncher.startGameDetail(RuntimeEnvironment.getApplication(), "", "", 102, -1);
        GameDetailPage page = GameDetailPage.open(started().putExtra(BaseGameDetailActivity.INTENT_KEY_START, true));
        DownloadProgressBar download = page.find(DownloadProgressBar.class);
        assertEquals(DownloadProgressBar.STATE_DOWNLOADING, download.getState());
        assertEquals("com.plain", stat(1717).get("pkgName"));
    }

    // Wish tips, preorder gift; the apk-tail guide instead of the price overlay.
    @Test
    public void wishedGameWithTheApkTailGuide() {
        // Setting the apk-tail package to com.full makes opening game 103 show the guide dialog,
        // mentioning 15%, while the price overlay stays hidden.
        ApkTailConstants.apkTailPkgName = "com.full";
        GameDetailPage page = GameDetailPage.open(103);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("15%"));
        assertEquals(View.GONE, page.find(GameDetailPriceProtectedView.class).getVisibility());
        // Confirming the dialog is expected to persist both the shown flag and the package name in
        // prefs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(PrefsHelper.getBoolean("KEY_HAS_SHOW_GUIDE_DOWNLOAD_BY_APK_TAIL_PKG", false));
        assertEquals("com.full", PrefsHelper.getString("KEY_APK_TAIL_LAST_TIME_PKG_NAME"));
        assertEquals("想玩的人越多，游戏越快上线", text(page.find(WishTipsView.class), R.id.game_detail_wish_tips));
        assertNotNull(stat(1782));
        page.find(PreorderGiftView.class).getChildAt(1).performClick();
        assertWeb("http://gift", 1783);
    }

    // Signed out, a sign-in that the overlay started hides it.
    @Test
    public void signInFromTheOverlayHidesIt() {
        View overlay = GameDetailPage.open(103).find(GameDetailPriceProtectedView.class);
        // The overlay's positive button starts a sign-in while signed out. The sign-in that
        // follows is expected to hide the overlay.
        overlay.findViewById(R.id.price_protect_dialog_pos_btn).performClick();
        SessionHelper.signIn(new UserInfo().setUin(5));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    // Price overlay, signed in; shown once.
    @Test
    public void signedInJoinsAndLeavesAContact() {
        // A signed-in user with a phone number, which is expected to prefill the contact field.
        SessionHelper.signIn(new UserInfo().setUin(5).setPhoneNum("138"));
        View overlay = GameDetailPage.open(103).find(GameDetailPriceProtectedView.class);
        assertTrue(PriceProtectionManager.Companion.getInstance().isProtectedGame(103));
        assertEquals("已为《Full》开启降价保护", text(overlay, R.id.price_protect_dialog_content));
        assertNotNull(stat(1021));
        EditText contact = overlay.findViewById(R.id.price_protect_dialog_contact);
        assertEquals("138", contact.getText().toString());
        overlay.findViewById(R.id.price_protect_dialog_rule).performClick();
        assertWeb(UrlConfig.Web.PRICE_PROTECT_RULE, 1024);
        ((CheckBox) overlay.findViewById(R.id.price_protect_dialog_check_box)).setChecked(true);
        // An empty contact is rejected with a toast at the click, before any response is
        // delivered.
        contact.setText("");
        overlay.findViewById(R.id.price_protect_dialog_pos_btn).performClick();
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        contact.setText("qq:1");
        overlay.findViewById(R.id.price_protect_dialog_pos_btn).performClick();
        // Delivers the join response. The overlay then hides, the contact is saved in prefs and
        // stat 1022 carries state "1" from the checked box.
        TestServer.deliver();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("qq:1", PrefsHelper.getString("KEY_OF_PRICE_PROTECTION_CONTACT"));
        assertEquals("1", stat(1022).get("state"));
        // After this login-state call, reopening game 103 still leaves the overlay hidden, so the
        // overlay is shown only once.
        PriceProtectionManager.Companion.getInstance().onLoginStateChanged(2);
        assertEquals(View.GONE, GameDetailPage.open(103).find(GameDetailPriceProtectedView.class).getVisibility());
    }

    // Price overlay signed out; protection icon and events.
    @Test
    public void signedOutPriceOverlayAndEvents() {
        GameDetailPage page = GameDetailPage.open(103);
        View overlay = page.find(GameDetailPriceProtectedView.class);
        assertEquals("登录后可为《Full》领取降价保护", text(overlay, R.id.price_protect_dialog_content));
        assertNotNull(stat(1015));
        ((CheckBox) overlay.findViewById(R.id.price_protect_dialog_check_box)).setChecked(true);
        // Signed out, the positive button opens the login page, and the checked box is recorded as
        // state "1" on stat 1017.
        overlay.findViewById(R.id.price_protect_dialog_pos_btn).performClick();
        assertTrue(started().getComponent().getClassName().endsWith("AccountLoginActivity"));
        assertEquals("1", stat(1017).get("state"));
        overlay.findViewById(R.id.popup_close_view).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertNotNull(stat(1016));
        DiscountView header = page.find(DiscountView.class);
        ImageView icon = header.findViewById(R.id.iv_discount_10);
        // The discount icon in the header reopens the closed overlay and records stat 1720.
        icon.performClick();
        assertNotNull(stat(1720));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.popup_close_view).performClick();
        // The overlay was just closed, yet it is expected to be visible after a
        // PriceProtectionUpdateEvent.
        post(new Events.PriceProtectionUpdateEvent());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        post(new Events.ShowPriceAnimationViewEvent());
        // The main looper is advanced by 300 ms so posted work has run before the tag is checked.
        // The tag should be visible with its text set and a positive pivot X.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView tag = header.findViewById(R.id.price_protection_animation_view);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("降价时通知我", tag.getText().toString());
        assertTrue(tag.getPivotX() > 0);

        // Once game 103 is marked protected, the join event for 103 is expected to swap the header
        // icon to the done drawable.
        PriceProtectionManager.Companion.getInstance().addProtectedGameId(103);
        post(new Events.HasJoinPriceProtectionEvent().setAppId(103));
        assertEquals(R.drawable.icon_price_protection_done, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The instance is registered only around this one post and unregistered right after. That
        // captures the single GameDiscountEvent, for soft id 103, and leaves no reference to this
        // instance on the default bus.
        EventBus.getDefault().register(this);
        post(new Events.PriceProtectionUpdateEvent());
        EventBus.getDefault().unregister(this);
        assertEquals(List.of(103L), discounts);
    }

    // Remind-me panel.
    @Test
    public void remindPanel() {
        // Signed in as uin 5 with a phone number, which prefills the panel's contact field.
        SessionHelper.signIn(new UserInfo().setUin(5).setPhoneNum("138"));
        GameDetailPage page = GameDetailPage.open(102);
        OpenServerRemindMeView panel = openRemindPanel(page);
        assertNotNull(stat(1749));
        EditText edit = panel.findViewById(R.id.open_server_remind_me_view_edit);
        assertEquals("138", edit.getText().toString());
        // The remind list's first entry is the Rich game, with server info, a discount mark and
        // its icon. The second entry hides its server info.
        View rich = ((ViewGroup) panel.findViewById(R.id.open_server_remind_me_view_game_list)).getChildAt(0);
        assertEquals("Rich!", text(rich, R.id.open_server_remind_me_game_item_name));
        assertTrue(text(rich, R.id.open_server_remind_me_game_item_server_info).startsWith("S1 "));
        assertEquals(View.VISIBLE, rich.findViewById(R.id.open_server_remind_me_game_item_discount).getVisibility());
        assertEquals("http://icon", ((CommonImageView) rich.findViewById(R.id.open_server_remind_me_game_item_icon)).getUrl());
        View full = ((ViewGroup) panel.findViewById(R.id.open_server_remind_me_view_game_list)).getChildAt(1);
        assertEquals(View.GONE, full.findViewById(R.id.open_server_remind_me_game_item_server_info).getVisibility());
        rich.performClick();
        assertEquals(101L, started().getLongExtra("INTENT_KEY_ID", 0));
        assertNotNull(stat(1767));
        // As with the overlay, an empty contact only raises a toast.
        edit.setText("");
        panel.findViewById(R.id.open_server_remind_me_view_submit_btn).performClick();
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("qq:1");
        panel.findViewById(R.id.open_server_remind_me_view_submit_btn).performClick();
        // After the submit response is delivered, the success view shows. The contact is saved
        // under a key suffixed with the signed-in uin, 5.
        TestServer.deliver();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.open_server_remind_me_view_success).getVisibility());
        assertEquals("qq:1", PrefsHelper.getString("KEY_OF_OPEN_SERVER_REMIND_ME_CONTACT_5"));
        assertNotNull(stat(1766));
        // Closing needs another delivered response before the panel is gone from the page, along
        // with stat 1769.
        panel.findViewById(R.id.open_server_remind_me_view_close).performClick();
        TestServer.deliver();
        assertNull(page.find(OpenServerRemindMeView.class));
        assertNotNull(stat(1769));
    }

    // Signed out, 1001 asks to log in.
    @Test
    public void signedOutReminderAsksToLogIn() {
        OpenServerRemindMeView panel = openRemindPanel(GameDetailPage.open(102));
        ((EditText) panel.findViewById(R.id.open_server_remind_me_view_edit)).setText("qq:1");
        panel.findViewById(R.id.open_server_remind_me_view_submit_btn).performClick();
        TestServer.deliver();
        assertEquals("登录已失效，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Expects the first voucher cell of the opened game to read 开服通知我. Tapping it and delivering
     * the response is what adds the OpenServerRemindMeView, which is returned, or null if none was
     * added.
     */
    private static OpenServerRemindMeView openRemindPanel(GameDetailPage page) {
        View cell = page.find(VoucherView.class).getChildAt(0);
        assertEquals("开服通知我", text(cell, R.id.tv_game_detail_sub_module_sub_title));
        cell.performClick();
        TestServer.deliver();
        return page.find(OpenServerRemindMeView.class);
    }

    /**
     * Checks that the last started intent carries the given URL in the web page's URL extra and
     * that the given stat was recorded.
     */
    private static void assertWeb(String url, int event) {
        assertEquals(url, started().getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        assertNotNull(stat(event));
    }
}
