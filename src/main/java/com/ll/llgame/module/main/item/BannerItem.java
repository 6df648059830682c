/*
 * Carries what a banner row needs: either a single HomeProto.Banner, or a list of BannerInfo
 * entries with start and end padding and a click listener. Each value is set through a chained
 * setter that returns this. Nothing here checks which form was filled, so both may be null or both
 * may be set at once.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

import com.chad.library.a.a.c.c_2;
import com.game.proto.BannerProto;
import com.game.proto.HomeProto;

import java.util.List;

/**
 * Holds one banner by reference, or the discover feed's banners with their padding and click
 * listener. d() and e() return true, f() returns false, and g() always returns 1001.
 */
public class BannerItem extends c_2 {

    private HomeProto.Banner banner;
    private List<BannerProto.BannerInfo> bannerData;
    /**
     * Both padding values default to 0 and are only stored here, with no unit applied by this
     * class.
     */
    private int paddingStart;
    private int paddingEnd;
    /**
     * Stored and returned unchanged; this class never invokes it.
     */
    private View.OnClickListener onClickListener;

    public BannerItem setBanner(HomeProto.Banner banner) {
        this.banner = banner;
        return this;
    }

    public HomeProto.Banner getBanner() {
        return banner;
    }

    public List<BannerProto.BannerInfo> getBannerData() {
        return bannerData;
    }

    public BannerItem setBannerData(List<BannerProto.BannerInfo> bannerData) {
        this.bannerData = bannerData;
        return this;
    }

    public int getPaddingStart() {
        return paddingStart;
    }

    public BannerItem setPaddingStart(int paddingStart) {
        this.paddingStart = paddingStart;
        return this;
    }

    public int getPaddingEnd() {
        return paddingEnd;
    }

    public BannerItem setPaddingEnd(int paddingEnd) {
        this.paddingEnd = paddingEnd;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public BannerItem setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        return 1001;
    }
}
