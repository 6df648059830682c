package com.ll.llgame.module.game_detail.adapter.item;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;

/**
 * One tab of the game detail page: its indicator entry and the count shown in its badge.
 */
public class GameDetailTabData {
    private TabIndicator.TabInfo tabInfo;
    private int count;

    public TabIndicator.TabInfo getTabInfo() {
        return tabInfo;
    }

    public GameDetailTabData setTabInfo(TabIndicator.TabInfo tabInfo) {
        this.tabInfo = tabInfo;
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
