/*
 * Holds the views of the game detail page's bottom bar, with its advice, download, comment, group,
 * favourite and recycle controls, under a LinearLayout root. inflate builds the layout and gives
 * it to bind, and bind also works on a layout that is already inflated. bind checks each required
 * ID in order and throws at the first one that is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.favorite.view.FavoriteBtn;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

public final class GameDetailBottomBinding {
  private final LinearLayout rootView;

  public final TextView askForAdvice;

  public final DownloadProgressBar downloadProgressBar;

  public final TextView comment;

  public final TextView connectQqGroup;

  public final FavoriteBtn favoriteButton;

  /**
   * Filled from the constructor parameter recycleButton, which bind looks up under
   * game_detail_recycle.
   */
  public final TextView gameDetailRecycle;

  private GameDetailBottomBinding(LinearLayout rootView, TextView askForAdvice,
      DownloadProgressBar downloadProgressBar, TextView comment,
      TextView connectQqGroup, FavoriteBtn favoriteButton,
      TextView recycleButton) {
    this.rootView = rootView;
    this.askForAdvice = askForAdvice;
    this.downloadProgressBar = downloadProgressBar;
    this.comment = comment;
    this.connectQqGroup = connectQqGroup;
    this.favoriteButton = favoriteButton;
    this.gameDetailRecycle = recycleButton;
  }

  /**
   * Only this three-argument form exists here; parent may be null only if attachToParent is false.
   */
  public static GameDetailBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tracks the current lookup's ID so that a failed lookup reports that view's name and not an
   * earlier one.
   */
  public static GameDetailBottomBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.game_detail_ask_for_advice;
      TextView askForAdvice = (TextView) rootView.findViewById(id);
      if (askForAdvice == null) {
        break missingId;
      }

      // The cast requires the layout to declare this ID as a DownloadProgressBar, or a subclass of
      // it; any other view type throws a ClassCastException.
      id = R.id.download_progress_bar_game_detail;
      DownloadProgressBar downloadProgressBar = (DownloadProgressBar) rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.game_detail_comment;
      TextView comment = (TextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.game_detail_connect_qq_group;
      TextView connectQqGroup = (TextView) rootView.findViewById(id);
      if (connectQqGroup == null) {
        break missingId;
      }

      id = R.id.game_detail_favorite;
      FavoriteBtn favoriteButton = (FavoriteBtn) rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.game_detail_recycle;
      TextView recycleButton = (TextView) rootView.findViewById(id);
      if (recycleButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root cast still throws if the layout's root
      // is not a LinearLayout.
      return new GameDetailBottomBinding((LinearLayout) rootView, askForAdvice, downloadProgressBar, comment,
          connectQqGroup, favoriteButton, recycleButton);
    }
    // The message holds the full resource name, in the form package:type/entry, of the first ID
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
