package com.ll.llgame.module.gift.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.game.proto.GiftProto;

/** The code the user claimed for a gift; hidden until one is claimed. */
public class GiftCodeTextView extends AppCompatTextView {
    private final GiftStatusFollower follower = new GiftStatusFollower(this, this::setGiftInfo);

    public GiftCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGiftInfo(GiftProto.Gift gift) {
        follower.follow(gift);
        setText("礼包码：" + gift.getCode());
        setVisibility(gift.hasCode() ? VISIBLE : GONE);
    }
}
