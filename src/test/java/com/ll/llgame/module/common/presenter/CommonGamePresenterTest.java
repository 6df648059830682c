/*
 * Fills TestServer with games in categories 7 and 8 plus a named hot category 7, then loads
 * category 7 through CommonGamePresenter. It checks that only game 1 comes back and that its row's
 * click and state changes record statistics events carrying the app name, package, the view's
 * title and the category name. A second case checks that a category with no games yields an empty
 * page, not an error.
 */
package com.ll.llgame.module.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.module.main.view.activity.LLMainActivity;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonGamePresenterTest {
    /**
     * JUnit makes a new instance for each test, so rows starts empty and failed starts false in
     * both tests.
     */
    private final List<AppDownloadItem> rows = new ArrayList<>();
    private boolean failed;

    @Test
    public void categoryGamesBecomeRowsThatReportTheirClicksAndStates() {
        TestServer.fill("game { soft { app_id: 1 base { app_name: \"剑侠\" pkg_name: \"com.jx\" } categorys { id: 7 } } }"
                + " game { soft { app_id: 2 categorys { id: 8 } } } hot_category { id: 7 name: \"武侠\" }");
        // the launcher's feed names the categories
        Robolectric.buildActivity(LLMainActivity.class).setup();
        // Deliver after launching, so the launcher's feed is handled before the category load
        // starts.
        TestServer.deliver();
        load(7);

        TestServer.deliver();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getData().getAppId());
        List<StatisticsManager.Event> events = StatisticsManager.getInstance().getEvents();
        // Cleared so only this row's events are counted.
        events.clear();
        rows.get(0).getClickListener().onClick(null);
        // One click and four state changes make five calls, yet four events are expected, so one
        // of them records nothing; the click gives 1540, followed by 1539, 1541 and 1542.
        for (int state : new int[] {2002, 2001, 2005, 2004}) {
            rows.get(0).getProgressListener().onStateChanged(state);
        }
        assertEquals(4, events.size());
        assertEquals(1540, events.get(0).id);
        assertEquals("剑侠", events.get(0).fields.get("appName"));
        assertEquals("com.jx", events.get(0).fields.get("pkgName"));
        // The title comes from the view's getTitle, not from the server data.
        assertEquals("角色扮演", events.get(0).fields.get("title"));
        assertEquals("武侠", events.get(0).fields.get("categoryName"));
        assertEquals(1539, events.get(1).id);
        assertEquals(1541, events.get(2).id);
        assertEquals(1542, events.get(3).id);
    }

    /**
     * Here the launcher is not started, and the only game is in category 8.
     */
    @Test
    public void emptyCategoryGivesAnEmptyPage() {
        TestServer.fill("game { soft { app_id: 2 categorys { id: 8 } } }");
        load(7);

        TestServer.deliver();
        assertTrue(rows.isEmpty());
        // An empty category must still answer through the list callback, never the error one.
        assertTrue(!failed);
    }

    private void load(long categoryId) {
        CommonGamePresenter presenter = new CommonGamePresenter();
        presenter.attachView(new CommonGameContract.View() {
            @Override
            public ViewHost getViewHost() {
                return () -> true;
            }

            @Override
            public String getTitle() {
                return "角色扮演";
            }
        });
        presenter.loadSoftList(categoryId, 0, 0, 0, new e_2<AppDownloadItem>() {
            @Override
            public void a(List<AppDownloadItem> list) {
                rows.addAll(list);
            }

            @Override
            public void a() {
                failed = true;
            }
        });
    }
}
