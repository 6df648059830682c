/*
 * Holds typed references to the top description block of the base game detail page: icon, title,
 * ranking, reservation or wish count and state, size and category, price protection view and a
 * discount stub. inflate creates the layout and gives it to bind, and bind also accepts a layout
 * that is already inflated. bind looks up the ten required IDs in a fixed order and throws at the
 * first one that is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;

public final class GameDetailTopDescBinding {
  private final RelativeLayout rootView;

  public final TextView gameDetailRanking;

  public final TextView reservationCount;

  public final LinearLayout gameDetailReservationOrWishCountLayout;

  public final TextView gameDetailReservationOrWishState;

  public final TextView apkSizeAndCategory;

  public final CommonImageView icon;

  public final TextView gameDetailTopDescTitle;

  public final LinearLayout layoutGameDetailTopDescCategory;

  public final TextView priceProtectionView;

  /**
   * A ViewStub can be inflated only once; after that it is removed from the hierarchy, so this
   * field then points at a detached stub and must not be inflated a second time.
   */
  public final ViewStub discountStub;

  /**
   * The parameter names are shorter than the field names they fill, for example ranking sets
   * gameDetailRanking and categoryLayout sets layoutGameDetailTopDescCategory; match arguments by
   * position.
   */
  private GameDetailTopDescBinding(RelativeLayout rootView, TextView ranking,
      TextView reservationCount, LinearLayout reservationLayout,
      TextView reservationState, TextView apkSizeAndCategory,
      CommonImageView icon, TextView title,
      LinearLayout categoryLayout, TextView priceProtectionView,
      ViewStub discountStub) {
    this.rootView = rootView;
    this.gameDetailRanking = ranking;
    this.reservationCount = reservationCount;
    this.gameDetailReservationOrWishCountLayout = reservationLayout;
    this.gameDetailReservationOrWishState = reservationState;
    this.apkSizeAndCategory = apkSizeAndCategory;
    this.icon = icon;
    this.gameDetailTopDescTitle = title;
    this.layoutGameDetailTopDescCategory = categoryLayout;
    this.priceProtectionView = priceProtectionView;
    this.discountStub = discountStub;
  }

  /**
   * Only the three-argument form exists here; a null parent is allowed only when attachToParent is
   * false.
   */
  public static GameDetailTopDescBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_base_game_detail_top_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets this ID first, so a failure reports the view that was being looked for.
   */
  public static GameDetailTopDescBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.game_detail_ranking;
      TextView ranking = (TextView) rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.game_detail_reservation_or_wish_count;
      TextView reservationCount = (TextView) rootView.findViewById(id);
      if (reservationCount == null) {
        break missingId;
      }

      id = R.id.game_detail_reservation_or_wish_count_layout;
      LinearLayout reservationLayout = (LinearLayout) rootView.findViewById(id);
      if (reservationLayout == null) {
        break missingId;
      }

      id = R.id.game_detail_reservation_or_wish_state;
      TextView reservationState = (TextView) rootView.findViewById(id);
      if (reservationState == null) {
        break missingId;
      }

      id = R.id.game_detail_top_desc_apk_size_and_category;
      TextView apkSizeAndCategory = (TextView) rootView.findViewById(id);
      if (apkSizeAndCategory == null) {
        break missingId;
      }

      id = R.id.game_detail_top_desc_icon;
      CommonImageView icon = (CommonImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.game_detail_top_desc_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.layout_game_detail_top_desc_category;
      LinearLayout categoryLayout = (LinearLayout) rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      // The view under price_protection_animation_view must be a TextView, or a subclass of one,
      // or this cast throws a ClassCastException before the null check can run.
      id = R.id.price_protection_animation_view;
      TextView priceProtectionView = (TextView) rootView.findViewById(id);
      if (priceProtectionView == null) {
        break missingId;
      }

      // Found as long as the stub has not been inflated yet; once inflated, the stub leaves the
      // hierarchy and this lookup returns null, so bind then throws.
      id = R.id.stub_discount;
      ViewStub discountStub = (ViewStub) rootView.findViewById(id);
      if (discountStub == null) {
        break missingId;
      }

      // The root is cast without checking, so a root that is not a RelativeLayout throws a
      // ClassCastException.
      return new GameDetailTopDescBinding((RelativeLayout) rootView, ranking, reservationCount,
          reservationLayout, reservationState, apkSizeAndCategory, icon, title, categoryLayout,
          priceProtectionView, discountStub);
    }
    // Reached through any break; getResourceName turns the numeric ID into its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
