/*
 * Builds explicit Intents for the app's screens, each naming this app's package and a class name,
 * with the call's values as extras, and hands every one to a single start routine. Calls without a
 * Context let start fall back to the activity ActivityManager reports as current and then to its
 * Application, so ActivityManager.init has to run before any such call. Overloads fill in a
 * default and delegate, and the gift detail call adds its code extra only when one is given.
 */
package com.ll.llgame.base.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.module.game_detail.view.activity.BaseGameDetailActivity;
import com.proto.data.GameProto;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import java.util.ArrayList;

/**
 * Opens the app's pages by Intent. A page that this program does not hold is started by its class
 * name with the call's arguments as extras, and no further.
 */
public class ActivityLauncher {
    // Extras of the pages this program does not hold.
    public static final String INTENT_KEY_GAME_ID = "INTENT_KEY_GAME_ID";
    /**
     * An Intent carries these string values, not the constant names, so changing a value makes any
     * reader using the old string find nothing.
     */
    public static final String INTENT_KEY_SOURCE = "INTENT_KEY_SOURCE";
    public static final String INTENT_KEY_CATEGORY_ID = "INTENT_KEY_CATEGORY_ID";
    public static final String INTENT_KEY_BOARD_ID = "INTENT_KEY_BOARD_ID";
    public static final String INTENT_KEY_BOARD_NAME = "INTENT_KEY_BOARD_NAME";
    public static final String INTENT_KEY_APP_NAME = "INTENT_KEY_APP_NAME";
    public static final String INTENT_KEY_ICON_URL = "INTENT_KEY_ICON_URL";
    public static final String INTENT_KEY_IMAGE_URLS = "INTENT_KEY_IMAGE_URLS";
    public static final String INTENT_KEY_IMAGE_INDEX = "INTENT_KEY_IMAGE_INDEX";
    public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
    public static final String INTENT_KEY_KIND = "INTENT_KEY_KIND";
    public static final String INTENT_KEY_ARG = "INTENT_KEY_ARG";
    public static final String INTENT_KEY_MESSAGE = "INTENT_KEY_MESSAGE";
    public static final String INTENT_KEY_MESSAGE_TYPE = "INTENT_KEY_MESSAGE_TYPE";

    /**
     * page pairs this package with each call's class name and adds nothing to that name, so the
     * string passed to page is the whole component class name used.
     */
    private static final String PACKAGE = "com.ll.llgame";

    /**
     * The game detail page gets id, package name, app name and tab under the keys
     * BaseGameDetailActivity defines, one extra per argument.
     */
    public static void startGameDetail(Context context, String appName, String pkgName, long gameId, int tab) {
        start(context, page("module.game_detail.GameDetailActivity")
                .putExtra(BaseGameDetailActivity.INTENT_KEY_ID, gameId)
                .putExtra(BaseGameDetailActivity.INTENT_KEY_PKG_NAME, pkgName)
                .putExtra(BaseGameDetailActivity.INTENT_KEY_APP_NAME, appName)
                .putExtra(BaseGameDetailActivity.INTENT_KEY_TAB, tab));
    }

    /**
     * Delegates with tab -1, the value used whenever the caller names no tab.
     */
    public static void startGameDetail(Context context, String appName, String pkgName, long gameId) {
        startGameDetail(context, appName, pkgName, gameId, -1);
    }

    /**
     * Uses SimpleWebViewActivity's own class name and key constants, so a rename of that class or
     * its keys carries through here.
     */
    public static void startWebActivity(Context context, String title, String url) {
        start(context, page(SimpleWebViewActivity.class.getName())
                .putExtra(SimpleWebViewActivity.INTENT_KEY_TITLE, title)
                .putExtra(SimpleWebViewActivity.INTENT_KEY_URL, url));
    }

    public static void startWebActivity(Context context, String title, String url,
                                        boolean unused1, String unused2, boolean unused3) {
        startWebActivity(context, title, url);
    }

    /**
     * The null Context sends start to the current activity or, with none listed, the Application;
     * every other call below that passes null takes the same route.
     */
    public static void startMyVoucherActivity() {
        start(null, page("com.ll.llgame.module.voucher.view.activity.MyVoucherActivity"));
    }

    /**
     * The extras here use keys written inline rather than the INTENT_KEY constants, so the
     * receiving page must read these exact strings.
     */
    public static void openVoucher(String pkgName, String appName, long gameId) {
        start(null, page("com.ll.llgame.module.voucher.view.activity.GameVoucherActivity")
                .putExtra("KEY_INTENT_GAME_ID", gameId)
                .putExtra("KEY_INTENT_APP_NAME", appName)
                .putExtra("KEY_INTENT_PKG_NAME", pkgName));
    }

    public static void startRecharge(Context context) {
        start(context, page("module.pay.RechargeActivity"));
    }

    public static void startGiftDetail(Context context, long giftId, String giftCode) {
        // The gift id always goes on; the Intent is kept in a variable because the next extra is
        // optional.
        Intent intent = page("com.ll.llgame.module.gift.view.activity.GiftDetailActivity")
                .putExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_ID", giftId);
        // With a null giftCode the Intent carries no code extra at all, rather than one holding
        // null.
        if (giftCode != null) {
            intent.putExtra("INTENT_KEY_OF_GIFT_DETAIL_DATA_GIFT_CODE", giftCode);
        }
        start(context, intent);
    }

    public static void jumpToMyReservation() {
        start(null, page("com.ll.llgame.module.reservation.view.activity.MyReservationGameList"));
    }

    public static void jumpToReservationReward() {
        start(null, page("com.ll.llgame.module.reservation.view.activity.MyRewardActivity"));
    }

