/*
 * Puts a title item's text into the sub-title view. The binding looks up that view once, when the
 * holder is built, so each bind only sets the text.
 */
package com.ll.llgame.module.reservation.view.widget.holder;

import android.view.View;

import com.chad.library.a.a.d_2;
import com.ll.llgame.binding.SubTitleBinding;
import com.ll.llgame.module.reservation.model.ReservationTitleItem;

/** Shows a ReservationTitleItem in holder_sub_title. */
public class ReservationViewHolder extends d_2<ReservationTitleItem> {
    private final SubTitleBinding binding;

    public ReservationViewHolder(View itemView) {
        super(itemView);
        binding = SubTitleBinding.bind(itemView);
    }

    @Override
    public void a(ReservationTitleItem item) {
        super.a(item);
        binding.subTitle.setText(item.getTitle());
    }
}
