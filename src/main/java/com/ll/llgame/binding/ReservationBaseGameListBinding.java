/*
 * Binds the activity_reservation_base_game_list layout to a holder with a content layout, a
 * RecyclerView and a title bar. The inflate overloads create the tree, and bind resolves the two
 * child ids in order. bind throws with the name of the first id not found.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class ReservationBaseGameListBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, exposed as a public field rather than through the
   * getter.
   */
  public final LinearLayout contentLayout;

  public final RecyclerView gameList;

  public final GPGameTitleBar titleBar;

  private ReservationBaseGameListBinding(LinearLayout rootView, LinearLayout contentLayout,
      RecyclerView gameList, GPGameTitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.gameList = gameList;
    this.titleBar = titleBar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ReservationBaseGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReservationBaseGameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reservation_base_game_list, parent, false);
    // A true attachToParent needs a non-null parent; the view is added before bind, so it stays
    // added if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReservationBaseGameListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails with ClassCastException
      // before either lookup runs.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.reservation_base_game_list_recycler_view;
      RecyclerView gameList = rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.reservation_base_game_list_title_bar;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new ReservationBaseGameListBinding((LinearLayout) rootView, contentLayout, gameList,
          titleBar);
    }
    // For example, if the recycler view is missing, id holds its id, and the message names it
    // before the title bar is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
