package com.ll.llgame;

import android.app.Application;

/** The app's process: sets up what every screen shares before the first one opens. */
public class LLApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
