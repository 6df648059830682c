/*
 * Launches the main activity, then checks that the default EventBus reports one subscriber index
 * and has the network monitor registered.
 */
package com.ll.llgame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ll.llgame.common.network.NetworkStateMonitor;
import com.ll.llgame.module.main.view.activity.LLMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensAndSubscriberRegistersThroughIndex() {
        assertNotNull(Robolectric.buildActivity(LLMainActivity.class).setup().get());
        // The default bus carries the app's index, and the app's subscriber is registered on it.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));
        // isRegistered asks the same default bus, so the monitor singleton must have registered by
        // the end of the launcher's setup.
        assertTrue(EventBus.getDefault().isRegistered(NetworkStateMonitor.getInstance()));
    }
}
