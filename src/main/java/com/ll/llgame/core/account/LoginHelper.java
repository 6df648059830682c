package com.ll.llgame.core.account;

import android.content.Context;

import com.ll.llgame.base.router.ActivityLauncher;

/** Starts the login page, which this program does not hold; no result comes back from it. */
public class LoginHelper {
    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void login(Context context, PayBalanceListener callback) {
        ActivityLauncher.startLogin(context);
    }
}
