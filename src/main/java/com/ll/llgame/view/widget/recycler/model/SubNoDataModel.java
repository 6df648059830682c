package com.ll.llgame.view.widget.recycler.model;

import com.ll.llgame.module.game_detail.adapter.model.NoMoreItem;

/** A list row that says the list has nothing to show; a tip row like the one under a list's end. */
public class SubNoDataModel extends NoMoreItem {
    public SubNoDataModel() {
        super("");
    }

    public SubNoDataModel setNoDataTips(String noDataTips) {
        text = noDataTips;
        return this;
    }
}
