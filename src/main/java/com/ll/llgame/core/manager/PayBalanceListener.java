package com.ll.llgame.core.manager;

/** Told when the login state changes: 1 = logged in, 2 = logged out. */
public interface PayBalanceListener {
    /** Set for the channel that must hide in-app discounts; this build hides none. */
    boolean isHideDiscount = false;

    void onLoginStateChanged(int type);
}
