/*
 * Fills the base list screen's hooks for the reservation list: a title and empty text from string
 * resources, a ReservationTomorrowPresenter, and a spacing decoration.
 */
package com.ll.llgame.module.reservation.view.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.module.reservation.contract.ReservationContract;
import com.ll.llgame.module.reservation.presenter.ReservationTomorrowPresenter;
import com.xxlib.utils.DensityUtils;

public final class MyReservationGameList extends ReservationGameListBaseActivity {

    @Override
    protected String getTitleText() {
        String title = this.getString(R.string.reservation_my_game_title);
        return title;
    }

    @Override
    protected String getEmptyText() {
        String emptyText = this.getString(R.string.reservation_my_reservation_is_empty);
        return emptyText;
    }

    @Override
    protected ReservationContract.ReservationPresenter createPresenter() {
        return new ReservationTomorrowPresenter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new ReservationSpacingDecoration();
    }

    public final class ReservationSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DensityUtils.dp2px(MyReservationGameList.this, 10.0F);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dp2px(MyReservationGameList.this, 15.0F);
            }

        }
    }
}
