/*
 * Inflates the common game row, binds AppDownloadItems parsed from text-format SoftData with a
 * style, and checks the texts, which labels and buttons are shown, the activities started on
 * clicks, and the statistics event of cancelling a favorite.
 */
package com.ll.llgame.module.common.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.TextFormat;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.AppDownloadItem;
import com.ll.llgame.view.activity.SimpleWebViewActivity;
import com.proto.data.GameProto;
import com.veltevio.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonGameViewHolderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final View row = LayoutInflater.from(app).inflate(R.layout.holder_common_game_list_item, null);
    /**
     * Fields are set per test instance, so each test starts with a new row and holder.
     */
    private final CommonGameViewHolder holder = new CommonGameViewHolder(row);
    private boolean itemClicked;

    @Test
    public void rowShowsTheGameAndOpensItsPage() throws Exception {
        // The reservation info shows the reservation label; with no discount, the discount label
        // stays hidden.
        bind("app_id: 8 base { app_name: \"三国志\" pkg_name: \"com.sg\" } categorys { name: \"策略\" }"
                + " reservation_info { status: 1 count: 12 }", 1);
        assertEquals("三国志", text(R.id.common_widget_game_list_item_name));
        assertEquals("策略", text(R.id.common_widget_game_list_item_info));
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_widget_game_list_item_reservation_label).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.common_widget_game_list_item_discount).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_widget_game_list_item_btn).getVisibility());

        // A row click both starts the detail page with the id and package and calls the item's own
        // click listener.
        row.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("module.game_detail.GameDetailActivity", detail.getComponent().getClassName());
        assertEquals(8, detail.getLongExtra("INTENT_KEY_ID", 0));
        assertEquals("com.sg", detail.getStringExtra("INTENT_KEY_PKG_NAME"));
        assertTrue(itemClicked);

        // An item built with null data; after passing it to the holder, a row click starts
        // nothing.
        holder.a(new AppDownloadItem(null));
        row.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webGameOpensItsPageAndFavouriteCanBeCancelled() throws Exception {
        // With app type 103 and a package file url, the web-game button is shown, and the discount
        // value 0.5 must read as the asserted text.
        bind("app_id: 9 base { app_name: \"小游戏\" app_type: 103 package_file { url: \"http://h5.test/g\" } }"
                + " discount { value: 0.5 }", 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_widget_game_list_item_h5_btn).getVisibility());
        assertEquals("5折", text(R.id.common_widget_game_list_item_discount));
        row.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.test/g", web.getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));
        // The web-game button opens the same url as the row.
        row.findViewById(R.id.common_widget_game_list_item_h5_btn).performClick();
        assertEquals("http://h5.test/g", shadowOf(app).getNextStartedActivity().getStringExtra(SimpleWebViewActivity.INTENT_KEY_URL));

        // Rebinding the same holder with style 2 must show cancel-favorite and hide the download
        // button.
        bind("app_id: 9 base { app_name: \"小游戏\" }", 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.common_widget_game_list_item_cancel_favorite).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.common_widget_game_list_item_btn).getVisibility());
        // Cleared so the first event is the one from the cancel click.
        StatisticsManager.getInstance().getEvents().clear();
        row.findViewById(R.id.common_widget_game_list_item_cancel_favorite).performClick();
        assertEquals(2176, StatisticsManager.getInstance().getEvents().get(0).id);
    }

    /**
     * Parses the text into SoftData, applies the style, and sets a click listener that flags
     * itemClicked.
     */
    private void bind(String soft, int style) throws Exception {
        holder.a(new AppDownloadItem(TextFormat.parse(soft, GameProto.SoftData.class)).setStyle(style)
                .setClickListener(v -> itemClicked = true));
    }

    private String text(int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
