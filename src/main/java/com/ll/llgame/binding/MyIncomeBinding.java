/*
 * Wraps the my-income screen's view tree, from the activity_my_income layout, in a holder with one
 * final public field per required view. The inflate overloads create the tree and pass it to bind;
 * callers that already have a tree call bind directly. bind checks ten ids in a fixed order and
 * builds the holder only when all of them resolve. The first id that fails is reported by resource
 * name in a NullPointerException.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.widget.viewpager.TabIndicator;
import com.veltevio.basic_lib.widget.viewpager.ViewPagerCompat;
import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class MyIncomeBinding {
  /**
   * This holds the root passed to bind, cast to FrameLayout, and it is reachable only through
   * getRootView.
   */
  private final FrameLayout rootView;

  public final TextView balance;

  public final LinearLayout content;

  public final TextView currentText;

  public final TabIndicator myIncomeIndicator;

  /**
   * This is the same instance as rootView, exposed as a public field.
   */
  public final FrameLayout frameRoot;

  public final TextView tips;

  public final GPGameTitleBar titleBar;

  public final TextView totalIncome;

  public final TextView totalWithdraw;

  public final ViewPagerCompat viewPager;

  public final TextView withdrawButton;

  /**
   * Only bind calls this, after each lookup has succeeded, so no field of a built instance is
   * null.
   */
  private MyIncomeBinding(FrameLayout rootView, TextView balance, LinearLayout content,
      TextView currentText, TabIndicator indicator, FrameLayout frameRoot, TextView tips,
      GPGameTitleBar titleBar, TextView totalIncome, TextView totalWithdraw,
      ViewPagerCompat viewPager, TextView withdrawButton) {
    this.rootView = rootView;
    this.balance = balance;
    this.content = content;
    this.currentText = currentText;
    this.myIncomeIndicator = indicator;
    this.frameRoot = frameRoot;
    this.tips = tips;
    this.titleBar = titleBar;
    this.totalIncome = totalIncome;
    this.totalWithdraw = totalWithdraw;
    this.viewPager = viewPager;
    this.withdrawButton = withdrawButton;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * layout params from a parent.
   */
  public static MyIncomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MyIncomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the view is added before bind, so it
      // stays in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every id below; lookups run in declaration order, so
   * the error always names the earliest missing view in that order.
   */
  public static MyIncomeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_income_balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.my_income_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.my_income_current_text;
      TextView currentText = rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.my_income_indicator;
      TabIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a root of another type, the first four lookups must
      // pass before ClassCastException is thrown here.
      FrameLayout frameRoot = (FrameLayout) rootView;

      id = R.id.my_income_tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.my_income_title_bar;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.my_income_total_income;
      TextView totalIncome = rootView.findViewById(id);
      if (totalIncome == null) {
        break missingId;
      }

      id = R.id.my_income_total_withdraw;
      TextView totalWithdraw = rootView.findViewById(id);
      if (totalWithdraw == null) {
        break missingId;
      }

      id = R.id.my_income_view_pager;
      ViewPagerCompat viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.my_income_withdraw_btn;
      TextView withdrawButton = rootView.findViewById(id);
      if (withdrawButton == null) {
        break missingId;
      }

      // The root is cast again here only to give the constructor its FrameLayout-typed first
      // argument.
      return new MyIncomeBinding((FrameLayout) rootView, balance, content, currentText, indicator,
          frameRoot, tips, titleBar, totalIncome, totalWithdraw, viewPager, withdrawButton);
    }
    // For example, with my_income_balance present but my_income_content missing, id keeps the
    // content id, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
