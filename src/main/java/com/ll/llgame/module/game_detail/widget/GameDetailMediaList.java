/*
 * A horizontal scroll strip of the game's banner images, built in code around one inner
 * LinearLayout. setSoftData rebuilds the strip from scratch on each call, and setSoftDataEx does
 * nothing. getViewLayoutParams asks the parent for full width, content height and a 15dp gap
 * below.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.game.proto.FileProto;
import com.proto.data.GameProto;
import com.veltevio.basic_lib.widget.CommonImageView;
import com.xxlib.utils.DensityUtils;

/**
 * 游戏详情页顶部的媒体列表: a horizontal strip of the game's banner images, collapsed when it has none.
 */
public final class GameDetailMediaList extends HorizontalScrollView implements DetailWidgets.DetailItemView {
    /**
     * The scroll view's only child. HorizontalScrollView takes a single direct child, so every
     * image goes inside this layout instead.
     */
    private final LinearLayout mediaLayout;

    public GameDetailMediaList(Context context) {
        super(context);
        mediaLayout = new LinearLayout(context);
        addView(mediaLayout);
    }

    @Override
    public void setHost(DetailWidgets.HostProvider hostProvider) {
        DetailWidgets.DetailItemView.DetailItemViewHelper.setHost(this, hostProvider);
    }

    @Override
    public void setSoftData(GameProto.SoftData softData) {
        // Clears images from any earlier call, so that repeated calls don't stack duplicate
        // images.
        mediaLayout.removeAllViews();
        if (softData.getBannerCount() == 0) {
            // With no banners the strip collapses by zeroing the height of its existing layout
            // params, so params must already be assigned (the view added to a parent) when this
            // runs.
            getLayoutParams().height = 0;
            return;
        }
        for (FileProto.FileInfo media : softData.getBannerList()) {
            CommonImageView imageView = new CommonImageView(getContext());
            imageView.setImage(media.getUrl());
            // Each image is 240x135dp, a 16:9 box, with 15dp before it. Two images need
            // 2*(240+15)=510dp, so the strip scrolls once that passes the screen width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtils.dp2px(getContext(), 240), DensityUtils.dp2px(getContext(), 135));
            params.leftMargin = DensityUtils.dp2px(getContext(), 15);
            mediaLayout.addView(imageView, params);
        }
    }

    @Override
    public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ViewGroup.LayoutParams getViewLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dp2px(getContext(), 15);
        return params;
    }
}
