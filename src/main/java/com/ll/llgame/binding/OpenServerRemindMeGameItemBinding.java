/*
 * Binds the six required views of one recommended game row to typed fields. The only inflate
 * builds the row detached, adds it to the given parent when asked, then calls bind, which looks up
 * each id in a fixed order. The first view not found stops bind with a NullPointerException naming
 * that id, and a root that is not a LinearLayout fails the final cast.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.view.widget.DiscountLabelView;
import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * Holds the views of one recommended game row of the reminder panel.
 */
public final class OpenServerRemindMeGameItemBinding {
  private final LinearLayout rootView;

  public final DiscountLabelView openServerRemindMeGameItemDiscount;

  public final DownloadProgressBar openServerRemindMeGameItemDownloadButton;

  public final CommonImageView openServerRemindMeGameItemIcon;

  public final TextView openServerRemindMeGameItemName;

  public final LinearLayout openServerRemindMeGameItemNameLayout;

  public final TextView openServerRemindMeGameItemServerInfo;

  /**
   * Private, so only bind makes instances, after all six lookups succeeded; none of the public
   * fields of a built holder is null.
   */
  private OpenServerRemindMeGameItemBinding(LinearLayout rootView,
      DiscountLabelView openServerRemindMeGameItemDiscount,
      DownloadProgressBar openServerRemindMeGameItemDownloadButton,
      CommonImageView openServerRemindMeGameItemIcon, TextView openServerRemindMeGameItemName,
      LinearLayout openServerRemindMeGameItemNameLayout,
      TextView openServerRemindMeGameItemServerInfo) {
    this.rootView = rootView;
    this.openServerRemindMeGameItemDiscount = openServerRemindMeGameItemDiscount;
    this.openServerRemindMeGameItemDownloadButton = openServerRemindMeGameItemDownloadButton;
    this.openServerRemindMeGameItemIcon = openServerRemindMeGameItemIcon;
    this.openServerRemindMeGameItemName = openServerRemindMeGameItemName;
    this.openServerRemindMeGameItemNameLayout = openServerRemindMeGameItemNameLayout;
    this.openServerRemindMeGameItemServerInfo = openServerRemindMeGameItemServerInfo;
  }

  /**
   * This is the only inflate overload, so callers always state the parent and whether to attach;
   * attachToParent true needs a non-null parent for addView.
   */
  public static OpenServerRemindMeGameItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attached afterwards only when asked.
    View root = inflater.inflate(R.layout.open_server_remind_me_game_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order, discount through server info, decides which id the exception names when more
   * than one view is missing.
   */
  public static OpenServerRemindMeGameItemBinding bind(View rootView) {
    int id;
    // id names the lookup under way, so the exception below names the first missing view.
    missingId: {
      id = R.id.open_server_remind_me_game_item_discount;
      // findViewById's result is cast to the declared type at this assignment, so a view of
      // another class under this id throws ClassCastException rather than reaching the null check.
      DiscountLabelView openServerRemindMeGameItemDiscount = rootView.findViewById(id);
      if (openServerRemindMeGameItemDiscount == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_game_item_download_button;
      DownloadProgressBar openServerRemindMeGameItemDownloadButton = rootView.findViewById(id);
      if (openServerRemindMeGameItemDownloadButton == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_game_item_icon;
      CommonImageView openServerRemindMeGameItemIcon = rootView.findViewById(id);
      if (openServerRemindMeGameItemIcon == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_game_item_name;
      TextView openServerRemindMeGameItemName = rootView.findViewById(id);
      if (openServerRemindMeGameItemName == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_game_item_name_layout;
      // The name layout is looked up like the other views, so the name TextView and this
      // LinearLayout are two separate required ids.
      LinearLayout openServerRemindMeGameItemNameLayout = rootView.findViewById(id);
      if (openServerRemindMeGameItemNameLayout == null) {
        break missingId;
      }

      id = R.id.open_server_remind_me_game_item_server_info;
      TextView openServerRemindMeGameItemServerInfo = rootView.findViewById(id);
      if (openServerRemindMeGameItemServerInfo == null) {
        break missingId;
      }

      // Reached only with all six views found; the cast then requires the row's root to be a
      // LinearLayout.
      return new OpenServerRemindMeGameItemBinding((LinearLayout) rootView,
          openServerRemindMeGameItemDiscount, openServerRemindMeGameItemDownloadButton,
          openServerRemindMeGameItemIcon, openServerRemindMeGameItemName,
          openServerRemindMeGameItemNameLayout, openServerRemindMeGameItemServerInfo);
    }
    // Example: if discount, download button and icon are found but
    // open_server_remind_me_game_item_name is not, id still holds that id here, so the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
