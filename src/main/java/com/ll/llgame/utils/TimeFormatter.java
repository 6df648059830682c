/*
 * Turns epoch milliseconds into fixed-pattern strings using the device's default time zone and
 * Chinese locale conventions.
 */
package com.ll.llgame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats millisecond timestamps for the app's lists and pages. */
public class TimeFormatter {

    public static String formatDate(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    public static String formatDateTime(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    public static String formatTime(long ms) {
        // Gives the same output as formatDateTime.
        return format("yyyy-MM-dd HH:mm", ms);
    }

    public static String formatServerTime(long ms) {
        return format("MM-dd HH:mm", ms);
    }

    /** A new server's opening time. */
    public static String formatNewServerTime(long ms) {
        // Month and day are two-digit numbers each followed by a Chinese unit character, then
        // 24-hour time.
        return format("MM月dd日 HH:mm", ms);
    }

    private static String format(String pattern, long ms) {
        // A new SimpleDateFormat is built per call because instances are not thread-safe, so no
        // instance is shared between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }
}
