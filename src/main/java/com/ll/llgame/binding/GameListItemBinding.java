/*
 * Inflates or wraps one game list row and exposes its views as typed fields. The row has a
 * ConstraintLayout root with icon, text, label and button views beneath it. inflate creates the
 * row unattached, optionally adds it to a parent, and then calls bind. bind looks each child up in
 * a fixed order and stops at the first one it cannot find, so the exception names only that id. On
 * success, every field in the returned object is non-null.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.veltevio.basic_lib.widget.FlowLayout;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.DiscountLabelView;
import com.ll.llgame.module.common.view.widget.ReservationLabel;
import com.ll.llgame.view.widget.download.DownloadTagBtn;

public final class GameListItemBinding {
  /**
   * This is the row's top-level view. It is the same object that contentView exposes publicly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout bottomLayout;

  @NonNull
  public final DownloadTagBtn downloadTagBtn;

  @NonNull
  public final FrameLayout btnLayout;

  @NonNull
  public final TextView cancelFavorite;

  @NonNull
  public final DiscountLabelView discount;

  @NonNull
  public final TextView h5Button;

  @NonNull
  public final CommonImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout midLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ReservationLabel reservationLabel;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView serverTime;

  /**
   * contentView is the root itself, not a child found by id, so it needs no lookup and can never
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout contentView;

  private GameListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout bottomLayout, @NonNull DownloadTagBtn downloadTagBtn,
      @NonNull FrameLayout btnLayout, @NonNull TextView cancelFavorite,
      @NonNull DiscountLabelView discount, @NonNull TextView h5Button,
      @NonNull CommonImageView icon, @NonNull TextView info, @NonNull LinearLayout midLayout,
      @NonNull TextView name, @NonNull ReservationLabel reservationLabel,
      @NonNull TextView serverName, @NonNull TextView serverTime,
      @NonNull ConstraintLayout contentView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.downloadTagBtn = downloadTagBtn;
    this.btnLayout = btnLayout;
    this.cancelFavorite = cancelFavorite;
    this.discount = discount;
    this.h5Button = h5Button;
    this.icon = icon;
    this.info = info;
    this.midLayout = midLayout;
    this.name = name;
    this.reservationLabel = reservationLabel;
    this.serverName = serverName;
    this.serverTime = serverTime;
    this.contentView = contentView;
  }

  @NonNull
  public static GameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which bind needs in order to search its
    // children and cast it. The parent still supplies layout params. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.common_widget_game_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup overwrites id before searching, and findViewById searches the root and its
    // descendants. A failed lookup leaves the block early, so later views are never searched.
    missingId: {
      // The lookups run in this order, and it decides which id is reported when several views are
      // missing: the first one missing in this sequence is the one named.
      id = R.id.common_widget_game_list_bottom_layout;
      FlowLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_btn;
      DownloadTagBtn downloadTagBtn = rootView.findViewById(id);
      if (downloadTagBtn == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_btn_layout;
      FrameLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_cancel_favorite;
      TextView cancelFavorite = rootView.findViewById(id);
      if (cancelFavorite == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_discount;
      DiscountLabelView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_h5_btn;
      TextView h5Button = rootView.findViewById(id);
      if (h5Button == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_icon;
      CommonImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_mid_layout;
      LinearLayout midLayout = rootView.findViewById(id);
      if (midLayout == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_reservation_label;
      ReservationLabel reservationLabel = rootView.findViewById(id);
      if (reservationLabel == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_server_name;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.common_widget_game_list_item_server_time;
      TextView serverTime = rootView.findViewById(id);
      if (serverTime == null) {
        break missingId;
      }

      // No lookup is needed because the content view is the root, so rootView and contentView end
      // up referring to the same ConstraintLayout. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // The constructor only stores references, so the binding reflects the live views. Changes
      // made through its fields show up directly in the row.
      return new GameListItemBinding((ConstraintLayout) rootView, bottomLayout, downloadTagBtn,
          btnLayout, cancelFavorite, discount, h5Button, icon, info, midLayout, name,
          reservationLabel, serverName, serverTime, contentView);
    }
    // For example, suppose the bottom layout and download button are found but the button layout
    // is absent. Then id still holds common_widget_game_list_item_btn_layout, and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
