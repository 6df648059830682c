package com.ll.llgame.common.util;

public class FeatureFlags {
    /** Shows the QQ-group entry in place of the game page's download bar. */
    public static boolean showQqGroup = false;
}
