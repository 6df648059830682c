package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.proto.GiftProto;
import com.ll.llgame.module.common.event.Events;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The code the user claimed for a gift; hidden until one is claimed. */
public class GiftCodeTextView extends AppCompatTextView {
    private long giftId;

    public GiftCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnAttachStateChangeListener(new EventBusAttachListener());
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        giftId = gift.getGiftId();
        setText("礼包码：" + gift.getCode());
        setVisibility(gift.hasCode() ? VISIBLE : GONE);
    }

    /** A claim of this gift elsewhere brings the gift as it now stands. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(Events.ButtonStatusChangeEvent event) {
        if (event.getGift().getGiftId() == giftId) {
            setGiftInfo(event.getGift());
        }
    }
}
