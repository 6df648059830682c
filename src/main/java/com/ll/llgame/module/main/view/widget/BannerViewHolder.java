/*
 * Rebuilds a row of banner images on every bind. It clears the layout, applies the item's start
 * and end padding, and adds one image per banner, sized to the screen width left after that
 * padding. Every image shares the item's single click listener, which tells the banners apart by
 * the tag map.
 */
package com.ll.llgame.module.main.view.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.a.a.d_2;
import com.game.proto.BannerProto;
import com.ll.llgame.R;
import com.ll.llgame.module.main.item.BannerItem;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The banners of the discover feed (holder_banner), side by side. Each banner's view carries
 * {title, index} as its tag for the item's click listener.
 */
public class BannerViewHolder extends d_2<BannerItem> {

    private final LinearLayout layout;

    public BannerViewHolder(View itemView) {
        super(itemView);
        layout = itemView.findViewById(R.id.holder_banner_layout);
    }

    @Override
    public void a(BannerItem item) {
        super.a(item);
        layout.setPaddingRelative(item.getPaddingStart(), 0, item.getPaddingEnd(), 0);
        layout.removeAllViews();
        List<BannerProto.BannerInfo> banners = item.getBannerData();
        // The screen width minus both paddings; for example, a 1080px screen with 30px on each
        // side leaves 1020px per image.
        int width = DensityUtils.getScreenWidth() - item.getPaddingStart() - item.getPaddingEnd();
        for (int i = 0; i < banners.size(); i++) {
            CommonImageView banner = new CommonImageView(mContext);
            banner.setScaleType(CommonImageView.ScaleType.CENTER_CROP);
            banner.setImage(banners.get(i).getImageUrl());
            banner.setContentDescription(banners.get(i).getTitle());
            Map<String, String> tag = new HashMap<>();
            tag.put("title", banners.get(i).getTitle());
            // The banner's position in the list, stored as a string because the map holds only
            // strings.
            tag.put("index", String.valueOf(i));
            banner.setTag(tag);
            banner.setOnClickListener(item.getOnClickListener());
            // Height is 9/20 of the width, multiplied before the integer division: 1020*9/20 =
            // 459px.
            layout.addView(banner, new LinearLayout.LayoutParams(width, width * 9 / 20));
        }
    }
}
