/*
 * Wraps a small reservation label layout, a FrameLayout holding one count text view. inflate
 * creates the layout and gives it to bind, which throws, naming the ID, if the count view is
 * missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;

public final class ReservationLabelBinding {
  private final FrameLayout rootView;

  public final TextView reservationCount;

  private ReservationLabelBinding(FrameLayout rootView, TextView reservationCount) {
    this.rootView = rootView;
    this.reservationCount = reservationCount;
  }

  public static ReservationLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the label's own root for bind; it is attached by hand
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reservation_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required view, any failure always names reservation_count.
   */
  public static ReservationLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.reservation_count;
      TextView reservationCount = (TextView) rootView.findViewById(id);
      if (reservationCount == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a FrameLayout throws a
      // ClassCastException.
      return new ReservationLabelBinding((FrameLayout) rootView, reservationCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
