/*
 * Holds the views of one withdraw item, its money and tag text views, under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind, which throws, naming the ID, at the
 * first required view that is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ll.llgame.R;

public final class WithdrawItemBinding {
  private final ConstraintLayout rootView;

  public final TextView money;

  public final TextView tag;

  private WithdrawItemBinding(ConstraintLayout rootView, TextView money, TextView tag) {
    this.rootView = rootView;
    this.money = money;
    this.tag = tag;
  }

  /**
   * Returns the view to add to a parent or list when inflate was called without attaching.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WithdrawItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the item root, which bind needs; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Money is looked up before tag, so if both are missing the error names the money ID.
   */
  public static WithdrawItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.withdraw_item_money;
      TextView money = (TextView) rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.withdraw_item_tag;
      TextView tag = (TextView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a ConstraintLayout throws a
      // ClassCastException.
      return new WithdrawItemBinding((ConstraintLayout) rootView, money, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
