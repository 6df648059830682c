package com.ll.llgame.module.my_income.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ll.llgame.binding.WithdrawItemBinding;

/**
 * One amount tile of the withdraw screen: the amount and its tag.
 */
public class WithdrawItem extends FrameLayout {

    public WithdrawItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        WithdrawItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
