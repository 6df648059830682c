// Stand-in for the xxlib utility library: a short toast on the application context.
package com.xxlib.utils;

import android.widget.Toast;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Toast.makeText(AppUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppUtils.getContext().getText(resId));
    }
}
