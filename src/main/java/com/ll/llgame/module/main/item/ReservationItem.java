/*
 * Wraps one ReservationData record as a list entry. The field is public, so it can be read or
 * written directly as well as through the getter and the non-chaining setter. d() and e() return
 * true, f() returns false, and g() returns 1007.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.a.a.c.c_2;
import com.game.proto.ReservationProto;

public final class ReservationItem extends c_2 {

    public ReservationProto.ReservationData reservationData;

    public final ReservationProto.ReservationData getReservationData() {
        ReservationProto.ReservationData localReservationData = this.reservationData;
        return localReservationData;
    }

    public final void setReservationData(ReservationProto.ReservationData localReservationData) {
        this.reservationData = localReservationData;
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int g() {
        return 1007;
    }
}
