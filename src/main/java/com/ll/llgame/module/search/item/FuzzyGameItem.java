package com.ll.llgame.module.search.item;

import com.proto.data.GameProto;

/**
 * A game suggested while the user types a search.
 */
public class FuzzyGameItem {

    private final GameProto.SoftData data;

    public FuzzyGameItem(GameProto.SoftData data) {
        this.data = data;
    }

    public GameProto.SoftData getData() {
        return data;
    }
}
