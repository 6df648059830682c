package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ll.llgame.R;

import java.math.BigDecimal;

/**
 * The discount tag of a game: a rate of 0.35 shows as "3.5折".
 */
public class DiscountLabelView extends TextView {

    public DiscountLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDiscount(float discount) {
        String tenths = new BigDecimal(Float.toString(discount * 10)).setScale(1, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
        setText(getContext().getString(R.string.discount_label, tenths));
    }
}
