package com.ll.llgame;

import static org.junit.Assert.assertNotNull;

import com.ll.llgame.module.main.view.activity.LLMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpens() {
        assertNotNull(Robolectric.buildActivity(LLMainActivity.class).setup().get());
    }
}
