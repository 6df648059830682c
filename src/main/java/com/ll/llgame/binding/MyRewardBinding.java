/*
 * Binds an existing reward row view with a ConstraintLayout root, an icon and three text views.
 * There is no inflate method, so the caller supplies the inflated view. bind resolves each child
 * by id and either returns a fully populated binding or throws naming the first missing id.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;

public final class MyRewardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CommonImageView icon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private MyRewardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull CommonImageView icon, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static MyRewardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If the description view is absent, the block exits before the icon, time and title lookups,
    // so only the description id is reported.
    missingId: {
      id = R.id.my_reward_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.my_reward_icon;
      CommonImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.my_reward_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.my_reward_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only the cast of the root can still fail at this point, with ClassCastException for a
      // non-ConstraintLayout root.
      return new MyRewardBinding((ConstraintLayout) rootView, desc, icon, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
