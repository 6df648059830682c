/*
 * Wraps a view that is itself the image view, so the icon field and the private root both point at
 * that same object.
 */
package com.ll.llgame.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.veltevio.basic_lib.widget.CommonImageView;

public final class CommonImageBinding {
  @NonNull
  private final CommonImageView rootView;

  @NonNull
  public final CommonImageView icon;

  private CommonImageBinding(@NonNull CommonImageView rootView, @NonNull CommonImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @NonNull
  public static CommonImageBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unchanged and give a binding
    // holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view here, so a root of any other type fails this cast.
    CommonImageView icon = (CommonImageView) rootView;

    return new CommonImageBinding((CommonImageView) rootView, icon);
  }
}
