/*
 * Binds an existing reservation row view with a FrameLayout root. The row holds a progress bar, an
 * icon, a reservation label, a server layout and several text views. There is no inflate method,
 * so callers pass a view that is already inflated. bind resolves the children one by one in a
 * fixed order and throws at the first absent id, naming it. After bind returns, every public field
 * holds a view found under the root.
 */
package com.ll.llgame.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltevio.basic_lib.widget.CommonImageView;
import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.ReservationLabel;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

public final class HolderReservationBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is filled from the view with id holder_reservation_btn, not an id named after the
   * progress bar. The view found there must be a DownloadProgressBar.
   */
  @NonNull
  public final DownloadProgressBar progressBar;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CommonImageView icon;

  /**
   * This field and the server name, time, tag, title and type fields take their names from the ids
   * they are looked up with. The constructor receives them under shorter parameter names.
   */
  @NonNull
  public final ReservationLabel holderReservationLabel;

  @NonNull
  public final LinearLayout serverLayout;

  @NonNull
  public final TextView holderReservationServerName;

  @NonNull
  public final TextView holderReservationServerTime;

  @NonNull
  public final TextView holderReservationTag;

  @NonNull
  public final TextView holderReservationTitle;

  @NonNull
  public final TextView holderReservationType;

  private HolderReservationBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadProgressBar progressBar, @NonNull TextView desc,
      @NonNull CommonImageView icon, @NonNull ReservationLabel label,
      @NonNull LinearLayout serverLayout, @NonNull TextView serverName,
      @NonNull TextView serverTime, @NonNull TextView tag, @NonNull TextView title,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.desc = desc;
    this.icon = icon;
    this.holderReservationLabel = label;
    this.serverLayout = serverLayout;
    this.holderReservationServerName = serverName;
    this.holderReservationServerTime = serverTime;
    this.holderReservationTag = tag;
    this.holderReservationTitle = title;
    this.holderReservationType = type;
  }

  @NonNull
  public static HolderReservationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in a fixed order. The first null result breaks out with id unchanged, so the
    // throw below reports exactly that view and skips all the later ones.
    missingId: {
      id = R.id.holder_reservation_btn;
      DownloadProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.holder_reservation_desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.holder_reservation_icon;
      CommonImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.holder_reservation_label;
      ReservationLabel label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.holder_reservation_server_layout;
      LinearLayout serverLayout = rootView.findViewById(id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.holder_reservation_server_name;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.holder_reservation_server_time;
      TextView serverTime = rootView.findViewById(id);
      if (serverTime == null) {
        break missingId;
      }

      id = R.id.holder_reservation_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.holder_reservation_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.holder_reservation_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here even when every child was found.
      return new HolderReservationBinding((FrameLayout) rootView, progressBar, desc, icon, label,
          serverLayout, serverName, serverTime, tag, title, type);
    }
    // For example, if the first seven views resolve but the tag view is missing, id still equals
    // holder_reservation_tag. The exception text then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
