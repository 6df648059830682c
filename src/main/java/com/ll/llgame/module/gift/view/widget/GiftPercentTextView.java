package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.proto.GiftProto;

/** How much of a gift is left: a percentage of its codes, or the count when the total is unknown. */
public class GiftPercentTextView extends AppCompatTextView {
    private final GiftStatusFollower follower = new GiftStatusFollower(this, this::setGiftInfo);

    public GiftPercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        follower.follow(gift);
        if (gift.getTotalCount() > 0) {
            setText("剩余" + gift.getRemainCount() * 100 / gift.getTotalCount() + "%");
        } else {
            setText("剩余" + gift.getRemainCount() + "个");
        }
    }
}
