/*
 * Creates the view holder for each row type in the main list. The method d receives the parent and
 * a numeric view type. Each case passes its own layout resource and the parent to a, then wraps
 * the result in a matching holder class. Types 1001 to 1007 and 20001 are accepted, and any other
 * type throws.
 */
package com.ll.llgame.module.main.view.adapter;

import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.main.view.widget.BannerViewHolder;
import com.ll.llgame.module.main.view.widget.ImportantGameViewHolder;
import com.ll.llgame.module.main.view.widget.QuickEntrancesViewHolder;
import com.ll.llgame.module.main.view.widget.TitleViewHolder;
import com.ll.llgame.module.main.view.widget.reservation.MainBottomTipsViewHolder;
import com.ll.llgame.module.main.view.widget.reservation.RecommendCategoryViewHolder;
import com.ll.llgame.module.main.view.widget.reservation.RecommendModuleViewHolder;
import com.ll.llgame.module.main.view.widget.reservation.ReservationViewHolder;

/**
 * Holders are created only here, so a new row type needs both a new case and a layout resource.
 */
public final class MainAdapter extends c_2<com.chad.library.a.a.c.c_2, d_2> {
    @Override
    protected d_2 d(ViewGroup viewGroup, int viewType) {
        d_2 holder;
        // For example, viewType 1004 builds a RecommendModuleViewHolder from
        // holder_recommend_module. 20001 stands apart from the 1001 to 1007 run and maps to
        // TitleViewHolder.
        switch (viewType) {
            case 1001:
                holder = new BannerViewHolder(a(R.layout.holder_banner, viewGroup));
                break;
            case 1002:
                holder = new QuickEntrancesViewHolder(a(R.layout.holder_quick_entrances, viewGroup));
                break;
            case 1003:
                holder = new ImportantGameViewHolder(a(R.layout.holder_important_game, viewGroup));
                break;
            case 1004:
                holder = new RecommendModuleViewHolder(a(R.layout.holder_recommend_module, viewGroup));
                break;
            case 1005:
                holder = new RecommendCategoryViewHolder(a(R.layout.holder_recommend_category, viewGroup));
                break;
            case 1006:
                holder = new MainBottomTipsViewHolder(a(R.layout.holder_main_bottom_tips, viewGroup));
                break;
            case 1007:
                holder = new ReservationViewHolder(a(R.layout.holder_reservation, viewGroup));
                break;
            case 20001:
                holder = new TitleViewHolder(a(R.layout.holder_title, viewGroup));
                break;
            // There is no fallback holder, so an unlisted type fails fast. For example, 42 throws
            // with the message "invalid view type:42".
            default:
                throw new IllegalStateException("invalid view type:".concat(String.valueOf(viewType)));
        }
        return holder;
    }
}
