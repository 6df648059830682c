/*
 * Binds an existing sub-title view, a FrameLayout root holding one text view found by id. bind
 * throws naming that id when the text is absent. There is no inflate method.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ll.llgame.R;

public final class SubTitleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView subTitle;

  private SubTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.subTitle = subTitle;
  }

  @NonNull
  public static SubTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Once the text view is found, only the FrameLayout cast of the root can still fail.
      return new SubTitleBinding((FrameLayout) rootView, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
