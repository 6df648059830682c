/*
 * Checks two parts of the exchange module against the fake server. The first is the manager's
 * notices, which start as built-in defaults and are replaced by the server's non-empty values once
 * an init request is answered. The second is the recommend adapter, which maps each item's type to
 * a holder class. Data is set with TestServer.fill, and replies arrive only on TestServer.deliver,
 * so each assertion is placed before or after a delivery on purpose.
 */
package com.ll.llgame.module.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.ll.llgame.module.exchange.adapter.OfficialRecommendAdapter;
import com.ll.llgame.module.exchange.manager.ExchangeManager;
import com.ll.llgame.module.exchange.model.OfficialRecommendItem;
import com.ll.llgame.module.exchange.view.widget.holder.OfficialRecommendItemHolder;
import com.ll.llgame.module.exchange.view.widget.holder.OfficialRecommendMoreHolder;
import com.ll.llgame.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    @Test
    public void serverNoticesReplaceTheDefaultsWhenNotEmpty() {
        ExchangeManager manager = ExchangeManager.Companion.getInstance();
        // Before any request, the built-in buyer notice is returned.
        assertEquals("买家须知", manager.getBuyerNotice());
        // The reply sets the buyer and recycler notices and leaves the seller notice as an empty
        // string.
        TestServer.fill("exchange_notice { buyer_notice: \"先验号再付款\" seller_notice: \"\" recycler_notice: \"回收价以估价为准\" }");

        manager.requestExchangeInit();
        TestServer.deliver();
        assertEquals("先验号再付款", manager.getBuyerNotice());
        // seller_notice came back empty, so its default is kept rather than replaced.
        assertEquals("卖家须知", manager.getSellerNotice());
        assertEquals("回收价以估价为准", manager.getRecyclerNotice());
    }

    @Test
    public void adapterMakesAHolderPerItemType() {
        OfficialRecommendAdapter adapter = new OfficialRecommendAdapter(Arrays.asList(
                new OfficialRecommendItem(11001), new OfficialRecommendItem(11002)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(2, adapter.getItemCount());
        // A row's view type is the number its item was built with: 11002 for the second item.
        assertEquals(11002, adapter.getItemViewType(1));
        assertTrue(adapter.onCreateViewHolder(parent, 11001) instanceof OfficialRecommendItemHolder);
        assertTrue(adapter.onCreateViewHolder(parent, 11002) instanceof OfficialRecommendMoreHolder);
        // A view type with no holder gives null instead of throwing.
        assertNull(adapter.onCreateViewHolder(parent, 1));
        // A null item list counts as zero rows.
        assertEquals(0, new OfficialRecommendAdapter(null).getItemCount());
    }
}
