package com.ll.llgame.module.exchange.view.widget.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "see more" row of the official recommend block.
 */
public class OfficialRecommendMoreHolder extends RecyclerView.ViewHolder {

    public OfficialRecommendMoreHolder(View itemView) {
        super(itemView);
    }
}
