/*
 * Fills the base list screen's hooks for the reward list: a ReservationCouponPresenter, a fixed
 * title and empty-state text, and the same spacing rule as the reservation list.
 */
package com.ll.llgame.module.reservation.view.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.module.reservation.contract.ReservationContract;
import com.ll.llgame.module.reservation.presenter.ReservationCouponPresenter;
import com.xxlib.utils.DensityUtils;

public final class MyRewardActivity extends ReservationGameListBaseActivity {


    @Override
    protected ReservationContract.ReservationPresenter createPresenter() {
        return new ReservationCouponPresenter(this);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RewardSpacingDecoration();
    }

    @Override
    protected String getTitleText() {
        // A literal string, unlike MyReservationGameList, which reads its texts from string
        // resources.
        return "我的奖品";
    }

    @Override
    protected String getEmptyText() {
        return "还没有获得奖品哦~";
    }

    public final class RewardSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = DensityUtils.dp2px(MyRewardActivity.this, 10.0F);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = DensityUtils.dp2px(MyRewardActivity.this, 15.0F);
            }

        }
    }
}
