package com.ll.llgame.module.main.view.widget.reservation;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.main.item.EmptyItem;

/**
 * The tip that closes the discover feed (holder_main_bottom_tips).
 */
public class MainBottomTipsViewHolder extends d_2<EmptyItem> {

    public MainBottomTipsViewHolder(View itemView) {
        super(itemView);
    }
}
