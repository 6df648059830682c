/*
 * Rebuilds the entrance row on every bind, clearing old cells and adding one centered gray text
 * cell per entrance. Each cell has width 0 and weight 1, so all cells split the row width equally;
 * four entrances each take a quarter, for example.
 */
package com.ll.llgame.module.main.view.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.game.proto.ResponseProto;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.QuickEntrancesItem;

/**
 * The quick entrances of the discover feed (holder_quick_entrances), one cell each.
 */
public class QuickEntrancesViewHolder extends d_2<QuickEntrancesItem> {

    private final LinearLayout layout;

    public QuickEntrancesViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.holder_quick_entrances_layout);
    }

    @Override
    public void a(QuickEntrancesItem item) {
        super.a(item);
        // Without clearing first, a rebound or recycled row would keep the previous item's cells
        // next to the new ones.
        layout.removeAllViews();
        for (ResponseProto.Entrance entrance : item.getEntrances()) {
            TextView cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(mContext.getResources().getColor(R.color.font_gray_333));
            cell.setText(entrance.getName());
            layout.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
