/*
 * Holds the category references for the hot category row. The list is kept as given through a
 * chained setter, and g returns 1005.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.proto.data.GameProto;

import java.util.List;

/**
 * The hot categories of the discover feed.
 */
public class RecommendCategoryItem extends c_2 {

    private List<GameProto.CategoryRef> data;

    public List<GameProto.CategoryRef> getData() {
        return data;
    }

    public RecommendCategoryItem setData(List<GameProto.CategoryRef> data) {
        this.data = data;
        return this;
    }

    @Override
    public int g() {
        return 1005;
    }
}
