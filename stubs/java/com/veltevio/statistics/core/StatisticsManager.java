// Stand-in for the statistics library: each reported event is kept in memory (id and fields), nothing is sent.
package com.veltevio.statistics.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public ReportBuilder newEvent() {
        return new ReportBuilder();
    }

    /** Every event reported so far, oldest first (a test may clear it). */
    public List<Event> getEvents() {
        return events;
    }

    /** One reported event. */
    public static final class Event {
        public final int id;
        public final Map<String, String> fields;

        Event(int id, Map<String, String> fields) {
            this.id = id;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return id + " " + fields;
        }
    }

    public final class ReportBuilder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public ReportBuilder put(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public void report(int eventId) {
            events.add(new Event(eventId, fields));
        }
    }
}
