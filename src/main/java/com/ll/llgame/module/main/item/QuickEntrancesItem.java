/*
 * Carries the entrance list for the quick entrance row. QuickEntrancesViewHolder iterates it to
 * make one cell per entry, so the list must be set, not null, before binding.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.ResponseProto;

import java.util.List;

/**
 * The quick entrances of the discover feed.
 */
public class QuickEntrancesItem extends c_2 {

    private List<ResponseProto.Entrance> entrances;

    public List<ResponseProto.Entrance> getEntrances() {
        return entrances;
    }

    public QuickEntrancesItem setEntrances(List<ResponseProto.Entrance> entrances) {
        this.entrances = entrances;
        return this;
    }

    @Override
    public int g() {
        return 1002;
    }
}
