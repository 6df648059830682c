package com.ll.llgame.module.reservation.model;

import com.chad.library.a.a.c.c_2;

/**
 * The row shown when no game can be reserved. g returns 4, the view type ReservationAdapter maps to
 * NoReservationGameViewHolder.
 */
public final class ReservationEmptyItem extends c_2 {
    @Override
    public int g() {
        return 4;
    }
}
