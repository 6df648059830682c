package com.ll.llgame.module.gift.view.widget;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

/** Keeps a view registered on the default EventBus while it is on screen. */
public class EventBusAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        EventBus.getDefault().register(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(v);
    }
}
