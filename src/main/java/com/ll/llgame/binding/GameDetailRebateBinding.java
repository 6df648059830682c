/*
 * Wraps the rebate section of the game detail page: an apply button and an expandable text for the
 * rebate content, inside a FrameLayout root. inflate creates the layout and gives it to bind,
 * which throws at the first required ID that is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.ll.llgame.R;

public final class GameDetailRebateBinding {
  /**
   * Public, and no getRoot accessor is declared, so callers read the root from this field.
   */
  public final FrameLayout rootView;

  public final TextView applyRebates;

  public final ExpandableTextView rebatesContent;

  private GameDetailRebateBinding(FrameLayout rootView, TextView applyRebates,
      ExpandableTextView rebatesContent) {
    this.rootView = rootView;
    this.applyRebates = applyRebates;
    this.rebatesContent = rebatesContent;
  }

  public static GameDetailRebateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_detail_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, the error names the apply-rebates ID, because it is looked up
   * first.
   */
  public static GameDetailRebateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.game_detail_apply_rebates;
      TextView applyRebates = (TextView) rootView.findViewById(id);
      if (applyRebates == null) {
        break missingId;
      }

      id = R.id.game_detail_rebates_content;
      ExpandableTextView rebatesContent = (ExpandableTextView) rootView.findViewById(id);
      if (rebatesContent == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a FrameLayout throws a
      // ClassCastException.
      return new GameDetailRebateBinding((FrameLayout) rootView, applyRebates, rebatesContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
