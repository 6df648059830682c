/*
 * Groups a header, a list of AppItemModel entries and a list of AppActionItem entries into one
 * list entry, all held by reference through chained setters. d(), e() and f() return false, and
 * g() returns 1004.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;

import java.util.List;

public class MultiAppItem extends c_2 {

    private AppHeaderItem header;
    private List<AppItemModel> apps;
    private List<AppActionItem> actions;
    private int type;

    public AppHeaderItem getHeader() {
        return header;
    }

    public MultiAppItem setHeader(AppHeaderItem header) {
        this.header = header;
        return this;
    }

    public List<AppItemModel> getApps() {
        return apps;
    }

    public MultiAppItem setApps(List<AppItemModel> apps) {
        this.apps = apps;
        return this;
    }

    public List<AppActionItem> getActions() {
        return actions;
    }

    public MultiAppItem setActions(List<AppActionItem> actions) {
        this.actions = actions;
        return this;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        return 1004;
    }
}
