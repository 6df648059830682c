/*
 * A frame layout that inflates its own binding and shows a formatted reservation count. It hides
 * itself entirely when the count is zero or negative.
 */
package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.binding.ReservationLabelBinding;
import com.xxlib.utils.FileSizeUtils;

/**
 * 预约数量文本
 */

public final class ReservationLabel extends FrameLayout {

  private ReservationLabelBinding binding;

  public ReservationLabel(Context context, AttributeSet attrs) {
    super(context, attrs);
    ReservationLabelBinding labelBinding = ReservationLabelBinding
        .inflate(LayoutInflater.from(context), this, true);
    binding = labelBinding;
  }

  public final void setReservationCount(int count) {
    // A count of 0 or less sets GONE, so no empty or zero label takes up space.
    if (count > 0) {
      TextView textView = binding.reservationCount;
      textView.setText(FileSizeUtils.format(count, 1));
      setVisibility(View.VISIBLE);
    } else {
      setVisibility(View.GONE);
    }
  }
}
