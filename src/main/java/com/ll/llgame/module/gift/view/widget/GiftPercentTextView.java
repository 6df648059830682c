package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.proto.GiftProto;
import com.ll.llgame.module.common.event.Events;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** How much of a gift is left: a percentage of its codes, or the count when the total is unknown. */
public class GiftPercentTextView extends AppCompatTextView {
    private long giftId;

    public GiftPercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnAttachStateChangeListener(new EventBusAttachListener());
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        giftId = gift.getGiftId();
        if (gift.getTotalCount() > 0) {
            setText("剩余" + gift.getRemainCount() * 100 / gift.getTotalCount() + "%");
        } else {
            setText("剩余" + gift.getRemainCount() + "个");
        }
    }

    /** A claim of this gift elsewhere brings the gift as it now stands. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onButtonStatusChange(Events.ButtonStatusChangeEvent event) {
        if (event.getGift().getGiftId() == giftId) {
            setGiftInfo(event.getGift());
        }
    }
}
