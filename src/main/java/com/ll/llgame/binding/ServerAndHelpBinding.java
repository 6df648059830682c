/*
 * Wraps the server-and-help screen's view tree, from the activity_server_and_help layout, in a
 * holder with public final fields for its required views. Inflation passes through bind, which
 * resolves seven ids in order and casts the root. The holder is returned only when all of them are
 * found. Otherwise the first missing id is reported by name in a NullPointerException.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class ServerAndHelpBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, and it is reachable only through
   * getRootView.
   */
  private final LinearLayout rootView;

  /**
   * Unlike rootContainer, this is a child found by its id, and it must be a RelativeLayout.
   */
  public final RelativeLayout contentLayout;

  /**
   * This is the same instance as rootView, exposed as a public field.
   */
  public final LinearLayout rootContainer;

  public final ConstraintLayout shadowView;

  public final TextView customServer;

  /**
   * Typed as plain View, so any view with this id passes the check.
   */
  public final View divider;

  public final ExpandableListView serverList;

  public final TextView feedback;

  public final GPGameTitleBar titleBar;

  private ServerAndHelpBinding(LinearLayout rootView, RelativeLayout contentLayout,
      LinearLayout rootContainer, ConstraintLayout shadowView, TextView customServer, View divider,
      ExpandableListView serverList, TextView feedback, GPGameTitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rootContainer = rootContainer;
    this.shadowView = shadowView;
    this.customServer = customServer;
    this.divider = divider;
    this.serverList = serverList;
    this.feedback = feedback;
    this.titleBar = titleBar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ServerAndHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ServerAndHelpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here; attaching is decided on the next line.
    View root = inflater.inflate(R.layout.activity_server_and_help, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the view is attached before bind, so
      // it stays attached even when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, and its tree must hold all seven ids, or this throws.
   */
  public static ServerAndHelpBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_content;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Because the cast follows the layout_content lookup, a wrongly typed root that lacks
      // layout_content reports the missing id instead of a ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_game_service_small_shadow_view;
      ConstraintLayout shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.server_and_help_custom_server;
      TextView customServer = rootView.findViewById(id);
      if (customServer == null) {
        break missingId;
      }

      id = R.id.server_and_help_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.server_and_help_expandable_list_view;
      ExpandableListView serverList = rootView.findViewById(id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.server_and_help_feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.server_and_help_title_bar;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups have returned non-null.
      return new ServerAndHelpBinding((LinearLayout) rootView, contentLayout, rootContainer,
          shadowView, customServer, divider, serverList, feedback, titleBar);
    }
    // For example, if the custom-server text is missing, id still holds
    // server_and_help_custom_server, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
