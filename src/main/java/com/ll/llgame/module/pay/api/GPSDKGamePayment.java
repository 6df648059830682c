package com.ll.llgame.module.pay.api;

import android.app.Activity;

/** What one payment buys: the item, its price and the screen that pays. */
public class GPSDKGamePayment {
    public Activity mCurrentActivity;
    public int mItemCount;
    public String mItemId;
    public String mItemName;
    public float mItemOrigPrice;
    public float mItemPrice;
    public String mPaymentDes;
    public String mReserved;
    public String mSerialNumber;
}
