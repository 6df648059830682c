/*
 * Reservation tip on the game detail page: a frame holding one text view whose text is chosen from
 * the reservation status in SoftDataEx, while SoftData is ignored.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.proto.data.GameProto;
import com.ll.llgame.R;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.DetailItemView;
import com.ll.llgame.module.game_detail.widget.DetailWidgets.HostProvider;
import com.xxlib.utils.DensityUtils;

/**
 * 游戏详情页预约提示view
 */
public final class WishTipsView extends FrameLayout implements DetailItemView {

  @Override
  public void setHost(HostProvider host) {
    DetailItemView.DetailItemViewHelper.setHost(this, host);
  }

  @Override
  public void setSoftData(GameProto.SoftData softData) {
  }

  /**
   * No null check is made here, so callers must pass a non-null SoftDataEx.
   */
  @Override
  public void setSoftDataEx(GameProto.SoftDataEx softDataEx) {
    // The factory picks this view by the SoftDataEx's reservation status, so the text reads it too.
    GameProto.ReservationInfo reservationInfo = softDataEx.getReservationInfo();
    // Status 2 shows the first tip string and status 3 the second; any other status leaves
    // whatever text the view already has.
    if(reservationInfo.getStatus() == 2){
      wishText.setText(R.string.game_detail_wish_tips1);
    }else if(reservationInfo.getStatus() == 3){
      wishText.setText(R.string.game_detail_wish_tips2);
    }
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  public ViewGroup.LayoutParams getViewLayoutParams() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.bottomMargin = DensityUtils.dp2px(getContext(), 10.0f);
    return params;
  }

  private TextView wishText;

  public WishTipsView(Context context) {
    super(context);
    LayoutInflater.from(context)
        .inflate(R.layout.game_detail_wish_tips, this);
    // wishText is looked up once, in the constructor; inflating with this as root makes the tip a
    // direct child of the frame.
    wishText = findViewById(R.id.game_detail_wish_tips);
  }
}
