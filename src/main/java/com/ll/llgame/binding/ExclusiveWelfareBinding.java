/*
 * Wraps the exclusive welfare section of the game detail page: an expandable text view and its
 * title, inside a LinearLayout root. inflate builds the layout and passes it to bind, which checks
 * each required ID and throws as soon as one is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.ExpandableTextView;
import com.ll.llgame.R;

public final class ExclusiveWelfareBinding {
  private final LinearLayout rootView;

  public final ExpandableTextView expandableText;

  public final TextView title;

  private ExclusiveWelfareBinding(LinearLayout rootView,
      ExpandableTextView expandableText, TextView title) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.title = title;
  }

  /**
   * Only the three-argument form exists here, so callers must pass a parent, which may be null if
   * attachToParent is false.
   */
  public static ExclusiveWelfareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_detail_exclusive_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveWelfareBinding bind(View rootView) {
    int id;
    missingId: {
      // The expandable text is looked up first, so if both views are missing the error names this
      // ID.
      id = R.id.expandable_text_view_game_detail_exclusive_welfare;
      ExpandableTextView expandableText = (ExpandableTextView) rootView.findViewById(id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a LinearLayout throws a
      // ClassCastException.
      return new ExclusiveWelfareBinding((LinearLayout) rootView, expandableText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
