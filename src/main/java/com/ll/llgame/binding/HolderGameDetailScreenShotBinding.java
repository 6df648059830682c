package com.ll.llgame.binding;

import android.view.View;

import com.ll.llgame.R;
import com.veltevio.basic_lib.widget.CommonImageView;

/**
 * Holds the image of one screenshot cell; the root is the image itself.
 */
public final class HolderGameDetailScreenShotBinding {
  private final CommonImageView rootView;

  public final CommonImageView screenshot;

  private HolderGameDetailScreenShotBinding(CommonImageView rootView, CommonImageView screenshot) {
    this.rootView = rootView;
    this.screenshot = screenshot;
  }

  public static HolderGameDetailScreenShotBinding bind(View rootView) {
    int id;
    // id names the lookup under way, so the exception below names the first missing view.
    missingId: {
      id = R.id.screenshot;
      CommonImageView screenshot = rootView.findViewById(id);
      if (screenshot == null) {
        break missingId;
      }

      return new HolderGameDetailScreenShotBinding((CommonImageView) rootView, screenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
