package com.ll.llgame.base.helper;

import com.ll.llgame.core.manager.EventBusManager;
import com.ll.llgame.model.UserInfo;

/**
 * The session holder (sign-in stand-in): no one is signed in until a test calls signIn, or the
 * start command names a user with the setting -Dllgame.uin=N.
 */
public class SessionHelper {
    public static final String SETTING_UIN = "llgame.uin";

    private static UserInfo userInfo = new UserInfo();

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static String getContactInfo() {
        return userInfo.getPhoneNum();
    }

    public static void signIn(UserInfo user) {
        userInfo = user;
        EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGIN);
    }

    public static void clearLoginState() {
        boolean wasLogined = userInfo.isLogined();
        userInfo = new UserInfo();
        if (wasLogined) {
            EventBusManager.getInstance().notifyLoginState(EventBusManager.TYPE_LOGOUT);
        }
    }

    /** Called at start: signs in the user that the setting names, else starts signed out. */
    public static void signInFromSetting() {
        userInfo = new UserInfo();
        String uin = System.getProperty(SETTING_UIN);
        if (uin != null && !uin.isEmpty()) {
            signIn(new UserInfo().setUin(Long.parseLong(uin)));
        }
    }
}
