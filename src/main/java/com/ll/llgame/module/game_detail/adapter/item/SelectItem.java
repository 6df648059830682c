/*
 * Item for a selection row holding a title, a description, a SelectPopupWindow.SelectListener and
 * a map of counts keyed by string. g returns 24, which GameDetailAdapter maps to GameSelectHolder.
 */
package com.ll.llgame.module.game_detail.adapter.item;

import com.ll.llgame.module.game_detail.widget.SelectPopupWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * @note 选择数据
 */
public class SelectItem extends com.chad.library.a.a.c.c_2 {
    public static final int HOLDER_TYPE = 24;

    /*
    标题
     */
    private String title;
    /*
    描述
     */
    private String desc;
    /*
    选中信息
     */
    private SelectPopupWindow.SelectListener info;
    /**
     * Starts as an empty map, so getSelectedCounts gives a non-null map until a setter replaces
     * it.
     */
    private Map<String, Integer> itemsMap = new HashMap<>();

    public String getDesc() {
        return desc;
    }

    public SelectItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public SelectPopupWindow.SelectListener getSelectInfo() {
        return info;
    }

    public SelectItem setSelectInfo(SelectPopupWindow.SelectListener info) {
        this.info = info;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public SelectItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns the stored map itself, so changes the caller makes alter this item's counts.
     */
    public Map<String, Integer> getSelectedCounts() {
        return itemsMap;
    }

    /**
     * Keeps the given reference without copying it; passing null makes getSelectedCounts return
     * null.
     */
    public SelectItem setSelectedCounts(Map<String, Integer> counts) {
        this.itemsMap = counts;
        return this;
    }

    @Override
    public int g() {
        return HOLDER_TYPE;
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
}
