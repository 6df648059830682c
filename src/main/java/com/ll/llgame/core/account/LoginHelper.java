package com.ll.llgame.core.account;

import android.content.Context;

import com.ll.llgame.base.router.ActivityLauncher;
import com.ll.llgame.core.manager.EventBusManager;

/**
 * Starts the login page, which this program does not hold. The caller's listener is kept and
 * answered once, with LOGIN_SUCCESS, when SessionHelper next signs a user in.
 */
public class LoginHelper implements com.ll.llgame.core.manager.PayBalanceListener {
    /** The code that callers handle as a completed login. */
    public static final int LOGIN_SUCCESS = 2;

    private static final LoginHelper INSTANCE = new LoginHelper();

    private PayBalanceListener callback;

    private LoginHelper() {
        EventBusManager.getInstance().addListener(this);
    }

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public void login(Context context, PayBalanceListener callback) {
        this.callback = callback;
        ActivityLauncher.startLogin(context);
    }

    @Override
    public void onLoginStateChanged(int type) {
        PayBalanceListener pending = callback;
        if (type == EventBusManager.TYPE_LOGIN && pending != null) {
            callback = null;
            pending.onResult(LOGIN_SUCCESS);
        }
    }
}
