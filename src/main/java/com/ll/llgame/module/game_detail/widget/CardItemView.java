/*
 * Extends b_2 so that, after the superclass's own a(context) work, the inherited view b gets
 * full-size frame layout params with 15dp side margins, a 32.5dp bottom margin and the common card
 * background.
 */
package com.ll.llgame.module.game_detail.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.chad.library.a.a.d.b_2;
import com.chad.library.a.a.d.e_2;
import com.ll.llgame.R;
import com.xxlib.utils.AppUtils;
import com.xxlib.utils.DensityUtils;

public final class CardItemView extends b_2 {
  @Override
  public e_2 b(Context context) {
    return (e_2) a(context);
  }

  @Override
  public b_2 a(Context context) {
    super.a(context);
    // When b is null, the params and background are skipped and the same instance is still
    // returned.
    if (this.b != null) {
      FrameLayout.LayoutParams layoutParamsCard = new FrameLayout.LayoutParams(-1, -1);
      layoutParamsCard.leftMargin = DensityUtils
          .dp2px(AppUtils.getContext(), 15.0f);
      layoutParamsCard.rightMargin = DensityUtils
          .dp2px(AppUtils.getContext(), 15.0f);
      layoutParamsCard.bottomMargin = DensityUtils
          .dp2px(AppUtils.getContext(), 32.5f);
      this.b.setLayoutParams(layoutParamsCard);
      this.b.setBackgroundResource(R.drawable.bg_common_card);
    }
    return this;
  }


}
