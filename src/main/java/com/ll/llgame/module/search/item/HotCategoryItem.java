/*
 * The constructor keeps the given list itself, and getCategories returns that same list, so any
 * change made to it shows through the item.
 */
package com.ll.llgame.module.search.item;

import com.proto.data.GameProto;

import java.util.List;

/**
 * The hot categories offered on the search page.
 */
public class HotCategoryItem {

    private final List<GameProto.CategoryRef> categories;

    public HotCategoryItem(List<GameProto.CategoryRef> categories) {
        this.categories = categories;
    }

    public List<GameProto.CategoryRef> getCategories() {
        return categories;
    }
}
