/*
 * Builds one TextView chip in the FlowLayout for each category of the bound RecommendCategoryItem,
 * and rebuilds all chips on every bind. A chip's click calls ActivityLauncher.startCategory with
 * the id of the category that chip shows.
 */
package com.ll.llgame.module.main.view.widget.reservation;

import android.view.View;
import android.widget.TextView;

import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.module.main.item.RecommendCategoryItem;
import com.proto.data.GameProto;
import com.veltevio.basic_lib.widget.FlowLayout;
import com.xxlib.utils.DensityUtils;

/**
 * The hot categories of the discover feed (holder_recommend_category), one chip each; a tap opens
 * the category.
 */
public class RecommendCategoryViewHolder extends d_2<RecommendCategoryItem> {

    private final FlowLayout layout;

    public RecommendCategoryViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.holder_recommend_category_layout);
    }

    @Override
    public void a(RecommendCategoryItem item) {
        super.a(item);
        // The holder is rebound with other items, so without this clear the chips from earlier
        // binds would stay in front of the new ones.
        layout.removeAllViews();
        int padding = DensityUtils.dp2px(mContext, 8);
        for (final GameProto.CategoryRef category : item.getData()) {
            TextView chip = new TextView(mContext);
            chip.setText(category.getName());
            chip.setTextColor(mContext.getResources().getColor(R.color.font_gray_666));
            // Vertical padding is half the horizontal padding by integer division: if dp2px turns
            // 8 dp into 21 px, the sides get 21 px and the top and bottom get 10 px.
            chip.setPadding(padding, padding / 2, padding, padding / 2);
            chip.setBackgroundResource(R.drawable.bg_search_game_tag);
            chip.setOnClickListener(v -> ActivityLauncher.startCategory(category.getId()));
            layout.addView(chip);
        }
    }
}
