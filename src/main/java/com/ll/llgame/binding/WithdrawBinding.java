/*
 * Binds the withdraw screen's layout, activity_withdraw, to a holder with public final fields.
 * These include six WithdrawItem views, the grid that contains them, the input field and the tip
 * views. The inflate overloads create the tree and hand it to bind. bind resolves sixteen ids in a
 * fixed order, with the root cast between two of them. The holder is built only when every lookup
 * succeeds; otherwise bind throws on the first id that failed.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.ll.llgame.R;
import com.ll.llgame.module.my_income.view.widget.WithdrawItem;
import com.ll.llgame.view.widget.EditTextWithClear;
import com.ll.llgame.view.widget.GPGameTitleBar;

public final class WithdrawBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, and it is reachable only through
   * getRootView.
   */
  private final LinearLayout rootView;

  public final TextView balance;

  public final LinearLayout content;

  public final GridLayout grid;

  public final EditTextWithClear inputMoney;

  /**
   * Each of the six items is looked up by its own id and is required, so a layout with fewer than
   * six fails bind.
   */
  public final WithdrawItem item1;

  public final WithdrawItem item2;

  public final WithdrawItem item3;

  public final WithdrawItem item4;

  public final WithdrawItem item5;

  public final WithdrawItem item6;

  public final TextView withdrawNowButton;

  /**
   * This is the same instance as rootView, exposed as a public field.
   */
  public final LinearLayout rootLayout;

  public final TextView tips;

  public final GPGameTitleBar titleBar;

  public final TextView upgradeTips;

  public final LinearLayout upgradeTipsLayout;

  /**
   * Only bind calls this, after all sixteen lookups return non-null.
   */
  private WithdrawBinding(LinearLayout rootView, TextView balance, LinearLayout content,
      GridLayout grid, EditTextWithClear inputMoney, WithdrawItem item1, WithdrawItem item2,
      WithdrawItem item3, WithdrawItem item4, WithdrawItem item5, WithdrawItem item6,
      TextView withdrawNowButton, LinearLayout rootLayout, TextView tips, GPGameTitleBar titleBar,
      TextView upgradeTips, LinearLayout upgradeTipsLayout) {
    this.rootView = rootView;
    this.balance = balance;
    this.content = content;
    this.grid = grid;
    this.inputMoney = inputMoney;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.withdrawNowButton = withdrawNowButton;
    this.rootLayout = rootLayout;
    this.tips = tips;
    this.titleBar = titleBar;
    this.upgradeTips = upgradeTips;
    this.upgradeTipsLayout = upgradeTipsLayout;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and no attachment.
   */
  public static WithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params; attaching is decided on the next step.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the view is added before bind, so it stays
      // attached even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose tree holds every id below, or this throws
   * NullPointerException or ClassCastException.
   */
  public static WithdrawBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.withdraw_balance;
      TextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.withdraw_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.withdraw_grid;
      GridLayout grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.withdraw_input_money;
      EditTextWithClear inputMoney = rootView.findViewById(id);
      if (inputMoney == null) {
        break missingId;
      }

      // The items are checked from item1 to item6, so when several are missing, the
      // lowest-numbered one is reported.
      id = R.id.withdraw_item1;
      WithdrawItem item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.withdraw_item2;
      WithdrawItem item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.withdraw_item3;
      WithdrawItem item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.withdraw_item4;
      WithdrawItem item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.withdraw_item5;
      WithdrawItem item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.withdraw_item6;
      WithdrawItem item6 = rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.withdraw_now_btn;
      TextView withdrawNowButton = rootView.findViewById(id);
      if (withdrawNowButton == null) {
        break missingId;
      }

      // This cast runs after eleven lookups pass, so a root of another type fails here with
      // ClassCastException only if those views exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.withdraw_tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.withdraw_title_bar;
      GPGameTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.withdraw_upgrade_tips;
      TextView upgradeTips = rootView.findViewById(id);
      if (upgradeTips == null) {
        break missingId;
      }

      id = R.id.withdraw_upgrade_tips_layout;
      LinearLayout upgradeTipsLayout = rootView.findViewById(id);
      if (upgradeTipsLayout == null) {
        break missingId;
      }

      // The root is cast a second time here to supply the constructor's first argument.
      return new WithdrawBinding((LinearLayout) rootView, balance, content, grid, inputMoney, item1,
          item2, item3, item4, item5, item6, withdrawNowButton, rootLayout, tips, titleBar,
          upgradeTips, upgradeTipsLayout);
    }
    // For example, if items 1 to 3 are found but withdraw_item4 is not, id holds item4's id, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
