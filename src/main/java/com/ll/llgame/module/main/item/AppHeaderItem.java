/*
 * Plain holder for a module header's title, description and click listener. Every setter returns
 * this, so a header can be built in one chained expression; unset fields stay null.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

/**
 * The header of a recommend module: its title, description and the click on it.
 */
public class AppHeaderItem {

    private String title;
    private String desc;
    /**
     * Stored and handed back unchanged; this class never invokes it.
     */
    private View.OnClickListener onClickListener;

    public String getTitle() {
        return title;
    }

    public AppHeaderItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public AppHeaderItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public AppHeaderItem setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
