/*
 * Keeps one static list of live activities, filled by the platform's lifecycle callbacks once init
 * registers this single instance. Creation appends, resume moves a listed activity to the end and
 * destruction removes it, so getCurrentActivity returns the most recently resumed or created
 * activity still alive. Activities created before init are never listed, since resume only moves
 * entries already there.
 */
package com.ll.llgame.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's live activities, oldest first; the last one is the current activity. */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application application;

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Running init again moves the callbacks to the new application and empties the list, so no
     * activity is reported twice and earlier ones are dropped.
     */
    public void init(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        ACTIVITIES.clear();
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public static boolean isInitialized() {
        return application != null;
    }

    /**
     * Returns the live list itself, so callers see later changes and anything they change alters
     * what getCurrentActivity returns.
     */
    public static List<Activity> getActivityList() {
        return ACTIVITIES;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ACTIVITIES.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the current one.
        if (ACTIVITIES.remove(activity)) {
            // Added back only when remove found it: list [A, B] with A resumed gives [B, A], while
            // an unlisted activity stays out.
            ACTIVITIES.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
