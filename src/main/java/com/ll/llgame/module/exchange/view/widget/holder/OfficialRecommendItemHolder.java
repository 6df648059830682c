package com.ll.llgame.module.exchange.view.widget.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.module.exchange.model.OfficialRecommendItem;

/**
 * A recommended item of the official recommend block.
 */
public class OfficialRecommendItemHolder extends d_2<OfficialRecommendItem> {

    public OfficialRecommendItemHolder(View itemView) {
        super(itemView);
    }
}
