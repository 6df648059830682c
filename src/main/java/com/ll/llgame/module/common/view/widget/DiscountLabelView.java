package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ll.llgame.module.common.utils.DiscountUtils;

/**
 * The discount tag of a game: a rate of 0.35 shows as "3.5折".
 */
public class DiscountLabelView extends TextView {

    public DiscountLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiscount(float discount) {
        setText(DiscountUtils.formatDiscount(discount));
    }
}
