package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.HomeProto;

/**
 * Holds one banner by reference. d() and e() return true, f() returns false, and g() always
 * returns 3002.
 */
public class BannerItem extends c_2 {

    private HomeProto.Banner banner;

    public BannerItem setBanner(HomeProto.Banner banner) {
        this.banner = banner;
        return this;
    }

    public HomeProto.Banner getBanner() {
        return banner;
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
        return 3002;
    }
}
