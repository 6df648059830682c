/*
 * Inflates or wraps the reservation entrance layout, a LinearLayout root with two FrameLayout
 * entries under the ids my_reservation and my_reward. The single-argument inflate delegates with
 * no parent, and the three-argument form defers to bind. bind finds both entries or throws naming
 * the first missing id. getRoot returns the top-level LinearLayout.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ll.llgame.R;

public final class ReservationEntranceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout reservation;

  @NonNull
  public final FrameLayout reward;

  private ReservationEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout reservation, @NonNull FrameLayout reward) {
    this.rootView = rootView;
    this.reservation = reservation;
    this.reward = reward;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the LinearLayout root itself for bind. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.holder_reservation_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationEntranceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The reservation entry is checked first. If both entries are missing, the message names
    // my_reservation, because the break skips the reward lookup.
    missingId: {
      id = R.id.my_reservation;
      FrameLayout reservation = rootView.findViewById(id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.my_reward;
      FrameLayout reward = rootView.findViewById(id);
      if (reward == null) {
        break missingId;
      }

      return new ReservationEntranceBinding((LinearLayout) rootView, reservation, reward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
