/*
 * Records events from the default EventBus: start() registers a new instance, onEvent stores each
 * delivered event, count() tallies those of a type, and stop() unregisters.
 */
package com.ll.llgame.testing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Keeps every event posted on the default EventBus between start() and stop(). */
public final class PostedEvents {
    private final List<Object> events = new ArrayList<>();

    public static PostedEvents start() {
        PostedEvents posted = new PostedEvents();
        EventBus.getDefault().register(posted);
        return posted;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public synchronized void onEvent(Object event) {
        events.add(event);
    }

    /**
     * Counts instances, so events of a subclass count under their parent type too.
     */
    public synchronized int count(Class<?> type) {
        int n = 0;
        for (Object event : events) {
            n += type.isInstance(event) ? 1 : 0;
        }
        return n;
    }
}
