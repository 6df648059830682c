package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.game.proto.GiftProto;

/** A bar of the codes left out of all a gift's codes. */
public class GiftRemainProgressBar extends ProgressBar {
    private final GiftStatusFollower follower = new GiftStatusFollower(this, this::setGiftInfo);

    public GiftRemainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        follower.follow(gift);
        setMax(Math.max(gift.getTotalCount(), gift.getRemainCount()));
        setProgress(gift.getRemainCount());
    }
}
