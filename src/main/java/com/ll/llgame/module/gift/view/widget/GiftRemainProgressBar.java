package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.game.proto.GiftProto;
import com.ll.llgame.module.common.event.Events;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A bar of the codes left out of all a gift's codes. */
public class GiftRemainProgressBar extends ProgressBar {
    private long giftId;

    public GiftRemainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        addOnAttachStateChangeListener(new EventBusAttachListener());
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        giftId = gift.getGiftId();
        setMax(Math.max(gift.getTotalCount(), gift.getRemainCount()));
        setProgress(gift.getRemainCount());
    }

    /** A claim of this gift elsewhere brings the gift as it now stands. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(Events.ButtonStatusChangeEvent event) {
        if (event.getGift().getGiftId() == giftId) {
            setGiftInfo(event.getGift());
        }
    }
}