    // The pages below are not part of this program.

    public static void startLogin(Context context) {
        start(context, page("com.ll.llgame.module.account.view.activity.AccountLoginActivity"));
    }

    public static void startCustomerService(Activity activity, String source) {
        start(activity, page("com.ll.llgame.module.service.view.activity.CustomerServiceActivity")
                .putExtra(INTENT_KEY_SOURCE, source));
    }

    public static void jumpToTryPlay(long gameId) {
        start(null, page("com.ll.llgame.module.task.view.activity.TryPlayTaskActivity")
                .putExtra(INTENT_KEY_GAME_ID, gameId));
    }

    public static void startMyGift(Context context) {
        start(context, page("com.ll.llgame.module.gift.view.activity.MyGiftActivity"));
    }

    public static void startFeedback(Context context) {
        start(context, page("com.ll.llgame.module.feedback.view.activity.FeedbackActivity"));
    }

    public static void startSellAccount(long gameId) {
        start(null, page("com.ll.llgame.module.exchange.view.activity.AccountForSaleActivity")
                .putExtra(INTENT_KEY_GAME_ID, gameId));
    }

    public static void startRecycleAccount(long gameId) {
        start(null, page("com.ll.llgame.module.exchange.view.activity.AccountForRecycleActivity")
                .putExtra(INTENT_KEY_GAME_ID, gameId));
    }

    public static void startCategory(long categoryId) {
        start(null, page("com.ll.llgame.module.category.view.activity.CategoryActivity")
                .putExtra(INTENT_KEY_CATEGORY_ID, categoryId));
    }

    public static void startGameBoard() {
        start(null, page("com.ll.llgame.module.game_board.view.activity.GameBoardActivity"));
    }

    public static void startGameBoard(long boardId) {
        start(null, page("com.ll.llgame.module.game_board.view.activity.GameBoardActivity")
                .putExtra(INTENT_KEY_BOARD_ID, boardId));
    }

    public static void startBoardPlayList(long appId, long boardId, String boardName, String appName, String iconUrl) {
        start(null, page("com.ll.llgame.module.game_board.view.activity.GameBoardPlayListActivity")
                .putExtra(INTENT_KEY_GAME_ID, appId)
                .putExtra(INTENT_KEY_BOARD_ID, boardId)
                .putExtra(INTENT_KEY_BOARD_NAME, boardName)
                .putExtra(INTENT_KEY_APP_NAME, appName)
                .putExtra(INTENT_KEY_ICON_URL, iconUrl));
    }

    public static void startBillActivity(Activity activity) {
        start(activity, page("com.ll.llgame.module.bill.view.activity.BillActivity"));
    }

    public static void startWithdrawActivity(Context context) {
        start(context, page("com.ll.llgame.module.my_income.view.activity.WithdrawActivity"));
    }

    public static void startReportActivity(String gameName) {
        start(null, page("com.ll.llgame.module.report.view.activity.ReportActivity")
                .putExtra(INTENT_KEY_APP_NAME, gameName));
    }

    /**
     * The URLs go in as a string array list extra and the index as an int extra, under the two
     * image keys.
     */
    public static void startImageBrowser(Context context, ArrayList<String> urls, int index) {
        start(context, page("com.ll.llgame.module.image.view.activity.ImageBrowserActivity")
                .putStringArrayListExtra(INTENT_KEY_IMAGE_URLS, urls)
                .putExtra(INTENT_KEY_IMAGE_INDEX, index));
    }

    /**
     * Reads the app id and the base's app name while the Intent is built, so a null softData
     * throws NullPointerException before anything starts.
     */
    public static void openServiceDetail(Context context, GameProto.SoftData softData) {
        start(context, page("com.ll.llgame.module.open.view.activity.OpenServiceDetailActivity")
                .putExtra(INTENT_KEY_GAME_ID, softData.getAppId())
                .putExtra(INTENT_KEY_APP_NAME, softData.getBase().getAppName()));
    }

    /** A message's jump (action types 29 and 30): the page of that kind, with its title and argument. */
    public static void startMessageJump(String title, int kind, String arg) {
        start(null, page("com.ll.llgame.module.message.view.activity.MessageJumpActivity")
                .putExtra(INTENT_KEY_TITLE, title)
                .putExtra(INTENT_KEY_KIND, kind)
                .putExtra(INTENT_KEY_ARG, arg));
    }

    public static void startContactGroup(String message, int type) {
        start(null, page("com.ll.llgame.module.service.view.activity.ContactGroupActivity")
                .putExtra(INTENT_KEY_MESSAGE, message)
                .putExtra(INTENT_KEY_MESSAGE_TYPE, type));
    }

    /**
     * Every page Intent is explicit: setClassName fixes the component, so no Intent filter is
     * consulted when it starts.
     */
    private static Intent page(String className) {
        return new Intent().setClassName(PACKAGE, className);
    }

    /**
     * Example: with a null context, no listed activity and init done, context becomes the
     * Application, which is not an Activity, so the Intent gets FLAG_ACTIVITY_NEW_TASK before
     * startActivity.
     */
    private static void start(Context context, Intent intent) {
        // First fallback: the newest listed activity, so the page opens on top of it in its task.
        if (context == null) {
            context = ActivityManager.getInstance().getCurrentActivity();
        }
        // Still null when init never ran or no activity is listed and no application was set; with
        // no application either, startActivity below throws NullPointerException.
        if (context == null) {
            context = ActivityManager.getInstance().getApplication();
        }
        // The platform requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context starts an
        // activity; an Activity context starts it in its own task without the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
