/*
 * Tests the game detail trade tab through the Tabs helpers, against responses queued in
 * TestServer. The cases cover a game with accounts, one with none, one whose request fails, and a
 * list reloaded over EventBus. Each test opens a page with Tabs.open, passing the game id and 4.
 * It then reads the list rows and the separate title view, taps the sell and recycle entrances,
 * and checks the launched page and the stat it records.
 */
package com.ll.llgame.module.game_detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.ll.llgame.module.common.event.Events;
import com.ll.llgame.testing.GameDetailPage;
import com.ll.llgame.testing.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade tab ("交易"): a game's accounts for sale, with the sell and recycle entrances. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {
    /**
     * A recycle_ratio of 0.3 is expected to render as the entrance text 回收30%; can_sell true is
     * what lets the sell entrance appear.
     */
    private static final String GAME = "base { app_name: 'Star' pkg_name: 'com.star' } can_sell: true"
            + " recycle_info { recycle_ratio: 0.3 } discount { value: 1 renew_discount: 1 }";
    /**
     * Sixteen account entries built from the template; the first is expected to render as "Account
     * 1 ¥1.00", so a price of 1 shows with two decimals.
     */
    private static final String ACCOUNTS = Tabs.repeat("account { title: 'Account %d' price: %d }", 16);

    @Test
    public void listsAccountsUnderTheTitleWithSellAndRecycle() {
        TestServer.fill("game { soft { app_id: 1 " + GAME + " } " + ACCOUNTS + " }");
        TradeFragment tab = Tabs.shown(Tabs.open(1, 4), TradeFragment.class);
        // When accounts exist, the header with both entrances is row 0 of the list itself, which
        // is why the standalone title view below is expected to be GONE.
        assertEquals("[小号交易 卖号 回收30%, Account 1 ¥1.00]", Tabs.rows(tab).subList(0, 2).toString());
        assertEquals("1746 {appName=Star, pkgName=com.star}", Tabs.lastStat());
        assertEquals(View.GONE, Tabs.title(tab).getVisibility());
        // Sixteen rows at first means the header plus fifteen accounts; delivering the next queued
        // response brings the total to seventeen, the header plus all sixteen accounts.
        assertEquals(16, Tabs.rows(tab).size());
        TestServer.deliver();
        assertEquals(17, Tabs.rows(tab).size());

        Tabs.tap(Tabs.list(tab), "卖号");
        assertPage("AccountForSaleActivity", 1, "1745 {appName=Star, pkgName=com.star}");
        Tabs.tap(Tabs.list(tab), "回收30%");
        assertPage("AccountForRecycleActivity", 1, "1747 {appName=Star, pkgName=com.star}");
    }

    @Test
    public void anEmptyOrFailedListShowsTheTitleWithTheEntrances() {
        TestServer.fill("game { soft { app_id: 2 " + GAME + " } } game { soft { app_id: 3 can_sell: true } }");
        TradeFragment tab = Tabs.shown(Tabs.open(2, 4), TradeFragment.class);
        // With no accounts the list holds only the empty-state row, and the entrances move to the
        // title view outside the list.
        assertEquals("[暂时还没有商品哦~]", Tabs.rows(tab).toString());
        assertEquals("1746 {appName=Star, pkgName=com.star}", Tabs.lastStat());
        assertNotNull(Tabs.find(Tabs.title(tab), "小号交易"));
        Tabs.tap(Tabs.title(tab), "卖号");
        assertPage("AccountForSaleActivity", 2, "1745 {appName=Star, pkgName=com.star}");
        Tabs.tap(Tabs.title(tab), "回收30%");
        // The recycle entrance launches with the same game id, 2, as the sell entrance.
        assertEquals(2, GameDetailPage.started().getLongExtra("INTENT_KEY_GAME_ID", 0));

        // Game 3 has no recycle_info, so its failed load still shows a tappable sell entrance but
        // no 回收30% view.
        tab = Tabs.shown(Tabs.openFailing(3, 4), TradeFragment.class);
        Tabs.tap(Tabs.title(tab), "卖号");
        assertNull(Tabs.find(Tabs.title(tab), "回收30%"));
    }

    @Test
    public void aChangedExchangeListReloads() {
        TestServer.fill("game { soft { app_id: 2 " + GAME + " } }");
        TradeFragment tab = Tabs.shown(Tabs.open(2, 4), TradeFragment.class);
        // The second fill happens before the event is posted, so the reload triggered by
        // RefreshExchangeListEvent picks up the accounts.
        TestServer.fill("game { soft { app_id: 2 " + GAME + " } " + ACCOUNTS + " }");

        EventBus.getDefault().post(new Events.RefreshExchangeListEvent());
        TestServer.deliver();
        assertEquals("小号交易 卖号 回收30%", Tabs.rows(tab).get(0));
        // Once the accounts arrive, the header moves back into the list and the title view hides.
        assertEquals(View.GONE, Tabs.title(tab).getVisibility());
    }

    /**
     * Checks the last started intent: the target class in the exchange activity package, the
     * INTENT_KEY_GAME_ID long extra (0 if absent), and the most recent stat string.
     */
    private static void assertPage(String page, long gameId, String stat) {
        Intent started = GameDetailPage.started();
        assertEquals("com.ll.llgame.module.exchange.view.activity." + page, started.getComponent().getClassName());
        assertEquals(gameId, started.getLongExtra("INTENT_KEY_GAME_ID", 0));
        assertEquals(stat, Tabs.lastStat());
    }
}
