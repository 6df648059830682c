// Stand-in for the xxlib utility library: the application, its context and the activity in front.
package com.xxlib.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class AppUtils {
    private static Application application;
    private static Activity current;

    private AppUtils() {
    }

    /** The running application, asked of the framework each time (a test run may start a new one). */
    public static synchronized Application getApplication() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
        if (app != application) {
            application = app;
            current = null;
            app.registerActivityLifecycleCallbacks(new Tracker());
        }
        return app;
    }

    public static Context getContext() {
        return getApplication();
    }

    /** The activity resumed last and not yet destroyed, else the application. */
    public static Context getCurrentContext() {
        Application app = getApplication();
        return current != null ? current : app;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            current = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (current == activity) {
                current = null;
            }
        }
    }
}
