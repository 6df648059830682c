package com.ll.llgame.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A settings row: its text, with the "go on" arrow its layout gives as the end drawable.
 */
public class TextIndicateView extends TextView {

    public TextIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
