/*
 * Holds typed references to the views of the channel recommend game list screen, found once by ID
 * so callers avoid repeated lookups. inflate creates the layout and passes it to bind; bind can
 * also wrap a layout that is already inflated. bind looks up each required ID in turn and stops at
 * the first one that is missing, throwing an exception that names it.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ll.llgame.R;

public final class ChannelRecommendGameListBinding {
  private final ConstraintLayout rootView;

  public final ImageView bannerImage;

  public final ImageView backgroundImage;

  public final TextView downloadAllButton;

  public final RecyclerView gameList;

  /**
   * Filled with the root view itself, not looked up by ID, so it is the same object that getRoot
   * returns.
   */
  public final ConstraintLayout container;

  public final TextView searchView;

  private ChannelRecommendGameListBinding(ConstraintLayout rootView,
      ImageView bannerImage, ImageView backgroundImage,
      TextView downloadAllButton, RecyclerView gameList,
      ConstraintLayout container, TextView searchView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.backgroundImage = backgroundImage;
    this.downloadAllButton = downloadAllButton;
    this.gameList = gameList;
    this.container = container;
    this.searchView = searchView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so layout params that depend on a parent are not
   * created for the root.
   */
  public static ChannelRecommendGameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChannelRecommendGameListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs; attaching is done by hand afterwards. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_channel_recommend_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChannelRecommendGameListBinding bind(View rootView) {
    // Holds the ID most recently looked up, so when a lookup fails the exception below names the
    // view that is missing.
    int id;
    missingId: {
      id = R.id.cr_banner;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.cr_bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cr_download_all_btn;
      TextView downloadAllButton = (TextView) rootView.findViewById(id);
      if (downloadAllButton == null) {
        break missingId;
      }

      id = R.id.cr_game_list;
      RecyclerView gameList = (RecyclerView) rootView.findViewById(id);
      if (gameList == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cr_search;
      TextView searchView = (TextView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new ChannelRecommendGameListBinding((ConstraintLayout) rootView, bannerImage,
          backgroundImage, downloadAllButton, gameList, container, searchView);
    }
    // getResourceName returns the full name in the form package:type/entry, which makes the
    // message point to one exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
