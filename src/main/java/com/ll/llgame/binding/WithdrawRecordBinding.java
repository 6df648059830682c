/*
 * Binds an existing withdrawal record row view whose ConstraintLayout root holds an icon and four
 * text views. There is no inflate method. bind looks each child up by id in a fixed order and
 * returns a binding with all five set, or throws with the resource name of the first one missing.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;

public final class WithdrawRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private WithdrawRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CommonImageView icon,
      @NonNull TextView money, @NonNull TextView state, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.money = money;
    this.state = state;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static WithdrawRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order runs icon, money, state, time, title. For example, if the icon resolves but the
    // money view is absent, id still equals withdraw_record_money when the break runs, and the
    // message names it.
    missingId: {
      id = R.id.withdraw_record_icon;
      CommonImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.withdraw_record_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.withdraw_record_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.withdraw_record_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.withdraw_record_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here after all five lookups succeed.
      return new WithdrawRecordBinding((ConstraintLayout) rootView, icon, money, state, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
