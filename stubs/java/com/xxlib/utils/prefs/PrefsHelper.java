// Stand-in for the xxlib utility library: the app's one key/value store (SharedPreferences).
package com.xxlib.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.xxlib.utils.AppUtils;

public final class PrefsHelper {
    private static final String NAME = "xxlib_prefs";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
