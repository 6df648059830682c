/*
 * Binds the income detail overlay's fifteen required views to typed fields. inflate builds the
 * layout detached, optionally adds it to a parent, and passes its root to bind, which looks up
 * each id in a fixed order and builds the holder only when every lookup succeeds. The first id not
 * found makes bind throw NullPointerException with that resource's name, and the root must be a
 * FrameLayout for the final cast to succeed. getRoot then hands the same root view to whoever
 * shows the overlay.
 */
package com.ll.llgame.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.llgame.R;

/**
 * Holds the views of the income detail overlay.
 */
public final class IncomeDetailViewBinding {
  /**
   * The layout root after the cast in bind; getRoot returns it, and the public fields below are
   * views found under it.
   */
  private final FrameLayout rootView;

  public final TextView incomeDetailAccount;

  public final ImageView incomeDetailClose;

  public final TextView incomeDetailCredit;

  public final TextView incomeDetailDiscount;

  public final TextView incomeDetailDiscountType;

  public final TextView incomeDetailFirstDiscount;

  public final TextView incomeDetailGameName;

  public final TextView incomeDetailOriginPrice;

  public final TextView incomeDetailPercentage;

  public final TextView incomeDetailRealCharge;

  public final TextView incomeDetailTime;

  public final TextView incomeDetailTotalMoney;

  public final TextView incomeDetailVoucher;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  public final View incomeDetailWaterBg;

  public final TextView incomeDetailWelfare;

  /**
   * Private, so instances come only from bind, after all fifteen lookups returned views; no field
   * of a built holder is null.
   */
  private IncomeDetailViewBinding(FrameLayout rootView, TextView incomeDetailAccount,
      ImageView incomeDetailClose, TextView incomeDetailCredit, TextView incomeDetailDiscount,
      TextView incomeDetailDiscountType, TextView incomeDetailFirstDiscount,
      TextView incomeDetailGameName, TextView incomeDetailOriginPrice,
      TextView incomeDetailPercentage, TextView incomeDetailRealCharge, TextView incomeDetailTime,
      TextView incomeDetailTotalMoney, TextView incomeDetailVoucher, View incomeDetailWaterBg,
      TextView incomeDetailWelfare) {
    this.rootView = rootView;
    this.incomeDetailAccount = incomeDetailAccount;
    this.incomeDetailClose = incomeDetailClose;
    this.incomeDetailCredit = incomeDetailCredit;
    this.incomeDetailDiscount = incomeDetailDiscount;
    this.incomeDetailDiscountType = incomeDetailDiscountType;
    this.incomeDetailFirstDiscount = incomeDetailFirstDiscount;
    this.incomeDetailGameName = incomeDetailGameName;
    this.incomeDetailOriginPrice = incomeDetailOriginPrice;
    this.incomeDetailPercentage = incomeDetailPercentage;
    this.incomeDetailRealCharge = incomeDetailRealCharge;
    this.incomeDetailTime = incomeDetailTime;
    this.incomeDetailTotalMoney = incomeDetailTotalMoney;
    this.incomeDetailVoucher = incomeDetailVoucher;
    this.incomeDetailWaterBg = incomeDetailWaterBg;
    this.incomeDetailWelfare = incomeDetailWelfare;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, giving a detached holder whose getRoot the caller adds
   * wherever it wants.
   */
  public static IncomeDetailViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; a non-null parent that is not attached
   * still lets the inflater give the root layout params taken from it.
   */
  public static IncomeDetailViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attached afterwards only when asked.
    View root = inflater.inflate(R.layout.income_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself, and each result is cast to the local's declared
   * type, so a view of another class under one of these ids throws ClassCastException at that
   * assignment instead of reaching the null check.
   */
  public static IncomeDetailViewBinding bind(View rootView) {
    int id;
    // id names the lookup under way, so the exception below names the first missing view.
    missingId: {
      id = R.id.income_detail_account;
      TextView incomeDetailAccount = rootView.findViewById(id);
      if (incomeDetailAccount == null) {
        break missingId;
      }

      id = R.id.income_detail_close;
      ImageView incomeDetailClose = rootView.findViewById(id);
      if (incomeDetailClose == null) {
        break missingId;
      }

      id = R.id.income_detail_credit;
      TextView incomeDetailCredit = rootView.findViewById(id);
      if (incomeDetailCredit == null) {
        break missingId;
      }

      id = R.id.income_detail_discount;
      TextView incomeDetailDiscount = rootView.findViewById(id);
      if (incomeDetailDiscount == null) {
        break missingId;
      }

      id = R.id.income_detail_discount_type;
      TextView incomeDetailDiscountType = rootView.findViewById(id);
      if (incomeDetailDiscountType == null) {
        break missingId;
      }

      id = R.id.income_detail_first_discount;
      TextView incomeDetailFirstDiscount = rootView.findViewById(id);
      if (incomeDetailFirstDiscount == null) {
        break missingId;
      }

      id = R.id.income_detail_game_name;
      TextView incomeDetailGameName = rootView.findViewById(id);
      if (incomeDetailGameName == null) {
        break missingId;
      }

      id = R.id.income_detail_origin_price;
      TextView incomeDetailOriginPrice = rootView.findViewById(id);
      if (incomeDetailOriginPrice == null) {
        break missingId;
      }

      id = R.id.income_detail_percentage;
      TextView incomeDetailPercentage = rootView.findViewById(id);
      if (incomeDetailPercentage == null) {
        break missingId;
      }

      id = R.id.income_detail_real_charge;
      TextView incomeDetailRealCharge = rootView.findViewById(id);
      if (incomeDetailRealCharge == null) {
        break missingId;
      }

      id = R.id.income_detail_time;
      TextView incomeDetailTime = rootView.findViewById(id);
      if (incomeDetailTime == null) {
        break missingId;
      }

      id = R.id.income_detail_total_money;
      TextView incomeDetailTotalMoney = rootView.findViewById(id);
      if (incomeDetailTotalMoney == null) {
        break missingId;
      }

      id = R.id.income_detail_voucher;
      TextView incomeDetailVoucher = rootView.findViewById(id);
      if (incomeDetailVoucher == null) {
        break missingId;
      }

      // Looked up as View, so a view of any class under this id passes the check.
      id = R.id.income_detail_water_bg;
      View incomeDetailWaterBg = rootView.findViewById(id);
      if (incomeDetailWaterBg == null) {
        break missingId;
      }

      id = R.id.income_detail_welfare;
      TextView incomeDetailWelfare = rootView.findViewById(id);
      if (incomeDetailWelfare == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast then throws
      // ClassCastException if the inflated root is not a FrameLayout, even though every child was
      // found.
      return new IncomeDetailViewBinding((FrameLayout) rootView, incomeDetailAccount,
          incomeDetailClose, incomeDetailCredit, incomeDetailDiscount, incomeDetailDiscountType,
          incomeDetailFirstDiscount, incomeDetailGameName, incomeDetailOriginPrice,
          incomeDetailPercentage, incomeDetailRealCharge, incomeDetailTime, incomeDetailTotalMoney,
          incomeDetailVoucher, incomeDetailWaterBg, incomeDetailWelfare);
    }
    // Example: if every lookup through income_detail_percentage succeeds but
    // income_detail_real_charge fails, id holds R.id.income_detail_real_charge, getResourceName
    // turns it into its package:type/name form, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
