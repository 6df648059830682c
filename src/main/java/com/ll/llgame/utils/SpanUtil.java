/*
 * Builds SpannableStrings that mark all of a text, or one range of it, in bold.
 */
package com.ll.llgame.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class SpanUtil {

    /**
     * Bolds the whole text, from 0 to its length.
     */
    public static SpannableString getBoldString(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with [start, end) in bold. */
    public static Spannable getBoldSpannable(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // The range must lie inside the text with start not past end, or setSpan throws; for
        // example ("Level 12", 6, 8) bolds "12".
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
