package com.ll.llgame.module.reservation.manager;

/**
 * Told when a reservation list loads: the rank list (its first page) or the tomorrow list (each
 * page). Nothing in this program acts on it.
 */
public final class ReservationTabManager {
    private static final ReservationTabManager INSTANCE = new ReservationTabManager();

    public static ReservationTabManager getInstance() {
        return INSTANCE;
    }

    private ReservationTabManager() {
    }

    public void onLoadRank() {
    }

    public void onLoadTomorrow() {
    }
}
