/*
 * Test helpers for the game detail screen. The open methods start the screen from an Intent,
 * either one built by ActivityLauncher.startGameDetail or one passed in, and run it to the resumed
 * state. The constructor records every page in OPEN so that closeAll can destroy those still
 * alive, sign out and clear statistics between tests. The static helpers read statistics, post
 * EventBus events and then run the main looper, read texts, or set a download button's state. The
 * instance helpers look up views under the page's binding.
 */
package com.ll.llgame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.binding.GameDetailBinding;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.veltevio.statistics.core.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import module.game_detail.GameDetailActivity;

/** Opens the game detail page by the Intent that ActivityLauncher.startGameDetail builds, and reads what it shows. */
public final class GameDetailPage {
    /** 101 has discount, reservation, gifts and screenshots; 102 none of them; 103 is at full price and wished for. */
    public static final String CATALOGUE = "game { soft { app_id: 101 base { app_name: 'Rich' pkg_name: 'com.rich' version_name: '1.2'"
            + " update_time: 1700000000 package_file { url: 'http://apk' size: 1048576 } thumbnail { url: 'http://icon' } subtitle: 'Rich!' }"
            + " discount { value: 0.8 renew_discount: 0.9 } reservation_info { count: 20 lottery_url: 'http://lottery' } gift_info { count: 3 }"
            + " comment_info { count: 5 } share { url: 'http://share' } try_play_count: 2 game_board_info { id: 9 rank: 3 }"
            + " voucher_info { count: 120 } exclusive_welfare: 'W' rebate_info { content: 'R' url: 'http://rebate' }"
            + " banner { url: 'http://banner' } score_info { score: 0.5 }"
            + " open_service_info { status: 1 new_flag: 1 new_service_name: 'S1' open_type: 1 time_type: 1 server_name: 'S1' } }"
            + " ex { screenshots { url: 'http://s/1' } screenshots { url: 'http://s/2' } news_info { count: 4 } } }"
            + " game { soft { app_id: 102 base { app_name: 'Plain' pkg_name: 'com.plain' } } board { id: 5 title: 'B' need_comment_count: 50 comment_count: 32 } }"
            + " game { soft { app_id: 103 base { app_name: 'Full' pkg_name: 'com.full' package_file { url: 'http://apk' } }"
            + " discount { value: 1 renew_discount: 1 } recycle_info { recycle_ratio: 0.15 } }"
            + " ex { reservation_info { status: 2 gift_content: 'G' url: 'http://gift' } } }";
    /**
     * Pages from every open call, kept so that closeAll can reach those a test left running.
     */
    private static final List<GameDetailPage> OPEN = new ArrayList<>();

    public final ActivityController<GameDetailActivity> controller;
    public final GameDetailActivity activity;
    public final GameDetailBinding binding;

    /**
     * setup() runs create, start and resume. deliver() then lets the detail request's answer
     * arrive, so callers see the loaded page or its status view.
     */
    private GameDetailPage(Intent intent) {
        controller = Robolectric.buildActivity(GameDetailActivity.class, intent).setup();
        activity = controller.get();
        // getBinding is a static accessor on the activity, and the tests reach the page's views
        // through this binding.
        binding = GameDetailActivity.getBinding(activity);
        OPEN.add(this);
        TestServer.deliver();
    }

    public static GameDetailPage open(long id) {
        // Empty names and tab -1 are passed, the same values the tests use when they ask for no
        // particular name or tab.
        return open(id, "", "", -1);
    }

    public static GameDetailPage open(long id, String appName, String pkgName, int tab) {
        // startGameDetail only records the Intent, and started() then takes it back out for the
        // constructor.
        ActivityLauncher.startGameDetail(RuntimeEnvironment.getApplication(), appName, pkgName, id, tab);
        return new GameDetailPage(started());
    }

    public static GameDetailPage open(Intent intent) {
        return new GameDetailPage(intent);
    }

    /** Destroys the pages a test opened, so that none hears the next test's events; signs out. */
    public static void closeAll() {
        for (GameDetailPage page : OPEN) {
            // Pages a test already destroyed are skipped so their controller is not driven past
            // destroy a second time.
            if (!page.activity.isDestroyed()) {
                // Pause, stop and destroy follow the activity lifecycle order, so the activity's
                // teardown code runs as it would on a device.
                page.controller.pause().stop().destroy();
            }
        }
        OPEN.clear();
        TestServer.signOut();
        StatisticsManager.getInstance().getEvents().clear();
    }

    public static Intent started() {
        // Reads and removes the next Intent the application started, so two calls return two
        // different Intents or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The fields of the last statistics event of this id, or null. */
    public static Map<String, String> stat(int id) {
        Map<String, String> fields = null;
        for (StatisticsManager.Event event : StatisticsManager.getInstance().getEvents()) {
            // The loop keeps overwriting, so the last match wins. With events 1009, 1705(a) and
            // 1705(b), stat(1705) returns b's fields.
            fields = event.id == id ? event.fields : fields;
        }
        return fields;
    }

    public static void post(Object event) {
        // Posting alone does not run main-thread subscribers under Robolectric's paused looper, so
        // deliver() runs them before the caller checks the page.
        EventBus.getDefault().post(event);
        TestServer.deliver();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Puts the download button in a state, as the download library would. */
    public static void downloadState(DownloadProgressBar bar, int state) throws ReflectiveOperationException {
        // Writes the private int field named state through reflection, and this throws
        // NoSuchFieldException if the field is renamed.
        java.lang.reflect.Field field = DownloadProgressBar.class.getDeclaredField("state");
        field.setAccessible(true);
        field.setInt(bar, state);
    }

    /** The first view of this class on the page, or null. */
    public <T extends View> T find(Class<T> type) {
        // Searches depth first from the binding's root, so the first match in child order is
        // returned.
        return ListRows.find(binding.getRootView(), type);
    }

    /** The status view over the content (loading, retry). */
    public TextView statusView() {
        ViewGroup layout = binding.gameDetailCoordinatorLayout;
        // The status view is taken as the last child of the coordinator layout, so adding a view
        // after it breaks this lookup.
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }
}
