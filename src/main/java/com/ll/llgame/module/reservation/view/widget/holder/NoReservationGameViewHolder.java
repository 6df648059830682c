package com.ll.llgame.module.reservation.view.widget.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.reservation.model.ReservationEmptyItem;

/** The "no game to reserve" row; its layout holds the whole text. */
public class NoReservationGameViewHolder extends d_2<ReservationEmptyItem> {
    public NoReservationGameViewHolder(View itemView) {
        super(itemView);
    }
}
