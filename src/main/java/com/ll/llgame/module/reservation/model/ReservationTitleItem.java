package com.ll.llgame.module.reservation.model;

import com.chad.library.a.a.c.c_2;

/**
 * A sub-title row. g returns 2, the view type ReservationAdapter maps to ReservationViewHolder.
 */
public final class ReservationTitleItem extends c_2 {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int g() {
        return 2;
    }
}
