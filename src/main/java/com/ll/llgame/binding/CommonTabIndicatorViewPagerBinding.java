/*
 * Holds typed references to the tab indicator, title bar and view pager of the common
 * tab-indicator screen, whose root is a LinearLayout. inflate builds the layout and hands it to
 * bind, and bind can also be called on a layout that is already inflated. Each view is required,
 * and bind throws as soon as one of them is missing.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.ViewPagerCompat;
import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class CommonTabIndicatorViewPagerBinding {
  private final LinearLayout rootView;

  public final TabIndicator tabIndicator;

  public final GPGameTitleBar titleBar;

  public final ViewPagerCompat viewPager;

  private CommonTabIndicatorViewPagerBinding(LinearLayout rootView,
      TabIndicator tabIndicator, GPGameTitleBar titleBar,
      ViewPagerCompat viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, which suits a screen that becomes an activity's content.
   */
  public static CommonTabIndicatorViewPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonTabIndicatorViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root, not the parent; adding it to the
    // parent by hand keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_common_tab_indicator_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonTabIndicatorViewPagerBinding bind(View rootView) {
    // Starts with the last ID that was looked up; the labelled block below either returns the
    // binding or breaks out to the throw with this ID.
    int id;
    missingId: {
      id = R.id.activity_common_tab_indicator;
      TabIndicator tabIndicator = (TabIndicator) rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.activity_common_title_bar;
      GPGameTitleBar titleBar = (GPGameTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.activity_common_view_pager;
      ViewPagerCompat viewPager = (ViewPagerCompat) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A ClassCastException is raised here, not the missing-view error, if the root is not a
      // LinearLayout.
      return new CommonTabIndicatorViewPagerBinding((LinearLayout) rootView, tabIndicator, titleBar,
          viewPager);
    }
    // Reached only through a break, so the ID names the first view that was not found, in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
