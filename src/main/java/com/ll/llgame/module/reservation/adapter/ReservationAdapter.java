/*
 * Creates the row holders for the reservation and reward lists. The view type each list item
 * reports picks both a layout and a holder class, so an entity's type number must match a case
 * here.
 */
package com.ll.llgame.module.reservation.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c_2;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.CommonGameViewHolder;
import com.ll.llgame.module.main.view.widget.TitleViewHolder;
import com.ll.llgame.module.reservation.view.widget.holder.MyRewardViewHolder;
import com.ll.llgame.module.reservation.view.widget.holder.NoReservationGameViewHolder;
import com.ll.llgame.module.reservation.view.widget.holder.ReservationViewHolder;

public final class ReservationAdapter extends c_2<com.chad.library.a.a.c.c_2, com.chad.library.a.a.d_2<?>> {

    public static final Companion companion = new Companion();

    /**
     * Switches on viewType, passes the chosen layout and the parent to a, and wraps the returned
     * view in the matching holder. For example, a RewardEntity reports 3 and gets the my-reward
     * layout in a MyRewardViewHolder. Type 2 pairs the sub-title layout with
     * ReservationViewHolder.
     */
    @Override
    protected com.chad.library.a.a.d_2<?> d(ViewGroup parent, int viewType) {
        com.chad.library.a.a.d_2<?> viewHolder;
        switch (viewType) {
            case 2:
                View itemView = this.a(R.layout.holder_sub_title, parent);
                viewHolder = new ReservationViewHolder(itemView);
                break;
            case 3:
                itemView = this.a(R.layout.holder_my_reward, parent);
                viewHolder = new MyRewardViewHolder(itemView);
                break;
            case 4:
                itemView = this.a(R.layout.holder_no_reservation_game, parent);
                viewHolder = new NoReservationGameViewHolder(itemView);
                break;
            case 20001:
                itemView = this.a(R.layout.holder_title, parent);
                viewHolder = new TitleViewHolder(itemView);
                break;
            case 20002:
                itemView = this.a(R.layout.holder_common_game_list_item, parent);
                viewHolder = new CommonGameViewHolder(itemView);
                break;
            // A type with no case here throws instead of returning a null holder.
            default:
                throw new IllegalArgumentException("viewType is not defined");

        }
        return viewHolder;
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
