/*
 * Binds an existing activity row view that has a ConstraintLayout root with a time text and a
 * title text. There is no inflate method, so callers must already hold the inflated view. bind
 * looks both texts up by id, failing on the first one absent.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ll.llgame.R;

public final class HolderActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private HolderActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static HolderActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The time view is looked up before the title. If both are missing, only the time id appears
    // in the message, because the break skips the second lookup.
    missingId: {
      id = R.id.holder_activity_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.holder_activity_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HolderActivityBinding((ConstraintLayout) rootView, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
