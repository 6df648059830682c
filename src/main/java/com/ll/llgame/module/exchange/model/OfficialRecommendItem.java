package com.ll.llgame.module.exchange.model;

/**
 * A row of the official recommend block: 11001 a recommended item, 11002 the "see more" row.
 */
public class OfficialRecommendItem {

    private final int viewType;

    public OfficialRecommendItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
