/*
 * Fills TestServer with three games, has the presenter load page 1 with size 10, delivers, and
 * checks that both the view and the list callback receive two games, the view's first being app id
 * 2 and the list's second app id 3.
 */
package com.ll.llgame.module.channel_recommend.presenter;

import static org.junit.Assert.assertEquals;

import com.app.proto.net.ViewHost;
import com.chad.library.a.a.e_2;
import com.ll.llgame.module.channel_recommend.contract.RecommendContract;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.testing.TestServer;
import com.proto.data.GameProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendPresenterTest {
    private List<GameProto.SoftData> shown;
    private List<AppDownloadItem> rows;

    @Test
    public void pageOfGamesGoesToTheViewAndTheList() {
        TestServer.fill("game { soft { app_id: 1 } } game { soft { app_id: 2 } } game { soft { app_id: 3 } }");
        RecommendPresenter presenter = new RecommendPresenter();
        presenter.attachView(new RecommendContract.View() {
            @Override
            public ViewHost getViewHost() {
                // A ViewHost whose single method answers true.
                return () -> true;
            }

            @Override
            public void showGames(List<GameProto.SoftData> gameList) {
                shown = gameList;
            }
        });
        presenter.loadGames(1, 10, new e_2<AppDownloadItem>() {
            @Override
            public void a(List<AppDownloadItem> list) {
                rows = list;
            }

            // The error callback records nothing, so a failure leaves rows null and the size check
            // below throws.
            @Override
            public void a() {
            }
        });

        // The checks come after deliver, so the callbacks are read only once the filled reply has
        // been handed over.
        TestServer.deliver();
        assertEquals(2, shown.size());
        assertEquals(2, shown.get(0).getAppId());
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(1).getData().getAppId());
        assertEquals(20002, rows.get(1).g());
    }
}
