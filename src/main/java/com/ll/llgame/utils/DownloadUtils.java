package com.ll.llgame.utils;

import config.AppConfig;

public class DownloadUtils {

    /** A page may start a game's download itself unless this build hides downloads. */
    public static boolean isDirectDownloadEnabled() {
        return !AppConfig.hideDownload;
    }
}
