package com.ll.llgame.utils;

import config.AppConfig;

/** How games are downloaded in this build. */
public class DownloadUtils {
    /** A game is downloaded straight from a page's button whenever this build shows downloads. */
    public static boolean isDirectDownloadEnabled() {
        return !AppConfig.hideDownload;
    }
}
