package com.ll.llgame;

import android.app.Application;

import com.ll.llgame.base.helper.SessionHelper;
import com.ll.llgame.base.manager.ActivityManager;
import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.module.game_detail.manager.MyLikeManager;
import com.ll.llgame.module.game_detail.manager.PriceProtectionManager;
import com.veltevio.SubscriberIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** The app's process: sets up what every screen shares before the first one opens. */
public class LLApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException alreadyInstalled) {
            // A process that starts the app again (as a test run does) keeps the first bus.
        }
        ActivityManager.getInstance().init(this);
        SessionHelper.signInFromSetting();
        NetworkStateMonitor.getInstance().init(this);
        PriceProtectionManager.Companion.getInstance().register();
        MyLikeManager.getInstance().register();
    }
}
