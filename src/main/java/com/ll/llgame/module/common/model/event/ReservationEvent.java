package com.ll.llgame.module.common.model.event;

/** A reservation change for the "all reservations" list: 1000 reloads it, 1001 drops the game gameId. */
public class ReservationEvent {
    private final int eventType;
    private final long gameId;

    public ReservationEvent(int eventType, long gameId) {
        this.eventType = eventType;
        this.gameId = gameId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getGameId() {
        return gameId;
    }
}
