// Stand-in for the xxlib utility library: measuring a view that is not laid out.
package com.xxlib.utils;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view's width when it may take all it wants. */
    public static int measureWidth(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredWidth();
    }
}
