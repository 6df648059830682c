package com.ll.llgame.module.search.item;

import java.util.List;

/**
 * Search keys offered on the search page; the type (500001 or 500002) tells the two lists apart.
 */
public class SearchKeyItem {

    private final int type;
    private final List<String> keys;

    public SearchKeyItem(int type, List<String> keys) {
        this.type = type;
        this.keys = keys;
    }

    public int getType() {
        return type;
    }

    public List<String> getKeys() {
        return keys;
    }
}
