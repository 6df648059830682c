package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.testing.TestServer;
import com.veltevio.statistics.core.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade tab ("交易"): a game's accounts for sale, with the sell and recycle entrances. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {
    private static final String GAME = "base { app_name: 'Star' pkg_name: 'com.star' } can_sell: true"
            + " recycle_info { recycle_ratio: 0.3 } discount { value: 1 renew_discount: 1 }";
    private static final String ACCOUNTS = Tabs.repeat("account { title: 'Account %d' price: %d }", 16);

    @Before
    public void setUp() {
        StatisticsManager.getInstance().getEvents().clear();
    }

    @Test
    public void listsAccountsUnderTheTitleWithSellAndRecycle() throws Exception {
        TestServer.fill("game { soft { app_id: 1 } " + ACCOUNTS + " }");
        TradeFragment tab = Tabs.open(new TradeFragment(), "app_id: 1 " + GAME);
        assertEquals("[小号交易, 卖号, 回收30%, Account 1, ¥1.00]", Tabs.texts(Tabs.list(tab)).subList(0, 5).toString());
        assertEquals("1746 {appName=Star, pkgName=com.star}", Tabs.lastStat());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_title).getVisibility());

        Tabs.tap(Tabs.list(tab), "卖号");
        assertPage("AccountForSaleActivity", 1, "1745 {appName=Star, pkgName=com.star}");
        Tabs.tap(Tabs.list(tab), "回收30%");
        assertPage("AccountForRecycleActivity", 1, "1747 {appName=Star, pkgName=com.star}");

        assertEquals(16, Tabs.list(tab).getAdapter().getItemCount());
        Tabs.scrollToEnd(tab);
        assertEquals(17, Tabs.list(tab).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrFailedListShowsTheTitleWithTheEntrances() throws Exception {
        TestServer.fill("game { soft { app_id: 2 } }");
        TradeFragment tab = Tabs.open(new TradeFragment(), "app_id: 2 " + GAME);
        View title = tab.getView().findViewById(R.id.no_data_title);
        assertEquals("[小号交易, 卖号, 回收30%]", Tabs.texts(title).toString());
        assertEquals("[暂时还没有商品哦~]", Tabs.texts(Tabs.list(tab)).toString());
        Tabs.tap(title, "卖号");
        assertPage("AccountForSaleActivity", 2, "1745 {appName=Star, pkgName=com.star}");

        tab = Tabs.open(new TradeFragment(), "app_id: 404 can_sell: true");
        assertEquals("[小号交易, 卖号]", Tabs.texts(tab.getView().findViewById(R.id.no_data_title)).toString());
    }

    @Test
    public void aChangedExchangeListReloads() throws Exception {
        TestServer.fill("game { soft { app_id: 2 } }");
        TradeFragment tab = Tabs.open(new TradeFragment(), "app_id: 2 " + GAME);
        TestServer.fill("game { soft { app_id: 2 } " + ACCOUNTS + " }");

        EventBus.getDefault().post(new Events.RefreshExchangeListEvent());
        TestServer.deliver();
        assertEquals("小号交易", Tabs.texts(Tabs.list(tab)).get(0));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.no_data_title).getVisibility());
    }

    private static void assertPage(String page, long gameId, String stat) {
        Intent started = Tabs.started();
        assertEquals("com.ll.llgame.module.exchange.view.activity." + page, started.getComponent().getClassName());
        assertEquals(gameId, started.getLongExtra("INTENT_KEY_GAME_ID", 0));
        assertEquals(stat, Tabs.lastStat());
    }
}
