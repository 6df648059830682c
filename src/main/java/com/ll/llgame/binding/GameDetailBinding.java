/*
 * Builds a typed holder for the game-detail screen's view tree, either by inflating the
 * activity_game_detail layout or by wrapping a tree that already exists. Both inflate overloads
 * end in bind. bind looks up each required child once and stores it in a final public field, so
 * callers do not repeat findViewById calls. The holder is built only when every lookup succeeds;
 * otherwise bind throws, naming the first id it could not find. Instances share no state, and each
 * one holds views from exactly one tree.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.ViewPagerCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class GameDetailBinding {
  /**
   * This is the same object that was passed to bind, cast to RelativeLayout, and it is reachable
   * only through getRootView.
   */
  private final RelativeLayout rootView;

  public final TabIndicator detailTabIndicator;

  public final ViewPagerCompat detailViewPager;

  public final AppBarLayout gameDetailAppBarLayout;

  public final CollapsingToolbarLayout gameDetailCapLayout;

  public final LinearLayout gameDetailContentLayout;

  public final CoordinatorLayout gameDetailCoordinatorLayout;

  public final ImageView ivGameDetailFloatingTryPlay;

  public final LinearLayout layoutBottom;

  /**
   * This is the same instance as rootView, because bind passes the cast root for both arguments,
   * but unlike rootView it is public.
   */
  public final RelativeLayout rootLayout;

  public final GPGameTitleBar titleBar;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so every public field of
   * a built instance is non-null.
   */
  private GameDetailBinding(RelativeLayout rootView, TabIndicator detailTabIndicator,
      ViewPagerCompat detailViewPager, AppBarLayout gameDetailAppBarLayout,
      CollapsingToolbarLayout gameDetailCapLayout, LinearLayout gameDetailContentLayout,
      CoordinatorLayout gameDetailCoordinatorLayout, ImageView floatingTryPlayImage,
      LinearLayout layoutBottom, RelativeLayout rootLayout, GPGameTitleBar titleBar) {
    this.rootView = rootView;
    this.detailTabIndicator = detailTabIndicator;
    this.detailViewPager = detailViewPager;
    this.gameDetailAppBarLayout = gameDetailAppBarLayout;
    this.gameDetailCapLayout = gameDetailCapLayout;
    this.gameDetailContentLayout = gameDetailContentLayout;
    this.gameDetailCoordinatorLayout = gameDetailCoordinatorLayout;
    this.ivGameDetailFloatingTryPlay = floatingTryPlayImage;
    this.layoutBottom = layoutBottom;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  public static GameDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GameDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the next step.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; because the view is added before bind
      // runs, it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose tree holds every id checked below; a missing id ends
   * in NullPointerException, and a root of another type ends in ClassCastException.
   */
  public static GameDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_tab_indicator;
      TabIndicator detailTabIndicator = rootView.findViewById(id);
      if (detailTabIndicator == null) {
        break missingId;
      }

      id = R.id.detail_view_pager;
      ViewPagerCompat detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.game_detail_app_bar_layout;
      AppBarLayout gameDetailAppBarLayout = rootView.findViewById(id);
      if (gameDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.game_detail_cap_layout;
      CollapsingToolbarLayout gameDetailCapLayout = rootView.findViewById(id);
      if (gameDetailCapLayout == null) {
        break missingId;
      }

      id = R.id.game_detail_content_layout;
      LinearLayout gameDetailContentLayout = rootView.findViewById(id);
      if (gameDetailContentLayout == null) {
        break missingId;
      }

      id = R.id.game_detail_coordinator_layout;
      CoordinatorLayout gameDetailCoordinatorLayout = rootView.findViewById(id);
      if (gameDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_game_detail_floating_try_play;
      ImageView floatingTryPlayImage = rootView.findViewById(id);
      if (floatingTryPlayImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // This cast runs only after eight lookups succeed, so a root of the wrong type that holds
      // all those views fails here with ClassCastException instead of the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title_bar_game_detail;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // This line is reached only when none of the nine lookups broke out of the block.
      return new GameDetailBinding((RelativeLayout) rootView, detailTabIndicator, detailViewPager,
          gameDetailAppBarLayout, gameDetailCapLayout, gameDetailContentLayout,
          gameDetailCoordinatorLayout, floatingTryPlayImage, layoutBottom, rootLayout, titleBar);
    }
    // For example, if detail_tab_indicator is found but detail_view_pager is not, id still holds
    // the view pager's id, and getResourceName turns it into a name ending in id/detail_view_pager
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
