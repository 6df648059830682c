// Stand-in for the xxlib utility library: formatting a point in time.
package com.xxlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private TimeUtils() {
    }

    /** A time in milliseconds. */
    public static String formatTime(String format, long timeMillis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** A time in seconds (callers cast server seconds to int). */
    public static String formatTime(String format, int timeSeconds) {
        return formatTime(format, timeSeconds * 1000L);
    }
}
