package com.ll.llgame.module.gift.view.widget;

import android.view.View;

import com.game.proto.GiftProto;
import com.ll.llgame.module.common.event.Events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps a gift widget on its gift's latest state while the widget is on screen: a claim posts
 * ButtonStatusChangeEvent with the gift as it now stands.
 */
public final class GiftStatusFollower implements View.OnAttachStateChangeListener {
    interface Target {
        void setGiftInfo(GiftProto.Gift gift);
    }

    private final Target target;
    private long giftId;

    GiftStatusFollower(View view, Target target) {
        this.target = target;
        view.addOnAttachStateChangeListener(this);
    }

    void follow(GiftProto.Gift gift) {
        giftId = gift.getGiftId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(Events.ButtonStatusChangeEvent event) {
        if (event.getGift().getGiftId() == giftId) {
            target.setGiftInfo(event.getGift());
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(this);
    }
}
