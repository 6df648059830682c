// Stand-in for the xxlib utility library: string formatting and HTML text.
package com.xxlib.utils;

import android.text.Html;
import android.text.Spanned;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
