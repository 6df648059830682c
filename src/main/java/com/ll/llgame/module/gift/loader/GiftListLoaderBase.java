package com.ll.llgame.module.gift.loader;

import com.chad.library.a.a.e_2;
import com.ll.llgame.module.gift.contract.GiftListContract;

/** Loads a list of the user's gifts a page at a time; a page starts after the last gift id shown (0 = first page). */
public abstract class GiftListLoaderBase {
    protected final GiftListContract.View listView;

    public GiftListLoaderBase(GiftListContract.View listView) {
        this.listView = listView;
    }

    public abstract void load(long lastId, int limit, e_2 listener);
}
