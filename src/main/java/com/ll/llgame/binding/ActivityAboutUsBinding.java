/*
 * Binds the about-us layout's three required views to typed fields: inflate builds the layout and
 * bind looks each view up by id, returning a holder only when all are found. A missing view makes
 * bind throw NullPointerException naming the first id not found, and a root that is not a
 * LinearLayout makes the cast throw ClassCastException.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

/**
 * Holds the views of the about-us screen.
 */
public final class ActivityAboutUsBinding {
  private final LinearLayout rootView;

  public final TextView aboutUsCopyright;

  public final GPGameTitleBar aboutUsTitleBar;

  public final TextView aboutUsVersion;

  private ActivityAboutUsBinding(LinearLayout rootView, TextView aboutUsCopyright,
      GPGameTitleBar aboutUsTitleBar, TextView aboutUsVersion) {
    this.rootView = rootView;
    this.aboutUsCopyright = aboutUsCopyright;
    this.aboutUsTitleBar = aboutUsTitleBar;
    this.aboutUsVersion = aboutUsVersion;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it; the
   * one-argument inflate passes null and false, so it never attaches.
   */
  public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attached afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAboutUsBinding bind(View rootView) {
    int id;
    // id names the lookup under way, so the exception below names the first missing view.
    missingId: {
      id = R.id.about_us_copyright;
      TextView aboutUsCopyright = rootView.findViewById(id);
      if (aboutUsCopyright == null) {
        break missingId;
      }

      id = R.id.about_us_title_bar;
      GPGameTitleBar aboutUsTitleBar = rootView.findViewById(id);
      if (aboutUsTitleBar == null) {
        break missingId;
      }

      id = R.id.about_us_version;
      TextView aboutUsVersion = rootView.findViewById(id);
      if (aboutUsVersion == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutUsCopyright, aboutUsTitleBar,
          aboutUsVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
