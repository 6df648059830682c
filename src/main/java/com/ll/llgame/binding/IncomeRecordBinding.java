/*
 * Binds an existing income record row view whose ConstraintLayout root holds an arrow image, an
 * icon and three text views. There is no inflate method. bind finds each child by id in order,
 * throws naming the first one that is absent, and otherwise returns an object whose public fields
 * point straight at the row's views.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;

public final class IncomeRecordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CommonImageView icon;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private IncomeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull CommonImageView icon, @NonNull TextView money, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.money = money;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static IncomeRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The arrow is looked up first and the title last. When several are missing, the one reported
    // is the earliest in this order, because a break skips all later lookups.
    missingId: {
      id = R.id.income_record_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.income_record_icon;
      CommonImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.income_record_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.income_record_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.income_record_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast. A layout whose top element is not a
      // ConstraintLayout fails here after all five children were found.
      return new IncomeRecordBinding((ConstraintLayout) rootView, arrow, icon, money, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
